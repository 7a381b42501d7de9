/*
 * Fetches a remote JSON ad configuration with Volley and uses its first object to decide which
 * banner networks to start, and which AdMob unit to show in the activity's paraAdview container.
 * loadAds first reads saved preferences: the user's country under "admob" and a daily marker for
 * each of four AdMob slots. The response callback then branches on timelineadstipo and calls
 * iniciarAdmob, BannerFacebook or MyAdColonyAd. In the "1admob" path a shown slot is stamped with
 * today's date, so later calls that day move to the next slot. iniciarAdmob swaps a new AdView
 * into the container and keeps it in the shared bannerView field.
 */
package com.peltefen.cashmanager.adsterceiros

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.salvos.Abertura
import com.peltefen.cashmanager.integrar.salvos.AdmobPais
import com.peltefen.cashmanager.integrar.salvos.Banner1
import com.peltefen.cashmanager.integrar.salvos.Banner2
import com.peltefen.cashmanager.integrar.salvos.Banner3
import com.peltefen.cashmanager.integrar.salvos.Banner4
import com.peltefen.cashmanager.integrar.salvos.EscolherAdsBanner
import com.peltefen.cashmanager.integrar.salvos.Interst
import com.peltefen.cashmanager.integrar.salvos.Premiado
import com.peltefen.cashmanager.integrar.salvos.TempoAds
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The context is used for preference helpers, Volley and view lookups; the display code casts it
 * to Activity, so it must be an Activity whose layout contains paraAdview.
 */
class AdmobNewView(val context: Context) {
    companion object {
        /**
         * Holds the most recently created AdMob view, is shared by all instances, and is
         * overwritten on every iniciarAdmob call.
         */
        @JvmField
        var bannerView: AdView? = null
    }

    /**
     * Builds a smart banner for the given ad unit id, requests an ad, and places the view in
     * paraAdview; the cast throws if the context is not an Activity.
     */
    fun iniciarAdmob(idAds:String) {
        val adSize = AdSize.SMART_BANNER
        val bannerView = AdView(context)
        AdmobNewView.bannerView = bannerView
        bannerView.adUnitId = idAds
        bannerView.adSize = adSize
        // A default request with no targeting or extras.
        val adRequest = AdRequest.Builder().build()
        bannerView.loadAd(adRequest)
        val paraAdview = (context as Activity).findViewById<RelativeLayout>(R.id.paraAdview)
        // Only the child at index 0 is removed, so when each call adds a single banner the
        // container ends up holding just the newest one.
        if (paraAdview.childCount>0)
            paraAdview.removeViewAt(0)
        // The listener only logs outcomes under the FADS tag; a failure logs the message, response
        // info and error domain, and nothing retries or hides the container.
        bannerView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                Log.e("FADS",p0.message)
                Log.e("FADS",p0.responseInfo.toString())
                Log.e("FADS",p0.domain)
                super.onAdFailedToLoad(p0)
            }

            override fun onAdLoaded() {
                Log.e("FADS","LOADES")
                super.onAdLoaded()
            }
        }
        // The container is shown as soon as the view is added, before the ad has finished loading.
        paraAdview.visibility= View.VISIBLE
        paraAdview.addView(bannerView)
    }

    /**
     * Takes no arguments: its inputs are preferences read up front plus the remote config, and
     * banners appear only once the asynchronous response is delivered.
     */
    fun loadAds(){

        // The whole date is kept, so a marker matches only the day it was saved.
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        // Gives an eight-digit year-month-day string, which is compared with the saved banner
        // markers and written as the new marker.
        val hoje: String = dateFormat.format(Date().time)

        // The saved country of the user, or "nada" when none is stored; it is later tested as a
        // substring of each bannerNpais list.
        val admobPais = if (AdmobPais(context).getDadosUsuario().get("admob") == null) "nada" else AdmobPais(context).getDadosUsuario().get("admob")

        // Defaults to "day", which never equals a date string, so an unsaved banner
        // counts as not yet shown today.
        val banner1 = if (Banner1(context).getDadosUsuario().get("banner1") == null) "day" else Banner1(context).getDadosUsuario().get("banner1")
        val banner2 = if (Banner2(context).getDadosUsuario().get("banner2") == null) "day" else Banner2(context).getDadosUsuario().get("banner2")
        val banner3 = if (Banner3(context).getDadosUsuario().get("banner3") == null) "day" else Banner3(context).getDadosUsuario().get("banner3")
        val banner4 = if (Banner4(context).getDadosUsuario().get("banner4") == null) "day" else Banner4(context).getDadosUsuario().get("banner4")

        var abertura: String? = ""
        if (Abertura(context).getDadosUsuario().get("abertura") != null ) {
            abertura = Abertura(context).getDadosUsuario().get("abertura")
        }
        var interst: String? = ""
        if (Interst(context).getDadosUsuario().get("interst") != null ) {
            interst = Interst(context).getDadosUsuario().get("interst")
        }
        var premiado: String? = ""
        if (Premiado(context).getDadosUsuario().get("premiado") != null ) {
            premiado = Premiado(context).getDadosUsuario().get("premiado")
        }
        // A fresh queue is created on each call and stopped in both callbacks, so its dispatcher
        // threads end after the single request.
        val queue = Volley.newRequestQueue(context)
        val link = "http://ads-config.example:8080/dashboard/php/openfire/adsmanagercartao.json"
        val arrayRequest = JsonArrayRequest(
            Request.Method.GET, link, null, { jsonArray ->
                queue.stop()
                // An empty array makes getJSONObject(0) throw, and the catch below logs it with no
                // banner shown; optString does not throw on missing keys, so absent flags simply
                // fail the "ativo" checks.
                try {
                    val ads = jsonArray.getJSONObject(0).optString("ads")
                    val  timelineads = jsonArray.getJSONObject(0).optString("timelineads")
                    val  timelineadstipo = jsonArray.getJSONObject(0).optString("timelineadstipo")
                    val  facebook = jsonArray.getJSONObject(0).optString("facebook")
                    val  admob = jsonArray.getJSONObject(0).optString("admob")
                    val  adcolony = jsonArray.getJSONObject(0).optString("adcolony")
                    val zona = jsonArray.getJSONObject(0).optString("zona")
                    val tipo = jsonArray.getJSONObject(0).optString("tipo")
                    val banner1pais = jsonArray.getJSONObject(0).optString("banner1pais")
                    val banner2pais = jsonArray.getJSONObject(0).optString("banner2pais")
                    val banner3pais = jsonArray.getJSONObject(0).optString("banner3pais")
                    val banner4pais = jsonArray.getJSONObject(0).optString("banner4pais")
                    val banner01 = jsonArray.getJSONObject(0).optString("banner01")
                    val banner02 = jsonArray.getJSONObject(0).optString("banner02")
                    val banner03 = jsonArray.getJSONObject(0).optString("banner03")
                    val banner04 = jsonArray.getJSONObject(0).optString("banner04")

                    // Any value other than the four cases shows nothing, but the code still
                    // reaches the timestamp step below.
                    when (timelineadstipo){
                        "1adcolony" ->{
                            if (adcolony == "ativo"){ MyAdColonyAd().rodarAdColonyAd(context, zona, tipo )}
                        }
                        "osdois" ->{
                            // Tries AdColony, Facebook and AdMob together; here the ads value
                            // picks the AdMob unit directly, with no date markers, and values
                            // other than ads1 to ads4 start no AdMob banner.
                            if (adcolony == "ativo"){ MyAdColonyAd().rodarAdColonyAd(context, zona, tipo )}
                            if (facebook == "ativo"){ BannerFacebook().runAdsFacebook(context)}
                            if (admob == "ativo" && ads != null){
                                when(ads){
                                    "ads1" -> {
                                        iniciarAdmob(banner01)
                                    }
                                    "ads2" -> {
                                        iniciarAdmob(banner02)
                                    }
                                    "ads3" -> {
                                        iniciarAdmob(banner03)
                                    }
                                    "ads4" -> {
                                        iniciarAdmob(banner04)
                                    }
                                }
                            }
                        }
                        "1facebook" ->{
                            if (facebook == "ativo"){ BannerFacebook().runAdsFacebook(context)}
                        }
                        "1admob" ->{
                            // A slot is used when it has no marker for today or when the user's
                            // country appears in its list. Example: banner1 was saved today and
                            // the country is not listed, and banner2 was never saved, so banner2
                            // is stamped with today and banner02 is shown.
                            if (admob == "ativo"){
                                // A banner already marked with today's day moves on to the next one
                                if (banner1 == hoje && !banner1pais.contains(admobPais.toString())){
                                    if (banner2 == hoje && !banner2pais.contains(admobPais.toString())){
                                        if (banner3 == hoje && !banner3pais.contains(admobPais.toString())){
                                            if (banner4 == hoje && !banner4pais.contains(admobPais.toString())){
                                                // When all four slots are used today and the country
                                                // is in none of their lists, a banner appears only
                                                // if ads is "ads5"; otherwise this call shows
                                                // nothing.
                                                if (ads == "ads5"){
                                                    val escolherAdsBanner = EscolherAdsBanner(context)
                                                    var banner = escolherAdsBanner.getDadosUsuario()["banner"]
                                                    // A missing index starts at ads1, and the branch
                                                    // below immediately replaces that saved value with
                                                    // ads2.
                                                    if (banner == null) {
                                                        banner = "ads1"
                                                        escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                                    }
                                                    // Each branch saves the next index before showing
                                                    // its unit, cycling ads1, ads2, ads3, ads4 and back
                                                    // to ads1, so successive calls rotate through the
                                                    // four units; a stored value outside these matches
                                                    // no branch and is never reset.
                                                    when(banner){
                                                        "ads1" -> {
                                                            escolherAdsBanner.salvarMensagemPreferencia("ads2")
                                                            iniciarAdmob(banner01)
                                                        }
                                                        "ads2" -> {
                                                            escolherAdsBanner.salvarMensagemPreferencia("ads3")
                                                            iniciarAdmob(banner02)
                                                        }
                                                        "ads3" -> {
                                                            escolherAdsBanner.salvarMensagemPreferencia("ads4")
                                                            iniciarAdmob(banner03)
                                                        }
                                                        "ads4" -> {
                                                            escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                                            iniciarAdmob(banner04)
                                                        }
                                                    }
                                                }
                                            }else{
                                                // Marking the slot before showing it makes the next
                                                // call today skip this slot, unless the country rule
                                                // applies.
                                                Banner4(context).salvarMensagemPreferencia(hoje)
                                                iniciarAdmob(banner04)
                                            }
                                        }else{
                                            Banner3(context).salvarMensagemPreferencia(hoje)
                                            iniciarAdmob(banner03)
                                        }
                                    }else{
                                        Banner2(context).salvarMensagemPreferencia(hoje)
                                        iniciarAdmob(banner02)
                                    }
                                }else{
                                    Banner1(context).salvarMensagemPreferencia(hoje)
                                    iniciarAdmob(banner01)
                                }
                            }
                        }
                    }
                    // Stores the current epoch milliseconds only when no value exists yet, so it
                    // keeps the time of the first response that parsed this far; if reading the
                    // preference throws, the value is written anyway.
                    val salvar = TempoAds(context)
                    try {
                        if (salvar.getDadosUsuario()["ads"] == null) {
                            salvar.salvarMensagemPreferencia(Date().time.toString())
                        }
                    }catch (e:Exception){
                        salvar.salvarMensagemPreferencia(Date().time.toString())
                    }
                }catch (e:Exception){
                    Log.e("LALALALA26",e.toString() )
                }
            },{
                // Request failures are only logged, and no banner is attempted.
                queue.stop()
                Log.e("LALALALA26",it.toString() )
            })
        queue.add(arrayRequest)
    }
}
