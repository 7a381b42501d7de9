package com.peltefen.cashmanager.integrar

import android.text.Editable
import android.text.TextWatcher

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class ChatPrivadoMqttDigitandoWatcher internal constructor(
    private val mqtt: ChatPrivadoMqtt,
    private val paraDigiat: Ref.ObjectRef<String>,
    private val paraDigiat2: Ref.ObjectRef<String>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // An empty field sends the placeholder "vazio" so the other side can clear its typing
        // indicator.
        if (mqtt.mensagemEdit!!.text.length == 0) {
            try {
                val obj = JSONObject()
                obj.put("nome", ChatPrivadoMqtt.nome)
                obj.put("foto", ChatPrivadoMqtt.imagem)
                obj.put("mensagem", "vazio")
                obj.put("email", ChatPrivadoMqtt.email)
                obj.put("myemail", mqtt.emailPrivado)
                val mSocketchat = MyApplication.socketprivado
                // The event key joins both emails, so each private conversation gets its own
                // channel.
                mSocketchat?.emit("digitando", ChatPrivadoMqtt.email + mqtt.emailPrivado, obj.toString())
            } catch (e: Exception) {

            }

        } else {

            val obj = JSONObject()

            try {
                // Each keystroke moves the prefix one step along a four-emoji cycle, so repeated
                // events look animated; any other value stays unchanged.
                if (paraDigiat.element == "\uD83D\uDE04") {//feliz
                    paraDigiat.element = "\uD83D\uDE42"
                } else if (paraDigiat.element == "\uD83D\uDE42") {//meio feliz
                    paraDigiat.element = "\uD83D\uDE03"
                } else if (paraDigiat.element == "\uD83D\uDE03") {
                    paraDigiat.element = "\uD83D\uDE10"
                } else if (paraDigiat.element == "\uD83D\uDE10") {
                    paraDigiat.element = "\uD83D\uDE04"
                }

                // At 60 characters or more the text snapshot is no longer refreshed, so the last
                // shorter text is resent with the new emoji.
                if (mqtt.mensagemEdit!!.text.length < 60) {
                    paraDigiat2.element = mqtt.mensagemEdit!!.text.toString()
                    obj.put("nome", ChatPrivadoMqtt.nome)
                    obj.put("foto", ChatPrivadoMqtt.imagem)
                    obj.put("mensagem", paraDigiat.element + " " + paraDigiat2.element)
                    obj.put("email", ChatPrivadoMqtt.email)
                    obj.put("myemail", mqtt.emailPrivado)
                } else {
                    obj.put("nome", ChatPrivadoMqtt.nome)
                    obj.put("foto", ChatPrivadoMqtt.imagem)
                    obj.put("mensagem", paraDigiat.element + " " + paraDigiat2.element)
                    obj.put("email", ChatPrivadoMqtt.email)
                    obj.put("myemail", mqtt.emailPrivado)
                }
                val mSocketchat = MyApplication.socketprivado
                mSocketchat?.emit("digitando", ChatPrivadoMqtt.email + mqtt.emailPrivado, obj.toString())
            } catch (e: Exception) {
            }

        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
