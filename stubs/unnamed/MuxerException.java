// Stands in for the media library's muxer failure.
package unnamed;

public class MuxerException extends Exception {
    public MuxerException(String message) {
        super(message);
    }
}
