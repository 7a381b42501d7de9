/*
 * Fetches music for the chat through MyExoplayer2. The background step only posts that call onto
 * the UI thread and returns at once.
 */
package com.peltefen.cashmanager.integrar

import android.os.AsyncTask

import com.peltefen.cashmanager.base.MyExoplayer2

class ChatPrivadoMqttPegarMusicasTask internal constructor(private val chat: ChatPrivadoMqtt) :
    AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        chat.runOnUiThread { MyExoplayer2().pegarMusicas(chat) }
        return null
    }
}
