package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * The interface allowing apps to access {@link SavedStateRegistry}.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {

    /**
     * Returns {@link SavedStateRegistry} owned by this class
     */
    SavedStateRegistry getSavedStateRegistry();
}
