/*
 * Registers one adapter for one exact raw class with Gson; create returns it only for that class
 * and null otherwise.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public class SingleTypeFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;

    public SingleTypeFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        // Only the raw class is compared, so any parameterized form of type matches too, while its
        // subclasses do not.
        return typeToken.getRawType() == type ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
