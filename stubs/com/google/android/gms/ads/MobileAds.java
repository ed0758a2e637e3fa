// Stand-in for the Google Mobile Ads SDK's entry point: sets nothing up and reports itself ready at once.
package com.google.android.gms.ads;

import android.content.Context;

import app.ads.AdInitCallback;

public final class MobileAds {

    public static void a(Context context, AdInitCallback callback) {
        callback.onInitialized();
    }
}
