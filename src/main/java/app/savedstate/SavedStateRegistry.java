package app.savedstate;

/**
 * Saved state of its owner; started is true between the owner's start and stop.
 */
public final class SavedStateRegistry {
    public boolean started;
}
