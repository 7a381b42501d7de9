/*
 * Shows a 50 dp Facebook banner in a container passed in by the caller, without any network
 * request. The placement id comes from Variaveis.facebookIdBanner, which BannerFacebook sets from
 * the remote config, so that must run first for the id to be current.
 */
package com.peltefen.cashmanager.adsterceiros

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.peltefen.cashmanager.integrar.Variaveis

class BannerFacebook2 {
    fun runAdsFacebook(context: Context, banner_container_facebook: LinearLayout) {
        banner_container_facebook.visibility = View.VISIBLE
        val adviewFacebook = com.facebook.ads.AdView(context, Variaveis.facebookIdBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
        banner_container_facebook.addView(adviewFacebook)
        // The callbacks are empty, so load outcomes are not reported.
        val adListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad?, adError: com.facebook.ads.AdError) {}
            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }
        val loadAdConfig = adviewFacebook.buildLoadAdConfig().withAdListener(adListener).build()
        adviewFacebook.loadAd(loadAdConfig)
    }
}
