/*
 * Saves the message font preference through the chat's fontes whenever a style radio button is
 * checked. Bold and italic keep the user's stored colour, while normal, riscado and sobrinhado set
 * the colour to black with their own style code.
 */
package com.peltefen.cashmanager.integrar

import android.widget.RadioGroup

import com.peltefen.cashmanager.R

class ChatPrivadoMqttFonteCheckedListener internal constructor(private val chat: ChatPrivadoMqtt) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // The cast needs dadosUsuario to hold a String under "cor". Any other ID falls through
            // and nothing is saved.
            R.id.bold -> {
                chat.fontes!!.salvarMensagemPreferencia(
                    chat.fontes!!.dadosUsuario["cor"] as String,
                    "b"
                )
            }
            R.id.italic -> {
                chat.fontes!!.salvarMensagemPreferencia(
                    chat.fontes!!.dadosUsuario["cor"] as String,
                    "i"
                )
            }
            R.id.normal -> {
                chat.fontes!!.salvarMensagemPreferencia("black", "")
            }
            R.id.riscado -> {
                chat.fontes!!.salvarMensagemPreferencia("black", "strike")
            }
            R.id.sobrinhado -> {
                chat.fontes!!.salvarMensagemPreferencia("black", "u")
            }
        }
    }
}
