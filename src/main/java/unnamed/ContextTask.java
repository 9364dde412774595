package unnamed;

import android.content.Context;

/** A job of the engine made with the app's context; kind 1 gives the scanner's models, loaded once per process. */
public final class ContextTask implements Invokable<ModelHandle> {
    public final Context context;

    public ContextTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public ModelHandle invoke() {
        return ModelLoader.INSTANCE.loaded();
    }
}
