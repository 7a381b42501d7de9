package com.peltefen.cashmanager.integrar

import android.os.AsyncTask

import com.peltefen.cashmanager.base.MyExoplayer2

class ChatPublicoMqttTask internal constructor(private val chat: ChatPublicoMqtt) :
    AsyncTask<Void, Void, Void>() {

    /**
     * Hands all the work to the UI thread at once, so the background thread itself does nothing
     * else.
     */
    override fun doInBackground(vararg params: Void): Void? {
        // the background music of the group, on the UI thread
        chat.runOnUiThread { MyExoplayer2().pegarMusicas(chat) }
        return null
    }
}
