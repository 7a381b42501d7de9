/*
 * Keeps process-wide mutable state in one companion object: user and data identifiers, loaded ad
 * objects, shared views, ad-provider selector strings and assorted on/off flags. Any class can
 * read or overwrite these fields directly, with no synchronization, so the last write wins and
 * values last only as long as the process.
 */
package com.peltefen.cashmanager.integrar

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

import io.github.rockerhieu.emojicon.EmojiconEditText

class Variaveis {

    companion object{
        var nomeID: String? = null
        var emailID: String? = null
        var dadosID: String? = null
        var dadosComentaris: String? = null
        @JvmField var pegarDadosLista: String? = null
        var mInterstitialAd: InterstitialAd? = null
        var mRewardedAd: RewardedAd? = null
        var rewardedInterstitialAd: RewardedInterstitialAd? = null
        /**
         * A view stored here stays referenced after its screen goes away, until it is set back to
         * null.
         */
        var exitText: EmojiconEditText? = null
        var myRecyclerView: RecyclerView? = null
        var saldoP: String? = null
        var idItem: Int? = null
        var myTime:  String="60"
        var paraPararTempo:  Boolean =true


        var ativarBotao: Boolean? = false


        var contarPosts: Int? = 100
        var comentairosL: Boolean? = true
        /**
         * This is a var despite its constant-style name, so it can be changed at runtime.
         */
        var LOAD_VIEW_SET_COUNT = 10

        @JvmField  var redirecionar = true

        /**
         * ArrayList(10) only reserves capacity, so the list starts empty, and the List type gives
         * readers no way to add to it.
         */
        var listaMensagemComentarios: List<ModelMensagem2> = ArrayList(10)
        var cantarTempo: Int? = 0

        var paraCurtidas = true
        var adsEnable :String?="disabled"
        var adsValor :String?="ads1"
        var esperarMais = true
        var zona1: String? = "YOUR_ADCOLONY_ZONE_ID"
        var tipo1: String? = "banner"

        var ads4Enabeld = true
        var admob1: String? = "admob"
        var inmobi1: String? = "inmobi"
        var facebook1: String? ="facebook"
        var facebookIdBanner: String? = "YOUR_FACEBOOK_PLACEMENT_ID"
        var timelineads1: String?="timelineads"
        var timelineadstipo1: String?="1admob"

        var desativarAds: Boolean =true
        var myOtacoins: Int? = null
        var fecharvideoaudio  = true
        var umaVezAds = true
        var adColony1: String?="adColony"

        var paraAPPblo: String?="null"

        var nivelados: Int? = null
    }



}
