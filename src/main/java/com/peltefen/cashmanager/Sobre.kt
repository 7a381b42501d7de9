/*
 * Runs the about screen: it shows the stored configuration number, offers share and rate
 * shortcuts, lets the user restore a card number checked against Firebase, and fills a bottom ad
 * slot. onCreate binds the views, reads the stored number and calls loadAds. loadAds fetches a
 * JSON array with Volley and reads the first object's fields. Together with per-banner day marks
 * kept by the Banner1 to Banner4 helpers, those fields decide which of four AdView slots appears,
 * or whether the BannerFacebook or MyAdColonyAd helpers take over. recuperar runs on its own when
 * tapped and compares against the number read in onCreate.
 */
package com.peltefen.cashmanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.peltefen.cashmanager.adsterceiros.BannerFacebook
import com.peltefen.cashmanager.adsterceiros.MyAdColonyAd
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
 * The screen keeps no state beyond its four fields. The ad choice is stored in the preference
 * helpers, so it persists across launches, not across configuration changes of this instance.
 */
class Sobre : Activity() {

    /**
     * Label showing the value saved under config_numero; it is set once and not refreshed when
     * recuperar saves a new number, because that path finishes the activity.
     */
    private lateinit var configurar: TextView
    /**
     * Snapshot of the stored number taken in onCreate; recuperar compares the typed card against
     * it to tell a re-entry of the current card from a new one. May be null when nothing was
     * stored yet, and then it never equals typed text.
     */
    private var pegarConfig: String? = null
    /**
     * Storage helper used both to read config_numero at start and to persist a restored card
     * number.
     */
    private lateinit var salvarConfig: Salvar
    /**
     * Input for the card number to restore; its text is validated and used as the Firebase child
     * key.
     */
    private lateinit var recuperar: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sobre)
        configurar = findViewById(R.id.configurar)
        salvarConfig = Salvar(this)
        // Must run before recuperar can be tapped, since the comparison there relies on
        // pegarConfig being filled.
        pegarConfig = salvarConfig.dadosUsuario["config_numero"]
        configurar.text = pegarConfig
        recuperar = findViewById(R.id.recuperar)
        // Called last so every view lookup inside loadAds finds an inflated layout.
        loadAds()
    }
    /**
     * The nullable View parameter matches the signature Android requires for a layout onClick
     * handler. It builds a plain-text ACTION_SEND with subject and body and wraps it in a chooser,
     * so the user picks the target app every time.
     */
    fun compartilhar(v: View?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        val assunto = "Download APP Play Store!"
        val texto = "Download APP Play Store!\uD83D\uDC47\u270C  https://play.google.com/store/apps/details?id=com.peltefen.cashmanager"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, assunto)
        sendIntent.putExtra(Intent.EXTRA_TEXT, texto)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.compartilhar_app)))
    }
    /**
     * Opens the app's store page through ACTION_VIEW, so whichever app handles that web address
     * (the store app or a browser) receives it; FLAG_ACTIVITY_CLEAR_TOP only matters if the target
     * activity is already on the task stack.
     */
    fun avaliar(v: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.peltefen.cashmanager")
        startActivity(intent)
    }

    /**
     * The lint suppression covers the locale-free SimpleDateFormat. The pattern yyyyMMdd gives an
     * eight-digit day key, year then month then day, and plain string equality against it tells
     * whether a banner was already marked today.
     */
    @SuppressLint("SimpleDateFormat")
    fun loadAds() {

        // Each banner mark stores this same eight-digit key, so comparing with hoje is a same-day
        // check; the default "day" can never match, which makes a never-marked banner count as not
        // used today.
        val adFormatTimer = SimpleDateFormat("yyyyMMdd")
        val dataTimer = Date().time
        val hoje = adFormatTimer.format(dataTimer)
        // run only scopes the locals. All preference values are read here, before the request
        // starts, so the response handler sees the marks as they were at load time even after it
        // writes new ones.
        run {
            // Country code kept by AdmobPais, or "nada" when absent; it is matched by substring
            // against each banner's country list from the server.
            val admobpais: String =
                if (AdmobPais(this@Sobre).dadosUsuario["admob"] == null) "nada" else AdmobPais(
                    this@Sobre
                ).dadosUsuario["admob"] as String

            //Admob banner bottom -  Dia
            var banner1: String =
                if (Banner1(this@Sobre).dadosUsuario["banner1"] == null) "day" else Banner1(this@Sobre).dadosUsuario["banner1"] as String
            // Same default rule as banner1: "day" when unset, otherwise the last day key saved for
            // this slot.
            var banner2: String =
                if (Banner2(this@Sobre).dadosUsuario["banner2"] == null) "day" else Banner2(this@Sobre).dadosUsuario["banner2"] as String
            var banner3: String =
                if (Banner3(this@Sobre).dadosUsuario["banner3"] == null) "day" else Banner3(this@Sobre).dadosUsuario["banner3"] as String
            var banner4: String =
                if (Banner4(this@Sobre).dadosUsuario["banner4"] == null) "day" else Banner4(this@Sobre).dadosUsuario["banner4"] as String

            //Abrir app APP - Dia
            var abertura: String =
                if (Abertura(this@Sobre).dadosUsuario["abertura"] == null) hoje else Abertura(
                    this@Sobre
                ).dadosUsuario["abertura"] as String

            //Admob entre telas - Dia
            var adsday: String =
                if (Interst(this@Sobre).dadosUsuario["interst"] == null) hoje else Interst(this@Sobre).dadosUsuario["interst"] as String

            // Stays null unless the Premiado helper holds a value.
            var previstaPremiado: String? = null
            if (Premiado(this@Sobre).dadosUsuario["premiado"] != null) previstaPremiado =
                Premiado(this@Sobre).dadosUsuario["premiado"]
            // The four slots are mutually exclusive: each branch below makes one VISIBLE and the
            // other three GONE before loading, so at most one banner shows.
            val adView = findViewById<AdView>(R.id.adView)
            val adView2 = findViewById<AdView>(R.id.adView2)
            val adView3 = findViewById<AdView>(R.id.adView3)
            val adView4 = findViewById<AdView>(R.id.adView4)

            //FACEBOOK BANNER;
            val adContainer = findViewById<RelativeLayout>(R.id.ad_container)
            // The Facebook container is hidden only in the osdois branch when that network is
            // inactive; other branches leave its visibility as the layout defines it.
            val bannerContainer = findViewById<LinearLayout>(R.id.banner_container_facebook)

            // Volley delivers both callbacks on the main thread, which is why they can change view
            // visibility directly.
            val queue = Volley.newRequestQueue(this)
            // GET of a JSON array; only element 0 is read. An empty array makes getJSONObject(0)
            // throw, which the surrounding catch swallows, leaving every slot as laid out.
            val getAds = JsonArrayRequest(
                Request.Method.GET,
                "http://adsconfig.example:8080/dashboard/php/openfire/adsmanagercartao.json",
                null,
                { obj ->

                    Log.e("ADSVER", obj.toString())
                    // One try covers the whole response, so any parse failure stops the remaining
                    // steps, including the TempoAds timestamp write.
                    try {
                        val ads: String? = obj.getJSONObject(0).optString("ads")
                        val timelineads: String? = obj.getJSONObject(0).optString("timelineads")
                        val timelineadstipo: String? =
                            obj.getJSONObject(0).optString("timelineadstipo")
                        val facebook: String? = obj.getJSONObject(0).optString("facebook")
                        val admob: String? = obj.getJSONObject(0).optString("admob")
                        val adcolony: String? = obj.getJSONObject(0).optString("adcolony")
                        val zona: String? = obj.getJSONObject(0).optString("zona")
                        val tipo: String? = obj.getJSONObject(0).optString("tipo")
                        val banner1pais = obj.getJSONObject(0).optString("banner1pais")
                        val banner2pais = obj.getJSONObject(0).optString("banner2pais")
                        val banner3pais = obj.getJSONObject(0).optString("banner3pais")
                        val banner4pais = obj.getJSONObject(0).optString("banner4pais")
                        val aberturapais: String? =
                            obj.getJSONObject(0).optString("aberturapais")
                        val interstpais: String? = obj.getJSONObject(0).optString("interstpais")
                        val premiadopais: String? =
                            obj.getJSONObject(0).optString("premiadopais")
                        val filtropais: String? = obj.getJSONObject(0).optString("filtropais")
                        // Selects the banner network. "1facebook", "1adcolony" and "1admob" each
                        // use a single network if its flag is "ativo"; "osdois" runs all three;
                        // any other value, or null, changes no ad view.
                        when (timelineadstipo) {
                            "1facebook" -> {
                                if (facebook == "ativo") {

                                    BannerFacebook().runAdsFacebook(this)
                                }
                            }
                            "1adcolony" -> {
                                if (adcolony == "ativo") {

                                    // zona and tipo are passed through unchanged from the server
                                    // object.
                                    MyAdColonyAd().rodarAdColonyAd(this, zona, tipo)
                                }
                            }
                            "1admob" -> {
                                // Banner waterfall: slots are tried in order 1 to 4, and the first
                                // not yet marked today, or whose country list contains admobpais,
                                // is shown and marked with today's key. Example: banner1 marked
                                // today and banner1pais lacking the country, banner2 last marked
                                // on an earlier day, so adView2 shows and Banner2 is stamped.
                                if (admob == "ativo") {

                                    // a banner is used when it was not marked today yet or when its country list has the country
                                    //BANNER 1
                                    if (banner1 != hoje || banner1pais.contains(admobpais)) {

                                        // Marking before loading makes the next screen load on the
                                        // same day skip this slot unless its country list matches.
                                        Banner1(this).salvarMensagemPreferencia(hoje)
                                        adView.visibility = View.VISIBLE
                                        adView2.visibility = View.GONE
                                        adView3.visibility = View.GONE
                                        adView4.visibility = View.GONE
                                        adView.loadAd(AdRequest.Builder().build())
                                    } else if (banner2 != hoje || banner2pais.contains(admobpais)) {

                                        Banner2(this).salvarMensagemPreferencia(hoje)
                                        adView2.visibility = View.VISIBLE
                                        adView.visibility = View.GONE
                                        adView3.visibility = View.GONE
                                        adView4.visibility = View.GONE
                                        adView2.loadAd(AdRequest.Builder().build())
                                    } else if (banner3 != hoje || banner3pais.contains(admobpais)) {

                                        Banner3(this).salvarMensagemPreferencia(hoje)
                                        adView3.visibility = View.VISIBLE
                                        adView.visibility = View.GONE
                                        adView2.visibility = View.GONE
                                        adView4.visibility = View.GONE
                                        adView3.loadAd(AdRequest.Builder().build())
                                    } else if (banner4 != hoje || banner4pais.contains(admobpais)) {

                                        Banner4(this).salvarMensagemPreferencia(hoje)
                                        adView4.visibility = View.VISIBLE
                                        adView.visibility = View.GONE
                                        adView3.visibility = View.GONE
                                        adView2.visibility = View.GONE
                                        adView4.loadAd(AdRequest.Builder().build())
                                    } else if (ads == "ads5") {
                                        // Cursor helper whose stored value names the slot to show
                                        // now. Each branch below advances it: ads1 to ads2, ads2
                                        // to ads3, ads3 to ads4, ads4 back to ads1.
                                        val escolherAdsBanner = EscolherAdsBanner(this@Sobre)
                                        var banner = escolherAdsBanner.dadosUsuario["banner"]
                                        // First use starts the rotation at ads1 and persists it,
                                        // and the following when then immediately advances it to
                                        // ads2.
                                        if (banner == null) {
                                            banner = "ads1"
                                            escolherAdsBanner.salvarMensagemPreferencia(banner)
                                        }
                                        // Example: stored "ads3" shows adView3 and saves "ads4";
                                        // the next load shows adView4 and saves "ads1". A stored
                                        // value outside ads1 to ads4 matches no branch, so
                                        // visibility stays as it was and the cursor never moves.
                                        when (banner) {
                                            "ads1" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads2")
                                                adView.visibility = View.VISIBLE
                                                adView2.visibility = View.GONE
                                                adView3.visibility = View.GONE
                                                adView4.visibility = View.GONE
                                                adView.loadAd(
                                                    AdRequest.Builder().build()
                                                )
                                            }
                                            "ads2" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads3")
                                                adView2.visibility = View.VISIBLE
                                                adView.visibility = View.GONE
                                                adView3.visibility = View.GONE
                                                adView4.visibility = View.GONE
                                                adView2.loadAd(
                                                    AdRequest.Builder().build()
                                                )
                                            }
                                            "ads3" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads4")
                                                adView3.visibility = View.VISIBLE
                                                adView.visibility = View.GONE
                                                adView2.visibility = View.GONE
                                                adView4.visibility = View.GONE
                                                adView3.loadAd(
                                                    AdRequest.Builder().build()
                                                )
                                            }
                                            "ads4" -> {
                                                escolherAdsBanner.salvarMensagemPreferencia("ads1")
                                                adView4.visibility = View.VISIBLE
                                                adView.visibility = View.GONE
                                                adView3.visibility = View.GONE
                                                adView2.visibility = View.GONE
                                                adView4.loadAd(
                                                    AdRequest.Builder().build()
                                                )
                                            }
                                        }
                                    } else {
                                        //banner gone
                                        adView2.visibility = View.GONE
                                        adView.visibility = View.GONE
                                        adView4.visibility = View.GONE
                                        adView3.visibility = View.GONE
                                    }
                                }
                            }
                            "osdois" -> {
                                // osdois can show several networks at once: each inactive network
                                // has its container hidden, and AdMob picks a slot directly from
                                // the ads value without the daily marks or the country lists.
                                if (adcolony == "ativo") {

                                    MyAdColonyAd().rodarAdColonyAd(this, zona, tipo)
                                } else {

                                    //disable adcolony
                                    adContainer.visibility = View.GONE
                                }

                                if (facebook == "ativo") {

                                    BannerFacebook().runAdsFacebook(this)
                                } else {
                                    //disable facebook
                                    bannerContainer.visibility = View.GONE
                                }

                                if (admob == "ativo") {
                                    // Fixed mapping: ads1 to ads4 select adView to adView4; any
                                    // other value, including "ads5", hides all four.
                                    when (ads) {
                                        "ads1" -> {
                                            adView.visibility = View.VISIBLE
                                            adView2.visibility = View.GONE
                                            adView3.visibility = View.GONE
                                            adView4.visibility = View.GONE
                                            adView.loadAd(AdRequest.Builder().build())
                                        }
                                        "ads2" -> {
                                            adView2.visibility = View.VISIBLE
                                            adView.visibility = View.GONE
                                            adView3.visibility = View.GONE
                                            adView4.visibility = View.GONE
                                            adView2.loadAd(AdRequest.Builder().build())
                                        }
                                        "ads3" -> {
                                            adView3.visibility = View.VISIBLE
                                            adView.visibility = View.GONE
                                            adView2.visibility = View.GONE
                                            adView4.visibility = View.GONE
                                            adView3.loadAd(AdRequest.Builder().build())
                                        }
                                        "ads4" -> {
                                            adView4.visibility = View.VISIBLE
                                            adView.visibility = View.GONE
                                            adView3.visibility = View.GONE
                                            adView2.visibility = View.GONE
                                            adView4.loadAd(AdRequest.Builder().build())
                                        }
                                        else -> {
                                            adView2.visibility = View.GONE
                                            adView.visibility = View.GONE
                                            adView4.visibility = View.GONE
                                            adView3.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } //banner bottom

                        // intersticial
                        val timer: String? = obj.getJSONObject(0).optString("enabled")
                        // TempoAds stores a millisecond timestamp under the key "ads"; only the
                        // first time is recorded here, and an existing value is left untouched.
                        val tempoAds = TempoAds(this)

                        // If reading the stored value throws, the catch overwrites it with the
                        // current time, so a bad entry is replaced rather than left in place.
                        try {

                            var data = tempoAds.dadosUsuario["ads"]
                            //ultima vez que apareceu
                            if (data == null) {
                                // Date().time is milliseconds since the epoch, saved as a decimal
                                // string.
                                data = Date().time.toString()

                                tempoAds.salvarMensagemPreferencia(data)
                            }
                        } catch (e: Exception) {
                            tempoAds.salvarMensagemPreferencia(Date().time.toString())
                        }

                        // premiado
                        val premiadofac: String? =
                            obj.getJSONObject(0).optString("premiadofac")
                        val premiadoadm: String? =
                            obj.getJSONObject(0).optString("premiadoadm")
                        val premiadocol: String? =
                            obj.getJSONObject(0).optString("premiadocol")
                        val tempoaip: String? = obj.getJSONObject(0).optString("tempoaip")

                        //// INTERSTICIAL ////
                        val aberturatipo: String? =
                            obj.getJSONObject(0).optString("aberturatipo")
                        val intersttipo: String? = obj.getJSONObject(0).optString("intersttipo")
                        val premiadotipo: String? =
                            obj.getJSONObject(0).optString("premiadotipo")
                    } catch (e: Exception) {
                    }
                },
                {
                    // Network or HTTP failure path: all four AdMob slots are hidden, while the
                    // Facebook and AdColony containers keep their layout visibility.
                    Log.e("LALALALA26", it.toString())

                    //se não fizer consulta;


                    //disable banner
                    adView2.visibility = View.GONE
                    adView.visibility = View.GONE
                    adView4.visibility = View.GONE
                    adView3.visibility = View.GONE
                }
            )
            // The request runs asynchronously, so loadAds returns before any ad decision is made.
            queue.add(getAds)
        }
    }

    /**
     * Restores a card by number. Empty input and inputs shorter than 13 characters are rejected
     * inline through the field's error text, so 12 characters shows the error while 13 or more
     * triggers the database lookup.
     */
    fun recuperar(v: View?) {
        if (recuperar.text.toString().length == 0) {
            recuperar.error = getString(R.string.vazio)
        } else if (recuperar.text.length < 13) {
            recuperar.error = "ERROR < 13"
        } else {

            // The typed text becomes a child key under ListaCartoes. Firebase path keys may not
            // contain . # $ [ or ], and child throws for such input before any lookup starts.
            val cartaoRef =
                FirebaseDatabase.getInstance().reference.child("ListaCartoes")
                    .child(recuperar.text.toString())

            // checks whether the entered card exists
            val eventListener = object : ValueEventListener {
                // Single-value listener: it fires once with the node's current data and is then
                // removed, so later database changes do not re-trigger navigation.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // The card exists when the node under its number holds any data; a missing
                    // node leads to the not-found toast.
                    if (dataSnapshot.exists()) {
                        // The text is read again at callback time, so edits made while the query
                        // was pending are what gets compared and saved.
                        if (pegarConfig == recuperar.text.toString()) {
                            Toast.makeText(
                                this@Sobre,
                                getString(R.string.dados_salvos),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            // Re-entering the number already in use only confirms with a toast:
                            // nothing is saved and the screen stays open.
                            return
                        }
                        // Persists the new number through Salvar before navigating, so the next
                        // screen can read it from storage.
                        salvarConfig.salvarUsuarioPreferencia(recuperar.text.toString())
                        Toast.makeText(
                            this@Sobre,
                            getString(R.string.mensagem_dados),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        val intent = Intent(this@Sobre, DetailActivity::class.java)

                        startActivity(intent)
                        // Finishing removes this screen from the back stack, so Back from
                        // DetailActivity does not return here.
                        finish()
                    } else {
                        Toast.makeText(
                            this@Sobre,
                            getString(R.string.mensagem_ao_encontrou),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }

                // Cancellation, for example a permission denial, is ignored: the user gets no
                // message and the input stays as typed.
                override fun onCancelled(databaseError: DatabaseError) {}
            }
            // Registering the listener starts the read; the result arrives later on the main
            // thread, after recuperar has returned.
            cartaoRef.addListenerForSingleValueEvent(eventListener)
        }
    }
}
