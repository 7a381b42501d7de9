// Stand-in for Google Mobile Ads' RewardedInterstitialAd (see AdView): the type only.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAd {
}
