/*
 * Shows an interstitial ad on the calling Activity when enough time has passed since the last one.
 * loadAdsTimeline checks the timestamp kept by TempoAds, then fetches the ads config array with
 * Volley. When the first entry's "enabled" field says "enabled", it stores a fresh timestamp and
 * loads the ad unit named in that entry's interst01 field. A loaded ad goes into
 * Variaveis.mInterstitialAd and is shown at once, while a failed load clears that field.
 */
package com.peltefen.cashmanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.peltefen.cashmanager.integrar.Variaveis
import com.peltefen.cashmanager.integrar.salvos.TempoAds
import java.util.Date

/**
 * The full-screen ad of the taps: at most one each Variaveis.myTime seconds after the time that
 * TempoAds keeps, and only while the ads config has "enabled".
 */
class AdsTelaCheia(private val context: Context) {

    fun loadAdsTimeline() {
        val tempoAds = TempoAds(context)
        // A missing "ads" entry counts as 0, so the first call always passes the time check below.
        val ultima = tempoAds.getDadosUsuario()["ads"]?.toLong() ?: 0L
        // The interval is in milliseconds. With myTime 60 the limit is 60000 ms: a timestamp 30000
        // ms old returns here, and one 90000 ms old goes on to the request.
        if (Date().time - ultima < Variaveis.myTime.toLong() * 1000) {
            return
        }
        val queue = Volley.newRequestQueue(context)
        val link = "http://ads-config.example:8080/dashboard/php/openfire/adsmanagercartao.json"
        val arrayRequest = JsonArrayRequest(
            Request.Method.GET, link, null, {
                try {
                    Variaveis.adsEnable = it.getJSONObject(0).optString("enabled")
                    if (Variaveis.adsEnable == "enabled") {
                        // The timestamp is saved before the load starts, so a failed load still
                        // holds off the next try for the whole interval.
                        tempoAds.salvarMensagemPreferencia(Date().time.toString())
                        InterstitialAd.load(context, it.getJSONObject(0).optString("interst01"),
                            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(ad: InterstitialAd) {
                                    Variaveis.mInterstitialAd = ad
                                    // show needs an Activity, so this depends on the context given
                                    // to the constructor being one.
                                    ad.show(context as Activity)
                                }

                                override fun onAdFailedToLoad(error: LoadAdError) {
                                    Variaveis.mInterstitialAd = null
                                }
                            })
                    }
                } catch (e: Exception) {
                }
            }, {
                Log.e("LALALALA26", it.toString())
            })
        queue.add(arrayRequest)
    }
}
