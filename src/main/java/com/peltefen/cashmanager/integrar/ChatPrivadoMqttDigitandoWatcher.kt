/*
 * Sends a typing notice over the private socket on every text change in the chat's message field.
 * An empty field sends the marker "vazio". Otherwise the message is a rotating emoji followed by
 * the current text, or by the text stored at the last change under 60 characters. Every notice
 * carries name, photo and both emails and is emitted as "digitando" with the two emails joined as
 * the target. Any exception is swallowed.
 */
package com.peltefen.cashmanager.integrar

import android.text.Editable
import android.text.TextWatcher

import org.json.JSONObject

class ChatPrivadoMqttDigitandoWatcher internal constructor(
    private val chat: ChatPrivadoMqtt
) : TextWatcher {
    /**
     * Steps through four values, one step per non-empty change, so that successive notices differ
     * even when the text does not.
     */
    private var emojiDigitando = "\uD83D\uDE04"
    private var textoDigitando = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (chat.mensagemEdit!!.text.length == 0) {
            try {
                val obj = JSONObject()
                obj.put("nome", ChatPrivadoMqtt.nome)
                obj.put("foto", ChatPrivadoMqtt.imagem)
                obj.put("mensagem", "vazio")
                obj.put("email", ChatPrivadoMqtt.email)
                obj.put("myemail", chat.emailPrivado)
                MyApplication.socketprivado?.emit("digitando", ChatPrivadoMqtt.email + chat.emailPrivado, obj.toString())
            } catch (e: Exception) {

            }

        } else {

            val obj = JSONObject()

            try {
                if (emojiDigitando == "\uD83D\uDE04") {//feliz
                    emojiDigitando = "\uD83D\uDE42"
                } else if (emojiDigitando == "\uD83D\uDE42") {//meio feliz
                    emojiDigitando = "\uD83D\uDE03"
                } else if (emojiDigitando == "\uD83D\uDE03") {
                    emojiDigitando = "\uD83D\uDE10"
                } else if (emojiDigitando == "\uD83D\uDE10") {
                    emojiDigitando = "\uD83D\uDE04"
                }

                // At 60 characters or more, textoDigitando is left as it was, so a 75-character
                // field still sends the text stored at the last change under 60.
                if (chat.mensagemEdit!!.text.length < 60) {
                    textoDigitando = chat.mensagemEdit!!.text.toString()
                    obj.put("nome", ChatPrivadoMqtt.nome)
                    obj.put("foto", ChatPrivadoMqtt.imagem)
                    obj.put("mensagem", emojiDigitando + " " + textoDigitando)
                    obj.put("email", ChatPrivadoMqtt.email)
                    obj.put("myemail", chat.emailPrivado)
                } else {
                    obj.put("nome", ChatPrivadoMqtt.nome)
                    obj.put("foto", ChatPrivadoMqtt.imagem)
                    obj.put("mensagem", emojiDigitando + " " + textoDigitando)
                    obj.put("email", ChatPrivadoMqtt.email)
                    obj.put("myemail", chat.emailPrivado)
                }
                MyApplication.socketprivado?.emit("digitando", ChatPrivadoMqtt.email + chat.emailPrivado, obj.toString())
            } catch (e: Exception) {
            }

        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
