// Stand-in for AdColony's AdColonyAdView (see AdColony): never handed out, as no request fills.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context) {
        super(context);
    }
}
