package com.peltefen.cashmanager.integrar

import androidx.recyclerview.widget.RecyclerView

class ChatPublicoMqttScrollListener(private val mqtt: ChatPublicoMqtt) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Negative dy means scrolling toward the top of the list.
        if (dy < 0) {
            // Adding 1 makes the first position 1-based, so the check below is true when the top
            // row is fully visible.
            val firstVisibleItem: Int = mqtt.linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() + 1
            if (firstVisibleItem == 1) {
                // A full page means older messages may remain; raising limite by 100 each time
                // lets the reload fetch a larger window.
                if (mqtt.mAdapter2!!.itemCount >= mqtt.limite!!) {
                    mqtt.limite = mqtt.limite!! + 100
                    mqtt.mAdapter2!!.paginaAnterior = true
                    mqtt.loadMensagens(ChatPublicoMqtt.idGrupo!!)
                }
            }
        }
    }
}
