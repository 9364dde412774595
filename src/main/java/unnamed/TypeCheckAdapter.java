/*
 * Singleton value serializer whose write accepts no value: a null value throws a
 * NullPointerException, and any other value throws ClassCastException.
 */
package unnamed;

public final class TypeCheckAdapter implements ValueSerializer {
    public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

    static {
        // Builds a descriptor chain at class load, annotated with ProtoTag and tagged 1, 2 and 3
        // in turn.
        DescriptorChain.finish(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, new TagValue(1)), 2)), 3)));
    }

    @Override
    public final void write(Object value, Object target) {
        if (value == null) {
            ValueWriter sink = (ValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
