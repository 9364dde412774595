package unnamed;

/**
 * The live core's last state string for one camera start; the frame case tells the listener each
 * time it changes.
 */
public final class FramePipeline {
    public final StateListener listener;
    public Object state;

    public FramePipeline(int kind, StateListener listener) {
        this.listener = listener;
    }
}
