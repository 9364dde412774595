package unnamed;

import expo.modules.kotlin.exception.CodedException;

/** The native detection failed (a non-zero status), or a band of the full image could not be read. */
public final class DetectionException extends CodedException {

    public DetectionException() {
        super("The page could not be detected", null);
    }
}
