/*
 * Describes a callable reached through reflection: it can be invoked with positional or named
 * arguments, and it exposes its name, parameters, return type, type parameters, visibility and
 * modifiers.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface ReflectCallable extends Annotated {
    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallByException;

    String getName();

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
