// Stands in for the renamed kotlin.io file text helpers (FilesKt): writeText encodes the text to the
// stream; appendText hands on to FilesKt.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;

public final class FileHelpers {
    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }

    public static void appendText(File file, String text, Charset charset) throws IOException {
        FilesKt.appendText(file, text, charset);
    }
}
