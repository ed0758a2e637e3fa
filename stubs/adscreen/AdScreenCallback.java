// Stand-in for the Google Mobile Ads SDK's full-screen content callback: told when the user closes an ad.
package adscreen;

public abstract class AdScreenCallback {
    public abstract void onAdDismissed();
}
