package adtiming;

/**
 * When the last interstitial was dismissed, shared by every screen that shows one.
 */
public final class AdTimer {
    public static long lastShownTime;
}
