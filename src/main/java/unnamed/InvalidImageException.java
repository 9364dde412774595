package unnamed;

import expo.modules.kotlin.exception.CodedException;

/** An image file that cannot be read or decoded. */
public final class InvalidImageException extends CodedException {
    public InvalidImageException() {
        super("image_unreadable", "The image could not be read", null);
    }
}
