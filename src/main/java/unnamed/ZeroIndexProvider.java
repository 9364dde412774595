/*
 * Stateless shared IndexProvider whose getIndex always returns zero.
 */
package unnamed;

public final class ZeroIndexProvider extends IndexProvider {
    public static final ZeroIndexProvider INSTANCE = new ZeroIndexProvider();

    @Override
    public final int getIndex() {
        return 0;
    }
}
