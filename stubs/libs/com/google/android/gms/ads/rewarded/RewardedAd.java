// Stand-in for Google Mobile Ads' RewardedAd (see AdView): the type only.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
