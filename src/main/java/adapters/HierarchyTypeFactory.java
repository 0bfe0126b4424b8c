package adapters;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Serves one adapter for a base class and every subtype of it.
 */
public class HierarchyTypeFactory implements TypeAdapterFactory {

    public final Class baseType;
    public final TypeAdapter adapter;

    public HierarchyTypeFactory(Class baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson context, final TypeToken<T2> typeToken) {
        // Final so the anonymous adapter below can capture it for the instance check.
        final Class<? super T2> rawType = typeToken.getRawType();

        // Matches the base class itself and any subclass or implementing type.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        // Wraps the adapter so that a read value must be an instance of the requested type.
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader in) throws IOException {
                Object value = adapter.read(in);
                // Null passes unchecked. A value of a sibling subtype throws JsonSyntaxException here
                // rather than failing later on a cast.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException(
                            "Expected a " + rawType.getName() + " but was " + value.getClass().getName());
                }
                return value;
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                // Writes are not checked; the value goes straight to the shared adapter.
                adapter.write(out, value);
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
