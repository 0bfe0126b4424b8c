package adapters;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter that writes a value with the adapter of its runtime type when the declared
 * type is {@code Object}, a {@code TypeVariable} or a {@code Class}.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Context used to look up an adapter for a value's runtime class on write.
     */
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Reading has no value whose class could be inspected, so it always goes through the
        // delegate.
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // The adapter for the runtime type is used, unless it is a bound adapter
        // while the adapter for the declared type is not.
        TypeAdapter adapter = delegate;
        Type runtimeType = declaredType;
        // A null value keeps the declared type, so the delegate writes it.
        if (value != null
                && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
            runtimeType = value.getClass();
        }

        if (runtimeType != declaredType) {
            adapter = gson.getAdapter(TypeToken.get(runtimeType));
            // A bound adapter for the runtime type yields to the delegate only when the delegate
            // is not bound itself.
            if (adapter instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                adapter = delegate;
            }
        }

        adapter.write(out, value);
    }
}
