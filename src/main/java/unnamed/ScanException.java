package unnamed;

import expo.modules.kotlin.exception.CodedException;

/**
 * The scanner's coded errors, picked by kind: 2 a filter that is unknown or cannot be applied,
 * 5 a camera that is not attached, active and running, 22 no orientation model; no kind is a
 * failed scan (a bad quad or size, a native failure, or an error reported on the way).
 */
public class ScanException extends CodedException {
    public ScanException() {
        this(0);
    }

    public ScanException(int kind) {
        super(code(kind), message(kind), null);
    }

    private static String code(int kind) {
        switch (kind) {
            case 2:
                return "enhance_failed";
            case 5:
                return "camera_not_ready";
            case 22:
                return "orientation_unavailable";
            default:
                return "scan_failed";
        }
    }

    private static String message(int kind) {
        switch (kind) {
            case 2:
                return "The filter is unknown or could not be applied";
            case 5:
                return "The camera is not active";
            case 22:
                return "No orientation model is loaded";
            default:
                return "The image could not be scanned";
        }
    }
}
