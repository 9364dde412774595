// Stands in for a renamed persistent log file: its lines and its length on disk.
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.io.FilesKt;

public final class LogFile {
    public final String path;

    public LogFile(String path) {
        this.path = path;
    }

    public ArrayList<String> readLines() {
        return new ArrayList<>(FilesKt.readLines(new File(path), Charset.defaultCharset()));
    }

    public long length() {
        return new File(path).length();
    }
}
