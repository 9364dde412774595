// Stands in for a formatting library's error about a style it cannot map; nothing reads
// its status code.
package unnamed;

public class StyleException extends Exception {
    public StyleException(String message, int code) {
        super(message);
    }
}
