// Stands in for the media library's list of a muxer's tracks in the order they are written.
package unnamed;

import java.util.ArrayList;

public final class TrackRegistry {
    public final ArrayList<MuxerTrack> sortedTracks = new ArrayList<>();
}
