// Stands in for React Native's themed context of a modal: the surface its events belong to.
package unnamed;

public final class ModalContext {
    public final int surfaceId;

    public ModalContext(int surfaceId) {
        this.surfaceId = surfaceId;
    }
}
