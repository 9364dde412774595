// Stands in for React Native's modal view manager: only its close-request handler, which sends
// the modal's "topRequestClose" event to JavaScript.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.events.EventDispatcher;

import unnamed.CloseRequest;
import unnamed.ModalContext;
import unnamed.ModalHost;

public final class ReactModalHostManager {
    private ReactModalHostManager() {
    }

    public static void b(EventDispatcher dispatcher, ModalContext context, ModalHost host, CloseRequest request) {
        dispatcher.dispatchEvent("topRequestClose", context.surfaceId, host.getId());
    }
}
