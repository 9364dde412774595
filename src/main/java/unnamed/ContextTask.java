package unnamed;

import android.content.Context;

/** A job of the engine made with the app's context; kind 1 gives the scanner's models, loaded once per process. */
public final class ContextTask implements Invokable<ModelHandle> {
    public ContextTask(Context context, int kind) {
    }

    @Override
    public ModelHandle invoke() {
        return ModelLoader.INSTANCE.loaded();
    }
}
