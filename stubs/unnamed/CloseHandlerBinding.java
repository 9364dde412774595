// Stands in for React Native's close listener that the modal view manager sets on a modal host:
// what it needs to send the host's close event.
package unnamed;

import com.facebook.react.uimanager.events.EventDispatcher;

public final class CloseHandlerBinding implements RequestCloseListener {
    public final EventDispatcher dispatcher;
    public final ModalContext context;
    public final ModalHost host;

    public CloseHandlerBinding(EventDispatcher dispatcher, ModalContext context, ModalHost host) {
        this.dispatcher = dispatcher;
        this.context = context;
        this.host = host;
    }
}
