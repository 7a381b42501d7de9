/*
 * Shows a Facebook Audience Network banner in the activity's banner_container_facebook after
 * fetching the same remote JSON config that AdmobNewView reads. The response supplies the
 * placement id and a type that chooses a banner 50 or 90 dp tall. The id is also saved in
 * Variaveis.facebookIdBanner for BannerFacebook2. The view is added to the container first and
 * then loaded.
 */
package com.peltefen.cashmanager.adsterceiros

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.facebook.ads.Ad
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.Variaveis

class BannerFacebook {
    /**
     * Set on each runAdsFacebook call and kept as fields so the response callback can reach them.
     */
    private var banner_container_facebook:LinearLayout? = null
    private var adviewFacebook: com.facebook.ads.AdView? = null

    /**
     * The context must be an Activity with banner_container_facebook; the container is made
     * visible before the request, so it stays shown even if no ad arrives.
     */
    fun runAdsFacebook(context: Context) {
        banner_container_facebook = (context as Activity).findViewById<LinearLayout>(R.id.banner_container_facebook)
        banner_container_facebook!!.visibility = View.VISIBLE

        val queue = Volley.newRequestQueue(context)
        val link = "http://ads-config.example:8080/dashboard/php/openfire/adsmanagercartao.json"
        val arrayRequest = JsonArrayRequest(
            Request.Method.GET, link, null, { jsonArray ->
                queue.stop()
                // Any exception from parsing, building the view or loading ends here silently,
                // without a log.
                try {
                    val bannerfacebookid = jsonArray.getJSONObject(0).optString("bannerfacebookid")
                    val bannerfacebooktipo = jsonArray.getJSONObject(0).optString("bannerfacebooktipo")
                    val interstfacebookid = jsonArray.getJSONObject(0).optString("interstfacebookid")
                    val premiadofacebookid = jsonArray.getJSONObject(0).optString("premiadofacebookid")
                    // Saved before the type check, so BannerFacebook2 can reuse the id even when
                    // no view is built here.
                    Variaveis.facebookIdBanner = bannerfacebookid

                    // Only "banner1" and "banner2" create a view; any other type leaves the field
                    // with its previous value.
                    if(bannerfacebooktipo=="banner1"){
                        adviewFacebook = com.facebook.ads.AdView(context, bannerfacebookid, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                    }else if (bannerfacebooktipo=="banner2"){
                        adviewFacebook = com.facebook.ads.AdView(context, bannerfacebookid, com.facebook.ads.AdSize.BANNER_HEIGHT_90)
                    }
                    banner_container_facebook!!.addView(adviewFacebook)
                    // Every callback is empty, so load errors, clicks and impressions are ignored.
                    val adListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
                        override fun onError(ad: Ad?, adError: com.facebook.ads.AdError) {}
                        override fun onAdLoaded(ad: Ad?) {}
                        override fun onAdClicked(ad: Ad?) {}
                        override fun onLoggingImpression(ad: Ad?) {}
                    }
                    val loadAdConfig = adviewFacebook!!.buildLoadAdConfig().withAdListener(adListener).build()
                    adviewFacebook!!.loadAd(loadAdConfig)
                }catch (e:Exception){

                }
            },{
                queue.stop()
                Log.e("LALALALA26",it.toString() )
            })
        queue.add(arrayRequest)
    }
}
