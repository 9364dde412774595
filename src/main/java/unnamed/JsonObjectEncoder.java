/*
 * Writes Java values as JSON through an Android JsonWriter, acting as both the field writer and
 * the value writer that serializers receive. writeValue picks the encoding by runtime type in a
 * fixed order: null, Number, arrays, Collection, Map, a registered object serializer, a registered
 * value serializer, Enum, and finally the default serializer. Object serializers and the default
 * serializer are wrapped in beginObject and endObject, so they write only fields, while value
 * serializers write one bare value. Named writes go through writeNamedValue, which applies the
 * serializeNulls policy, and most writes call checkActive first.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoder implements FieldWriter, ValueWriter {

    public final JsonWriter writer;
    public final Map objectSerializers;
    public final Map valueSerializers;
    public final ObjectSerializer defaultSerializer;
    public final boolean serializeNulls;
    public final boolean active;

    @Override
    public final FieldWriter writeObjectField(FieldName field, Object value) throws IOException {
        // Delegating to writeNamedValue makes a null field value follow the same serializeNulls
        // policy as map entries.
        return writeNamedValue(field.name, value);
    }

    @Override
    public final ValueWriter writeString(String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final FieldWriter writeIntField(FieldName field, int value) throws IOException {
        checkActive();
        // Inside an object JsonWriter needs a name before each value, so the name and the value
        // are always written as a pair.
        writer.name(field.name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final FieldWriter writeLongField(FieldName field, long value) throws IOException {
        checkActive();
        writer.name(field.name);
        checkActive();
        writer.value(value);
        return this;
    }

    public final JsonObjectEncoder writeValue(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return this;
        }
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }
        // The array check comes before Collection and Map because isArray is the only test here
        // that catches primitive arrays.
        if (value.getClass().isArray()) {
            // byte[] is written as one Base64 string rather than a JSON array, with no line breaks.
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkActive();
                // For example, the bytes {1, 2, 3} come out as the string "AQID".
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            writer.beginArray();
            // int, long, double and boolean arrays are written element by element. Number[] and
            // other object arrays recurse through writeValue, so nulls, maps and nested arrays
            // inside them are handled too.
            if (value instanceof int[]) {
                for (int number : (int[]) value) {
                    writer.value(number);
                }
            } else if (value instanceof long[]) {
                for (long number : (long[]) value) {
                    checkActive();
                    writer.value(number);
                }
            } else if (value instanceof double[]) {
                for (double number : (double[]) value) {
                    writer.value(number);
                }
            } else if (value instanceof boolean[]) {
                for (boolean flag : (boolean[]) value) {
                    writer.value(flag);
                }
            } else if (value instanceof Number[]) {
                for (Number number : (Number[]) value) {
                    writeValue(number);
                }
            } else {
                for (Object element : (Object[]) value) {
                    writeValue(element);
                }
            }
            writer.endArray();
            return this;
        }
        // Any Collection, a Set included, becomes a JSON array in its iteration order.
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            writer.beginArray();
            for (Object item : collection) {
                writeValue(item);
            }
            writer.endArray();
            return this;
        }
        if (value instanceof Map) {
            Map map = (Map) value;
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object entryKey = entry.getKey();
                try {
                    // Each key is cast to String. A key such as Integer 5 raises
                    // ClassCastException, which is rethrown as SerializationFailure naming the key
                    // and its class.
                    writeNamedValue((String) entryKey, entry.getValue());
                } catch (ClassCastException cause) {
                    throw new SerializationFailure(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{entryKey, entryKey.getClass()}), cause);
                }
            }
            writer.endObject();
            return this;
        }
        // The exact runtime class is the lookup key, so a subclass of a registered type does not
        // match here and falls through to the later branches.
        ObjectSerializer objectSerializer = (ObjectSerializer) objectSerializers.get(value.getClass());
        if (objectSerializer != null) {
            writer.beginObject();
            objectSerializer.serialize(value, this);
            writer.endObject();
            return this;
        }
        // Value serializers get this encoder with no enclosing object, so they write a single
        // value in place.
        ValueSerializer valueSerializer = (ValueSerializer) valueSerializers.get(value.getClass());
        if (valueSerializer != null) {
            valueSerializer.write(value, this);
            return this;
        }
        // An enum with no registered serializer is written as its name(), so a constant RED
        // becomes "RED".
        if (value instanceof Enum) {
            String name = ((Enum) value).name();
            checkActive();
            writer.value(name);
            return this;
        }
        // Every remaining type goes to defaultSerializer inside a fresh JSON object.
        writer.beginObject();
        defaultSerializer.serialize(value, this);
        writer.endObject();
        return this;
    }

    /**
     * When serializeNulls is false, a null value is skipped and no name is written. When it is
     * true, the name is written followed by JSON null.
     */
    public final JsonObjectEncoder writeNamedValue(String name, Object value) throws IOException {
        if (!serializeNulls) {
            if (value == null) {
                return this;
            }
            // The name is written only after the null check, so a skipped null leaves no dangling
            // name in the writer.
            checkActive();
            writer.name(name);
            writeValue(value);
        } else {
            checkActive();
            writer.name(name);
            if (value == null) {
                writer.nullValue();
            } else {
                writeValue(value);
            }
        }
        return this;
    }

    /**
     * Callers run this before touching the writer, so an inactive encoder is reported before any
     * output is produced.
     */
    public final void checkActive() {
        if (!active) {
            Errors.fail("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public JsonObjectEncoder(Writer out, Map objectSerializers, Map valueSerializers, ObjectSerializer defaultSerializer, boolean serializeNulls) {
        this.active = true;
        this.writer = new JsonWriter(out);
        this.objectSerializers = objectSerializers;
        this.valueSerializers = valueSerializers;
        this.defaultSerializer = defaultSerializer;
        this.serializeNulls = serializeNulls;
    }
}
