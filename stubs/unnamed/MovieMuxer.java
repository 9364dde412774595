// Stands in for the media library's MP4 muxer: its tracks in arrival order and in write order, the
// next track id, and the metadata entries of the file.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MovieMuxer {
    public final TrackRegistry trackRegistry = new TrackRegistry();
    public final List<MuxerTrack> tracks = new ArrayList<>();
    public final Set<MetadataEntry> metadata = new LinkedHashSet<>();
    public int nextTrackId;

    public void addMetadataEntry(MetadataEntry entry) {
        metadata.add(entry);
    }
}
