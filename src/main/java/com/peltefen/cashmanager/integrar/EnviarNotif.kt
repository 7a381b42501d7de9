/*
 * Emits a notification over MyApplication.socketprivado at most once per ten seconds. The payload
 * is a JSON string of name, message and image, sent along with the separate email argument.
 * MyApplication.esperar is the gate: it is cleared before the emit and set back by a coroutine
 * after 10 seconds.
 */
package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class EnviarNotif {

    @Throws(JSONException::class)
    fun enviar(
        nome:String,
        outroEmails:String,
        foto: String,
        mensagem: String,
        email:String
    ){
        val mensa = JSONObject()
        mensa.put(
            "nome",
            nome
        )
        mensa.put(
            "mensagem",
            mensagem
        )
        mensa.put(
            "imagem",
            foto
        )
        // The "email" key holds outroEmails; the email parameter goes only to emit.
        mensa.put("email", outroEmails)

        // Calls that arrive while esperar is false are dropped, not queued.
        if (MyApplication.esperar!!) {
            MyApplication.esperar = false


            MyApplication.socketprivado!!.emit("notificar", mensa.toString(), email)

            GlobalScope.launch {
                delay(10000)
                // allow the next notification after 10 seconds
                MyApplication.esperar = true
            }
        }
    }
}
