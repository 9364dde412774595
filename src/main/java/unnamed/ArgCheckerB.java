/*
 * Shared singleton ArgumentHandler whose apply always throws: NullPointerException after casting
 * the argument to FieldWriter when the target is null, and ClassCastException otherwise. Its
 * static block chains tags 1 and 2.
 */
package unnamed;

public final class ArgCheckerB implements ArgumentHandler {
    public static final ArgCheckerB INSTANCE = new ArgCheckerB();

    static {
        DescriptorChain.finish(DescriptorChain.annotate(ProtoTag.class, DescriptorChain.tagged(DescriptorChain.annotate(ProtoTag.class, new TagValue(1)), 2)));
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
