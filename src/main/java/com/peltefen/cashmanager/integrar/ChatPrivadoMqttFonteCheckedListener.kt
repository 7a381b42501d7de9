package com.peltefen.cashmanager.integrar

import android.widget.RadioGroup

import com.peltefen.cashmanager.R

class ChatPrivadoMqttFonteCheckedListener internal constructor(private val mqtt: ChatPrivadoMqtt) :
    RadioGroup.OnCheckedChangeListener {

    /**
     * Bold and italic keep the user's saved colour; the other styles reset to black.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.bold -> {
                // The cast throws if "cor" is missing or is not a String.
                mqtt.fontes!!.salvarMensagemPreferencia(
                    mqtt.fontes!!.dadosUsuario["cor"] as String,
                    "b"
                )
            }
            R.id.italic -> {
                mqtt.fontes!!.salvarMensagemPreferencia(
                    mqtt.fontes!!.dadosUsuario["cor"] as String,
                    "i"
                )
            }
            R.id.normal -> {
                mqtt.fontes!!.salvarMensagemPreferencia("black", "")
            }
            R.id.riscado -> {
                mqtt.fontes!!.salvarMensagemPreferencia("black", "strike")
            }
            R.id.sobrinhado -> {
                mqtt.fontes!!.salvarMensagemPreferencia("black", "u")
            }
        }
    }
}
