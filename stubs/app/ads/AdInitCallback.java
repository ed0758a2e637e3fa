// Stand-in for the Google Mobile Ads SDK's initialization listener.
package app.ads;

public interface AdInitCallback {
    void onInitialized();
}
