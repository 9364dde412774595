// Stands in for React Native's event dispatcher: sends a named event of a view to JavaScript.
package com.facebook.react.uimanager.events;

public interface EventDispatcher {
    void dispatchEvent(String eventName, int surfaceId, int viewTag);
}
