// Stands in for a JSON/proto encoder library's field-descriptor builder: a descriptor keeps its
// field's tag, and finish() gives the chained descriptors in field order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DescriptorChain {
    public final TagValue value;

    public DescriptorChain(TagValue value) {
        this.value = value;
    }

    public static DescriptorChain annotate(Class annotationType, TagValue value) {
        return new DescriptorChain(value);
    }

    public static TagValue tagged(DescriptorChain previous, int tag) {
        return new TagValue(tag, previous);
    }

    public static List<DescriptorChain> finish(DescriptorChain last) {
        ArrayList<DescriptorChain> fields = new ArrayList<>();
        for (DescriptorChain d = last; d != null; d = d.value.previous) {
            fields.add(0, d);
        }
        return fields;
    }
}
