package com.peltefen.cashmanager.integrar

import android.os.AsyncTask

class ChatPrivadoMqttFazerUploadTask internal constructor(private val mqtt: ChatPrivadoMqtt) :
    AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        // The background thread only posts the upload back to the UI thread, so the upload itself
        // runs on the main thread.
        mqtt.runOnUiThread(Runnable { mqtt.fazerUploadTodos() })
        return null
    }

}
