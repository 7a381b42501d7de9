package com.peltefen.cashmanager.adsterceiros

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.peltefen.cashmanager.R

/**
 * Requests an AdColony banner of the zone into R.id.ad_container; "banner" asks for the banner
 * size, any other type for the medium rectangle. The container is hidden when nothing fills.
 */
class MyAdColonyAd {

    fun rodarAdColonyAd(context: Context, zona: String?, tipo: String?) {
        // The context must be an Activity whose layout has ad_container.
        val adContainer = (context as Activity).findViewById<RelativeLayout>(R.id.ad_container)
        // Shown before the request so that a fill appears, and hidden again when nothing fills.
        adContainer.visibility = View.VISIBLE
        // A null or unknown tipo gives the medium rectangle.
        val adSize = if (tipo == "banner") AdColonyAdSize.BANNER else AdColonyAdSize.MEDIUM_RECTANGLE
        AdColony.requestAdView(zona, object : AdColonyAdViewListener() {
            override fun onRequestFilled(ad: AdColonyAdView) {
                // Cleared first so that a second filled request replaces the old banner instead of
                // stacking beside it.
                adContainer.removeAllViews()
                adContainer.addView(ad)
            }

            override fun onRequestNotFilled(zone: AdColonyZone) {
                adContainer.visibility = View.GONE
            }
        }, adSize)
    }
}
