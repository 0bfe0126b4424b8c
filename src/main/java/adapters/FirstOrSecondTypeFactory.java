/*
 * Gives Gson one fixed adapter for exactly two raw classes; for any other type create returns
 * null, so Gson goes on to its next factory.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public class FirstOrSecondTypeFactory implements TypeAdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public FirstOrSecondTypeFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Raw classes are compared by identity, so a subclass of either type gets null, and both
        // matching types receive the same adapter instance.
        return rawType == firstType || rawType == secondType ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
    }
}
