package com.peltefen.cashmanager.integrar

import android.os.AsyncTask

import com.peltefen.cashmanager.base.MyExoplayer2

class ChatPublicoMqttTask internal constructor(private val mqtt: ChatPublicoMqtt) :
    AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        // the background music of the group, on the UI thread
        mqtt.runOnUiThread { MyExoplayer2().pegarMusicas(mqtt) }
        return null
    }
}
