// Stand-in for the Google Mobile Ads SDK's full-screen ad load callback.
package fullscreen;

import adbase.AdLoadFailure;

public abstract class FullScreenAdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(AdLoadFailure failure);
}
