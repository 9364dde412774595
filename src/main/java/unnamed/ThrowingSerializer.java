/*
 * Provides one shared serializer whose serialize method throws on every call; its static block
 * makes one DescriptorChain.finish call when the class loads.
 */
package unnamed;

public final class ThrowingSerializer implements ObjectSerializer {
    public static final ThrowingSerializer INSTANCE = new ThrowingSerializer();

    static {
        DescriptorChain.finish(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void serialize(Object value, Object relativePath) {
        // A null value ends in NullPointerException, since throwing null raises one; any other
        // value gets a ClassCastException.
        if (value == null) {
            FieldWriter out = (FieldWriter) relativePath;
            throw null;
        }
        throw new ClassCastException();
    }
}
