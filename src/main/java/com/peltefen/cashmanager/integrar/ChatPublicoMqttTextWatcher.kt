/*
 * Sends a "digitando" typing event over the shared socket to the current group on each text
 * change, carrying the sender's name, photo, the group name and a message text.
 */
package com.peltefen.cashmanager.integrar

import android.text.Editable
import android.text.TextWatcher
import org.json.JSONObject

class ChatPublicoMqttTextWatcher(private val chat: ChatPublicoMqtt) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // When the field is emptied, the fixed text "otakus" replaces the message and the emit is
        // posted to the UI thread.
        if (chat.mensagemEdit!!.text!!.length == 0) {
            chat.runOnUiThread {
                try {
                    val obj = JSONObject()

                    obj.put("nome", chat.nome)
                    obj.put("foto", chat.foto)
                    obj.put("mensagem", "otakus")
                    obj.put("nomegrupo", ChatPublicoMqtt.nomegrupo)

                    MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, obj.toString())
                } catch (e: Exception) {
                }
            }
        } else {
            try {
                val obj = JSONObject()

                // Sets the shared group name before it goes into the payload, and it stays set for
                // later events.
                if (ChatPublicoMqtt.nomegrupo == null) ChatPublicoMqtt.nomegrupo = "Chat Otaku"

                obj.put("nome", chat.nome)
                obj.put("foto", chat.foto)
                obj.put("mensagem", chat.mensagemEdit!!.text.toString())
                obj.put("nomegrupo", ChatPublicoMqtt.nomegrupo)

                // Only drafts shorter than 60 characters are broadcast, so a 59-character text is
                // sent and a 60-character one is not.
                if (chat.mensagemEdit!!.text!!.length < 60) MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, obj.toString())
            } catch (e: Exception) {
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
