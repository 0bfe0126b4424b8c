package adapters;

import java.io.IOException;

import json.AdapterContext;
import json.AdapterFactory;
import json.ParseFailure;
import json.ValueAdapter;
import reflect.TypeRef;
import stream.JsonInput;
import stream.JsonOutput;

/**
 * Serves one adapter for a base class and every subtype of it.
 */
public class HierarchyTypeFactory implements AdapterFactory {

    public final Class baseType;
    public final ValueAdapter adapter;

    public HierarchyTypeFactory(Class baseType, ValueAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public <T2> ValueAdapter<T2> create(AdapterContext context, final TypeRef<T2> typeToken) {
        // Final so the anonymous adapter below can capture it for the instance check.
        final Class<? super T2> rawType = typeToken.type;

        // Matches the base class itself and any subclass or implementing type.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        // Wraps the adapter so that a read value must be an instance of the requested type.
        return (ValueAdapter<T2>) new ValueAdapter<Object>() {
            @Override
            public Object read(JsonInput in) throws IOException {
                Object value = adapter.read(in);
                // Null passes unchecked. A value of a sibling subtype throws ParseFailure here
                // rather than failing later on a cast.
                if (value != null && !rawType.isInstance(value)) {
                    throw new ParseFailure(
                            "Expected a " + rawType.getName() + " but was " + value.getClass().getName());
                }
                return value;
            }

            @Override
            public void write(JsonOutput out, Object value) throws IOException {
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
