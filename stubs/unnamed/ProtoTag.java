// Stands in for a proto encoder library's field annotation type (the key under which a field
// descriptor keeps its tag number).
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
}
