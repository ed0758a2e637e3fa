package app.prefs;

/**
 * Receives the position of the tapped frame.
 */
public interface FrameItemClickListener {
    void onItemClicked(int position);
}
