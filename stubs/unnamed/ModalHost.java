// Stands in for React Native's modal host view: the view whose close listener handles back keys.
package unnamed;

import android.content.Context;
import android.view.View;

public class ModalHost extends View {
    /** Null until the view manager sets it. */
    public RequestCloseListener requestCloseListener;

    public ModalHost(Context context) {
        super(context);
    }
}
