// Stands in for the media library's track order; the only kind passed (2) puts video tracks
// before the others, each group by id.
package unnamed;

import java.util.Comparator;

public final class TrackComparator implements Comparator<MuxerTrack> {
    public TrackComparator(int kind) {
    }

    @Override
    public int compare(MuxerTrack first, MuxerTrack second) {
        int byType = Boolean.compare(!first.format.mimeType.startsWith("video/"), !second.format.mimeType.startsWith("video/"));
        return byType != 0 ? byType : Integer.compare(first.id, second.id);
    }
}
