package com.peltefen.cashmanager.integrar

import android.content.Context

/**
 * Credits the author of a post with otacoins for a heart on it (ganharotacoins.php).
 */
class GanharOtavoins {

    /**
     * Sends the author's email and the post's three media links. Nothing is returned to the
     * caller.
     */
    fun otacoins(context: Context, email: String, audio: String, video: String, imagem: String) {
        WebViewPostGet().postString(
            "http://feeds.example:8080/dashboard/php/openfire/ganharotacoins.php",
            context,
            mapOf("email" to email, "audio" to audio, "video" to video, "imagem" to imagem)
        )
    }
}
