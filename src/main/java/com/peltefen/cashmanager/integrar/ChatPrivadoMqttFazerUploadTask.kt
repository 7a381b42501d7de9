/*
 * Runs the chat's bulk upload, though the background step only posts fazerUploadTodos back onto
 * the UI thread.
 */
package com.peltefen.cashmanager.integrar

import android.os.AsyncTask

class ChatPrivadoMqttFazerUploadTask internal constructor(private val chat: ChatPrivadoMqtt) :
    AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        chat.runOnUiThread { chat.fazerUploadTodos() }
        return null
    }

}
