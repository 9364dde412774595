package unnamed;

public final class TypeCheckAdapter implements ValueWriter {
    public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

    static {
        Schemas.seal(Schemas.of(SchemaEntry.class, Schemas.tagged(Schemas.of(SchemaEntry.class, Schemas.tagged(Schemas.of(SchemaEntry.class, new BaseSchema(1)), 2)), 3)));
    }

    @Override
    public final void write(Object value, Object target) {
        // Never returns normally: throw null raises NullPointerException, and any other value
        // raises ClassCastException.
        if (value == null) {
            ValueSink sink = (ValueSink) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
