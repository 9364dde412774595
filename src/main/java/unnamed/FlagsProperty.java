/*
 * Reflective property reference whose get reads the integer flags field of a FlagsOwner and
 * returns it boxed as an Integer.
 */
package unnamed;

public final class FlagsProperty extends ReflectedProperty {
    public static final FlagsProperty flagsReference = new FlagsProperty(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((FlagsOwner) receiver).flags);
    }
}
