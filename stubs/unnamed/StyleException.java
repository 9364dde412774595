// Stands in for a formatting library's error about a style it cannot map, with its status code.
package unnamed;

public class StyleException extends Exception {
    public final int code;

    public StyleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
