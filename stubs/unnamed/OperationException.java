// Stands in for expo-modules-core's coded error for an operation that cannot run, with a message
// and the failure behind it.
package unnamed;

import expo.modules.kotlin.exception.CodedException;

public class OperationException extends CodedException {
    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
