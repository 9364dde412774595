// Stands in for the media library's holder of a muxer and whether it was released.
package unnamed;

public final class MuxerHolder {
    public final MovieMuxer muxer;
    public boolean released;

    public MuxerHolder(MovieMuxer muxer) {
        this.muxer = muxer;
    }
}
