// Stand-in for the AdColony SDK (the ad network can't be had here): a banner request never fills.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColony {
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }
}
