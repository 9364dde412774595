package unnamed;

public final class FlagsProperty extends ReflectedProperty {
    public static final FlagsProperty flagsReference = new FlagsProperty(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        // Boxes the receiver's flags; a non-FlagsOwner argument throws ClassCastException.
        return Integer.valueOf(((FlagsOwner) obj).flags);
    }
}
