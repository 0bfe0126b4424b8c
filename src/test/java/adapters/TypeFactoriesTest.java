/*
 * Registers type adapter factories in Gson with fixed-word adapters from word() and reads the
 * JSON: an object written as the word was served by the factory, one written field by field was
 * left to Gson's reflective adapter.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TypeFactoriesTest {
    static class Animal { String name = "a"; }
    static class Dog extends Animal { String bark = "woof"; }
    static class Cat extends Animal { }
    static class Numbers { int a = 1; Integer b = 2; long c = 3; }

    /** Writes a fixed word; reads a Dog whatever the input. */
    static TypeAdapter<Object> word(String word) {
        return new TypeAdapter<Object>() {
            @Override public void write(JsonWriter out, Object value) throws IOException { out.value(word); }
            @Override public Object read(JsonReader in) throws IOException { in.skipValue(); return new Dog(); }
        };
    }

    /**
     * Exact factories must not reach subtypes: Animal's adapter skips Dog, the int/Integer pair
     * covers a and b but not the long c, and the Calendar pair serves GregorianCalendar when that
     * type is passed explicitly.
     */
    @Test
    public void exactFactoriesServeTheirTypesOnly() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new SingleTypeFactory(Animal.class, word("A")))
                .registerTypeAdapterFactory(new FirstOrSecondTypeFactory(int.class, Integer.class, word("I")))
                .registerTypeAdapterFactory(new SecondOrFirstTypeFactory(Calendar.class, GregorianCalendar.class, word("C")))
                .create();
        assertEquals("\"A\"", gson.toJson(new Animal()));
        assertEquals("{\"bark\":\"woof\",\"name\":\"a\"}", gson.toJson(new Dog()));
        assertEquals("{\"a\":\"I\",\"b\":\"I\",\"c\":3}", gson.toJson(new Numbers()));
        assertEquals("\"C\"", gson.toJson(new GregorianCalendar(), GregorianCalendar.class));
    }

    /**
     * word()'s reader always returns a Dog, so reading through the hierarchy factory must succeed
     * for Dog and fail for Cat with the message checked below, while writing a Cat uses the word.
     */
    @Test
    public void hierarchyFactoryRejectsASiblingType() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new HierarchyTypeFactory(Animal.class, word("x"))).create();
        assertTrue(gson.fromJson("1", Dog.class) instanceof Dog);
        assertEquals("\"x\"", gson.toJson(new Cat()));
        try {
            gson.fromJson("1", Cat.class);
            throw new AssertionError("a Dog was read as a Cat");
        } catch (JsonSyntaxException expected) {
            assertEquals("Expected a " + Cat.class.getName() + " but was " + Dog.class.getName(), expected.getMessage());
        }
    }

    /**
     * Gson's adapter for the declared Animal writes only name; RuntimeTypeAdapter must switch to
     * the Dog adapter to add bark, but leave a non-reflective adapter such as word()'s in charge.
     */
    @Test
    public void runtimeTypeAdapterWritesTheSubclassFields() {
        Gson gson = new Gson();
        TypeAdapter<Animal> declared = gson.getAdapter(Animal.class);
        assertEquals("{\"name\":\"a\"}", declared.toJson(new Dog()));
        assertEquals("{\"bark\":\"woof\",\"name\":\"a\"}",
                new RuntimeTypeAdapter<>(gson, declared, Animal.class).toJson(new Dog()));
        TypeAdapter<Object> custom = word("own");
        assertEquals("\"own\"", new RuntimeTypeAdapter<>(gson, custom, Object.class).toJson(new Dog()));
    }
}
