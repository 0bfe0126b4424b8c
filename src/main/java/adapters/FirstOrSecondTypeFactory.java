package adapters;

import json.AdapterContext;
import json.AdapterFactory;
import json.ValueAdapter;
import reflect.TypeRef;

/**
 * Serves one adapter for either of two exact classes.
 */
public class FirstOrSecondTypeFactory implements AdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final ValueAdapter adapter;

    public FirstOrSecondTypeFactory(Class firstType, Class secondType, ValueAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @Override
    public <T> ValueAdapter<T> create(AdapterContext context, TypeRef<T> typeToken) {
        Class<? super T> rawType = typeToken.type;
        // Both classes are matched by identity; a subclass of either gets null.
        return rawType == firstType || rawType == secondType ? adapter : null;
    }

    @Override
    public String toString() {
        // The name lists the second type before the first.
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
    }
}
