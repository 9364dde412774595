// Stands in for the dialog handed to a modal's close listener when the back key is pressed.
package unnamed;

public final class CloseRequest {
}
