/*
 * Exercises the app's banner and full-screen ad logic under Robolectric. Each test serves an ad
 * configuration through servir, then opens the add-card form or the about screen. It then checks
 * which ad container was filled and what dates, times and choices were written to the saved
 * preferences. Banner checks read the AdView placed in the paraAdview slot through bannerMostrado,
 * which takes the AdView shown before so it can tell a fresh load from the old one. Tests that
 * call servir a second time rely on later screens reading the newest configuration.
 */
package com.peltefen.cashmanager

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdView
import com.peltefen.cashmanager.adsterceiros.AdmobNewView
import com.peltefen.cashmanager.adsterceiros.BannerFacebook2
import com.peltefen.cashmanager.integrar.Variaveis
import com.peltefen.cashmanager.integrar.salvos.AdmobPais
import com.peltefen.cashmanager.integrar.salvos.Banner1
import com.peltefen.cashmanager.integrar.salvos.Banner2
import com.peltefen.cashmanager.integrar.salvos.Banner3
import com.peltefen.cashmanager.integrar.salvos.Banner4
import com.peltefen.cashmanager.integrar.salvos.EscolherAdsBanner
import com.peltefen.cashmanager.integrar.salvos.TempoAds
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import standin.server.Servidores
import java.text.SimpleDateFormat
import java.util.Date

class AnunciosTest : TesteApp() {
    /**
     * Today's date in the yyyyMMdd form that the Banner1 to Banner4 stores are expected to hold
     * once their banner has been shown.
     */
    private val hoje = SimpleDateFormat("yyyyMMdd").format(Date())

    /**
     * Starts from defaults: every network is active, the rotation key is ads5, and banners b1 to
     * b4 are each tied to BR. The caller's pairs are appended after these, so a repeated name such
     * as ads or enabled overrides the default, because JSONObject.put replaces an existing name.
     */
    private fun servir(vararg campos: Pair<String, String>) {
        val config = JSONObject()
        for ((nome, valor) in listOf("admob" to "ativo", "facebook" to "ativo", "adcolony" to "ativo", "ads" to "ads5",
                "banner01" to "b1", "banner02" to "b2", "banner03" to "b3", "banner04" to "b4",
                "banner1pais" to "BR", "banner2pais" to "BR", "banner3pais" to "BR", "banner4pais" to "BR",
                "bannerfacebookid" to "fb-id", "bannerfacebooktipo" to "banner2", "zona" to "zona1", "tipo" to "banner",
                "enabled" to "enabled", "interst01" to "i1") + campos) {
            config.put(nome, valor)
        }
        // The object is wrapped in a one-element JSON array before being handed to
        // Servidores.anuncios.
        Servidores.anuncios(JSONArray().put(config).toString())
    }

    /**
     * Sets up DetailActivity before the form, so the form opens with whatever state the launcher
     * leaves behind; only the form activity is returned.
     */
    private fun formulario(): AdicionarClientes {
        Robolectric.buildActivity(DetailActivity::class.java).setup()
        return Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
    }

    private fun bannerMostrado(activity: AdicionarClientes, anterior: AdView?): String {
        val lugar = activity.findViewById<RelativeLayout>(R.id.paraAdview)
        // With a previous AdView, the condition holds only once the slot has exactly one child and
        // that child is a different object; with null, the first banner placed is enough.
        esperar { lugar.childCount == 1 && lugar.getChildAt(0) !== anterior }
        // The cast assumes the single child is an AdView; its ad unit id is one of the served
        // values b1 to b4.
        return (lugar.getChildAt(0) as AdView).adUnitId
    }

    @Test
    fun mainScreenShowsTheFirstBannerNotMarkedToday() {
        servir("timelineadstipo" to "1admob")
        val activity = formulario()
        assertEquals("b1", bannerMostrado(activity, null))
        // Showing a banner stamps its own store with today's date under its key, and an ads time
        // is written in TempoAds too.
        assertEquals(hoje, Banner1(activity).getDadosUsuario()["banner1"])
        assertNotNull(TempoAds(activity).getDadosUsuario()["ads"])
    }

    @Test
    fun bannersStepThroughTheDayMarkersThenRotateWithAds5() {
        servir("timelineadstipo" to "1admob")
        val activity = formulario()
        var banner = bannerMostrado(activity, null)
        val primeiraVez = TempoAds(activity).getDadosUsuario()["ads"]
        val vistos = mutableListOf(banner)
        // Six reloads after the first banner. b1 to b4 are taken in order while each is unmarked.
        // After that all four carry today's date and ads5 rotation restarts at b1, so seven
        // showings give b1, b2, b3, b4, b1, b2, b3 and leave the stored choice at ads4.
        for (i in 1..6) {
            // The AdView shown now is captured before loadAds so bannerMostrado can tell the new
            // one apart.
            val anterior = activity.findViewById<RelativeLayout>(R.id.paraAdview).getChildAt(0) as AdView
            AdmobNewView(activity).loadAds()
            vistos.add(bannerMostrado(activity, anterior))
        }
        assertEquals(listOf("b1", "b2", "b3", "b4", "b1", "b2", "b3"), vistos)
        assertEquals(listOf(hoje, hoje, hoje, hoje), listOf(Banner1(activity).getDadosUsuario()["banner1"],
            Banner2(activity).getDadosUsuario()["banner2"], Banner3(activity).getDadosUsuario()["banner3"], Banner4(activity).getDadosUsuario()["banner4"]))
        assertEquals("ads4", EscolherAdsBanner(activity).getDadosUsuario()["banner"])
        // The banner reloads leave the ads time as it was after the form opened.
        assertEquals(primeiraVez, TempoAds(activity).getDadosUsuario()["ads"])

        // a banner whose country list holds the saved country is shown even when marked
        AdmobPais(activity).salvarMensagemPreferencia("BR")
        val anterior = activity.findViewById<RelativeLayout>(R.id.paraAdview).getChildAt(0) as AdView
        AdmobNewView(activity).loadAds()
        // The rotation had reached ads4, yet the next showing is b1 rather than b4.
        assertEquals("b1", bannerMostrado(activity, anterior))
    }

    @Test
    @Config(qualifiers = "pt")
    fun aLanguageWithoutARegionLeavesTheBannersRotating() {
        // With only the pt language qualifier, the second load still moves from b1 to b2.
        servir("timelineadstipo" to "1admob")
        val activity = formulario()
        val primeiro = bannerMostrado(activity, null)
        val anterior = activity.findViewById<RelativeLayout>(R.id.paraAdview).getChildAt(0) as AdView
        AdmobNewView(activity).loadAds()
        assertEquals(listOf("b1", "b2"), listOf(primeiro, bannerMostrado(activity, anterior)))
    }

    @Test
    fun otherTypesShowFacebookAdColonyOrTheChosenAdmobBanner() {
        // 1facebook puts one view in the Facebook container and records the served
        // bannerfacebookid, while the AdMob slot stays empty.
        servir("timelineadstipo" to "1facebook")
        val facebook = formulario()
        val caixa = facebook.findViewById<LinearLayout>(R.id.banner_container_facebook)
        esperar { caixa.childCount == 1 }
        assertEquals(View.VISIBLE, caixa.visibility)
        assertEquals("fb-id", Variaveis.facebookIdBanner)
        assertEquals(0, facebook.findViewById<RelativeLayout>(R.id.paraAdview).childCount)

        servir("timelineadstipo" to "1adcolony")
        val adcolony = formulario()
        // requested, then hidden: the network never fills
        esperar { adcolony.findViewById<View>(R.id.ad_container).visibility == View.GONE }

        // osdois with ads3 picks the third AdMob banner, and with facebook inativo the Facebook
        // container stays hidden.
        servir("timelineadstipo" to "osdois", "ads" to "ads3", "facebook" to "inativo")
        val osdois = formulario()
        assertEquals("b3", bannerMostrado(osdois, null))
        assertEquals(View.GONE, osdois.findViewById<View>(R.id.banner_container_facebook).visibility)

        // BannerFacebook2 can also be pointed at any container directly; it makes the container
        // visible and adds one view.
        val outraCaixa = LinearLayout(osdois)
        BannerFacebook2().runAdsFacebook(osdois, outraCaixa)
        assertEquals(View.VISIBLE, outraCaixa.visibility)
        assertEquals(1, outraCaixa.childCount)
    }

    @Test
    fun aboutScreenBranchesOverItsFourBanners() {
        // The launcher is set up once first; each about screen opened afterwards is expected to
        // show exactly one of its four banners.
        Robolectric.buildActivity(DetailActivity::class.java).setup()
        val adViews = listOf(R.id.adView, R.id.adView2, R.id.adView3, R.id.adView4)
        // Returns the ids among the four AdView slots that are currently visible.
        fun visiveis(activity: Sobre) = adViews.filter { activity.findViewById<View>(it).visibility == View.VISIBLE }

        servir("timelineadstipo" to "1admob")
        // Each new about screen shows the next unmarked slot in order, adView through adView4,
        // mirroring b1 to b4 on the form.
        for (esperado in adViews) {
            val sobre = Robolectric.buildActivity(Sobre::class.java).setup().get()
            esperar { visiveis(sobre).size == 1 }
            assertEquals(listOf(esperado), visiveis(sobre))
        }
        // all four marked today: ads5 rotates from ads1
        val rodando = Robolectric.buildActivity(Sobre::class.java).setup().get()
        esperar { visiveis(rodando).size == 1 }
        assertEquals(listOf(R.id.adView), visiveis(rodando))
        // With all four marked, the screen shows adView and stores ads2 as the next rotation
        // choice.
        assertEquals("ads2", EscolherAdsBanner(rodando).dadosUsuario["banner"])

        // osdois with ads2 shows only adView2. The AdColony and Facebook containers are both gone
        // because both networks are inativo.
        servir("timelineadstipo" to "osdois", "ads" to "ads2", "adcolony" to "inativo", "facebook" to "inativo")
        val osdois = Robolectric.buildActivity(Sobre::class.java).setup().get()
        esperar { visiveis(osdois).size == 1 }
        assertEquals(listOf(R.id.adView2), visiveis(osdois))
        assertEquals(View.GONE, osdois.findViewById<View>(R.id.ad_container).visibility)
        assertEquals(View.GONE, osdois.findViewById<View>(R.id.banner_container_facebook).visibility)

        // no config: every banner hidden
        Servidores.anuncios("<html>erro</html>")
        val erro = Robolectric.buildActivity(Sobre::class.java).setup().get()
        esperar { visiveis(erro).isEmpty() }
    }

    @Test
    fun fullScreenAdLoadsOnlyOnceTheTimeGapHasPassed() {
        // nenhum sets no banner type, yet the form still writes an ads time, which becomes the
        // start of the gap.
        servir("timelineadstipo" to "nenhum")
        val activity = formulario()
        val tempoAds = TempoAds(activity)
        esperar { tempoAds.getDadosUsuario()["ads"] != null }
        val inicio = tempoAds.getDadosUsuario()["ads"]

        // within Variaveis.myTime seconds of that time: nothing
        AdsTelaCheia(activity).loadAdsTimeline()
        aguardar()
        assertEquals(inicio, tempoAds.getDadosUsuario()["ads"])

        // past the gap: the config is asked, an interstitial requested and the time kept
        tempoAds.salvarMensagemPreferencia((Date().time - Variaveis.myTime.toLong() * 1000 - 1).toString())
        AdsTelaCheia(activity).loadAdsTimeline()
        // A write within the last five seconds shows that the gap was accepted and the time was
        // reset.
        esperar { tempoAds.getDadosUsuario()["ads"]!!.toLong() > Date().time - 5000 }
        assertEquals("enabled", Variaveis.adsEnable)
        aguardar()
        // The request is made, but Variaveis.mInterstitialAd is still null after the wait.
        assertNull(Variaveis.mInterstitialAd)

        // with the config's enabled off, no request even after the gap
        servir("timelineadstipo" to "nenhum", "enabled" to "disabled")
        val antiga = (Date().time - Variaveis.myTime.toLong() * 1000 - 1).toString()
        tempoAds.salvarMensagemPreferencia(antiga)
        AdsTelaCheia(activity).loadAdsTimeline()
        esperar { Variaveis.adsEnable == "disabled" }
        // The old time is kept unchanged, so the reset happens only on the enabled path.
        assertEquals(antiga, tempoAds.getDadosUsuario()["ads"])
    }
}
