package unnamed;

public final class ArgCheckerB implements ArgumentHandler {
    public static final ArgCheckerB INSTANCE = new ArgCheckerB();

    static {
        Registrations.register(Registrations.bind(ExtraBindingTarget.class, Registrations.wrapAt(Registrations.bind(ExtraBindingTarget.class, new ExtraTargetBinding(1)), 2)));
    }

    @Override
    public final void apply(final Object target, final Object o) {
        if (target == null) {
            Arguments arguments = (Arguments) o;
            throw null;
        }
        throw new ClassCastException();
    }
}
