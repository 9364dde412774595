// Stands in for the media library's muxer track: its id and format; the muxer writes audio and
// video tracks only.
package unnamed;

public final class MuxerTrack {
    public final int id;
    public final TrackFormat format;

    public MuxerTrack(int id, TrackFormat format) throws MuxerException {
        if (format.mimeType == null || !(format.mimeType.startsWith("video/") || format.mimeType.startsWith("audio/"))) {
            throw new MuxerException("Unsupported track format: " + format.mimeType);
        }
        this.id = id;
        this.format = format;
    }
}
