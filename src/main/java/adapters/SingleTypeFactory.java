package adapters;

import json.AdapterContext;
import json.AdapterFactory;
import json.ValueAdapter;
import reflect.TypeRef;

/**
 * Hands out one fixed adapter for exactly one class.
 */
public class SingleTypeFactory implements AdapterFactory {
    public final Class type;
    public final ValueAdapter adapter;

    public SingleTypeFactory(Class type, ValueAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public <T> ValueAdapter<T> create(AdapterContext context, TypeRef<T> typeToken) {
        // Identity match: subclasses and any other type get null.
        return typeToken.type == type ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
