// Stands in for a proto encoder library's tag property: one field's tag number, linked to the
// descriptor of the field before it.
package unnamed;

public final class TagValue {
    public final int tag;
    public final DescriptorChain previous;

    public TagValue(int tag) {
        this(tag, null);
    }

    public TagValue(int tag, DescriptorChain previous) {
        this.tag = tag;
        this.previous = previous;
    }
}
