package app.savedstate;

import androidx.lifecycle.g_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.k_2;

public final class StartStopObserver implements i_2 {
    public final SavedStateRegistry owner;

    public StartStopObserver(SavedStateRegistry owner) {

        this.owner = owner;
    }

    @Override
    public final void d(k_2 source, g_2.b_2 event) {
        SavedStateRegistry registry = owner;
        u2.b_2.j(registry, "this$0");
        // Only ON_START and ON_STOP change started, so it is true from start until stop and other
        // events leave it unchanged.
        if (event == g_2.b_2.ON_START) {
            registry.started = true;
        } else if (event == g_2.b_2.ON_STOP) {
            registry.started = false;
        }
    }
}
