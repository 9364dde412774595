// Stands in for the CanHub cropper's CropImageActivity: the activity that lets the user take a
// picture (E0, into the file Uri C0) or pick one from the gallery (D0) before cropping. Its
// launchers start the camera or the gallery for a result.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CropImageActivity extends Activity {
    public Uri C0;
    public final Launcher<String> D0 = type -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), 1);
    public final Launcher<Uri> E0 = uri -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 2);

    /** An activity result launcher: a(input) starts the activity for that input. */
    public interface Launcher<I> {
        void a(I input);
    }
}
