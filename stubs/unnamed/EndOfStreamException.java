// Stands in for an image header parser's end-of-stream error: the source ended before a value.
package unnamed;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Reached the end of the stream");
    }
}
