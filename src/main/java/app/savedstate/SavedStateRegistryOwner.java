package app.savedstate;

import androidx.lifecycle.k_2;

/**
 * The interface allowing apps to access {@link SavedStateRegistry}.
 */
public interface SavedStateRegistryOwner extends k_2 {

    /**
     * Returns {@link SavedStateRegistry} owned by this class
     */
    SavedStateRegistry getSavedStateRegistry();
}
