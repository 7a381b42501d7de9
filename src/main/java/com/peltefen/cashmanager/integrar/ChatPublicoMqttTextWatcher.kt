package com.peltefen.cashmanager.integrar

import android.text.Editable
import android.text.TextWatcher
import org.json.JSONObject

class ChatPublicoMqttTextWatcher(private val mqtt: ChatPublicoMqtt) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // When the field is emptied, a fixed marker message is still emitted on the UI thread so
        // listeners receive an update.
        if (mqtt.mensagemEdit!!.text!!.length == 0) {
            mqtt.runOnUiThread {
                try {
                    val objReceive = JSONObject()

                    objReceive.put("nome", mqtt.nome)
                    objReceive.put("foto", mqtt.foto)
                    objReceive.put("mensagem", "otakus")
                    objReceive.put("nomegrupo", ChatPublicoMqtt.nomegrupo)

                    MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, objReceive.toString())
                } catch (e: Exception) {
                }
            }
        } else {
            // JSON or socket failures are swallowed, so typing never throws from the watcher.
            try {
                val objReceive = JSONObject()

                // Defaults the group name before the payload is built, so the "nomegrupo" field is
                // never null here.
                if (ChatPublicoMqtt.nomegrupo == null) ChatPublicoMqtt.nomegrupo = "Chat Otaku"

                objReceive.put("nome", mqtt.nome)
                objReceive.put("foto", mqtt.foto)
                objReceive.put("mensagem", mqtt.mensagemEdit!!.text.toString())
                objReceive.put("nomegrupo", ChatPublicoMqtt.nomegrupo)

                // Typing events are only sent while the text is under 60 characters; longer input
                // stops the emits.
                if (mqtt.mensagemEdit!!.text!!.length < 60) MyApplication.socket?.emit("digitando", ChatPublicoMqtt.idGrupo, objReceive.toString())
            } catch (e: Exception) {
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}
