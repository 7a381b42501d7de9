/*
 * Maps each formatting radio button in the chat to a saved message style: strike-through,
 * underline and plain always use the colour black, while bold and italic reuse the colour stored
 * under "cor" in the user data.
 */
package com.peltefen.cashmanager.integrar

import android.widget.RadioGroup
import com.peltefen.cashmanager.R

class ChatPublicoMqttFontesListener(private val chat: ChatPublicoMqtt) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.riscado -> chat.fontes!!.salvarMensagemPreferencia("black", "strike")
            R.id.sobrinhado -> chat.fontes!!.salvarMensagemPreferencia("black", "u")
            R.id.bold -> chat.fontes!!.salvarMensagemPreferencia(chat.fontes!!.dadosUsuario["cor"] as String, "b")
            R.id.italic -> chat.fontes!!.salvarMensagemPreferencia(chat.fontes!!.dadosUsuario["cor"] as String, "i")
            R.id.normal -> chat.fontes!!.salvarMensagemPreferencia("black", "")
        }
    }
}
