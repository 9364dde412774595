package unnamed;

/**
 * Its bindings are registered when the class initializes.
 */
public final class ArgCheckerA implements ArgumentHandler {
    public static final ArgCheckerA INSTANCE = new ArgCheckerA();

    static {
        final Class<BindingTarget> klass = BindingTarget.class;
        Registrations.register(Definitions.define(BindingTarget.class, Registrations.wrap(Definitions.define(klass, Registrations.wrap(Definitions.define(klass, new TargetBinding(1)), 2)), 3)));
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
