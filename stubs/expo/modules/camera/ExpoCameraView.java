// Stands in for expo-camera's camera view: only the hand-off of a view to its camera host.
package expo.modules.camera;

import android.content.Context;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.views.ExpoView;
import kotlin.Unit;
import unnamed.CameraHost;

public class ExpoCameraView extends ExpoView {
    public ExpoCameraView(Context context, AppContext appContext) {
        super(context, appContext);
    }

    /** Hands [view] to [host], which keeps it as its current camera view. */
    public static Unit d(CameraHost host, ExpoCameraView view) {
        host.view = view;
        return Unit.INSTANCE;
    }
}
