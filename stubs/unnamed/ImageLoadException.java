// Stands in for expo-modules-core's coded error raised when the image loader fails on a file.
package unnamed;

import expo.modules.kotlin.exception.CodedException;

import java.io.File;

public final class ImageLoadException extends CodedException {
    public ImageLoadException(File file, Throwable cause) {
        super("Could not load the image from '" + file + "'", cause);
    }
}
