// Stands in for the media library's muxer wrapper that adds tracks through its muxer holder.
package unnamed;

public final class MuxerAdapter {
    public final MuxerHolder muxerHolder;

    public MuxerAdapter(MuxerHolder muxerHolder) {
        this.muxerHolder = muxerHolder;
    }
}
