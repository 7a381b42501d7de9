package com.peltefen.cashmanager.integrar

import androidx.recyclerview.widget.RecyclerView

class ChatPrivadoMqttScrollListener internal constructor(private val mqtt: ChatPrivadoMqtt) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only upward scrolls can request older messages.
        if (dy < 0) {
            // Fires when the first item is fully visible and the adapter holds at least the
            // current limit, meaning more may exist.
            if (mqtt.linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() + 1 == 1 && mqtt.mAdapter2!!.itemCount >= mqtt.limite!!) {
                // Grows the page by 100; for example, a limit of 100 becomes 200 before reloading.
                mqtt.limite = mqtt.limite!! + 100
                mqtt.mAdapter2!!.paginaAnterior = true
                mqtt.loadMensagens(mqtt.emailPrivado!!)
            }
        }
    }
}
