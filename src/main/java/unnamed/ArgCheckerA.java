/*
 * Shared singleton ArgumentHandler whose apply never returns normally. With a null target it casts
 * the second argument to FieldWriter and then throws NullPointerException; otherwise it throws
 * ClassCastException. Class initialization builds a descriptor chain tagged 1, 2 and 3.
 */
package unnamed;

public final class ArgCheckerA implements ArgumentHandler {
    public static final ArgCheckerA INSTANCE = new ArgCheckerA();

    static {
        DescriptorChain.finish(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, new TagValue(1)), 2)), 3)));
    }

    @Override
    public final void apply(final Object target, final Object o) {
        if (target == null) {
            FieldWriter arguments = (FieldWriter) o;
            throw null;
        }
        throw new ClassCastException();
    }
}
