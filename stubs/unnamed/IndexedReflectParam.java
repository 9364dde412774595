// Stands in for a UI framework's view property group annotation: one setter method for several
// properties, told apart by index.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IndexedReflectParam {
    String[] names();
}
