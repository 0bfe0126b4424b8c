package adapters;

import json.AdapterContext;
import json.AdapterFactory;
import json.ValueAdapter;
import reflect.TypeRef;

/**
 * Serves one adapter for either of two exact classes.
 */
public class SecondOrFirstTypeFactory implements AdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final ValueAdapter adapter;

    public SecondOrFirstTypeFactory(Class firstType, Class secondType, ValueAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @Override
    public <T> ValueAdapter<T> create(AdapterContext context, TypeRef<T> typeToken) {
        Class<? super T> rawType = typeToken.type;
        // Same matching as the first-or-second factory; the two differ only in toString order.
        return rawType == firstType || rawType == secondType ? adapter : null;
    }

    @Override
    public String toString() {
        // The name lists the first type before the second.
        return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + adapter + "]";
    }
}
