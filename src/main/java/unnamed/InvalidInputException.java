package unnamed;

import expo.modules.kotlin.exception.CodedException;

/** Input that cannot be used: a batch job with a missing or wrongly typed field or an unknown op, or an image the orientation check rejects. */
public final class InvalidInputException extends CodedException {
    public InvalidInputException() {
        super("invalid_input", "The input cannot be used", null);
    }
}
