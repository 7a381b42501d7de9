/*
 * Loads older chat messages when the user scrolls up until the top row is fully visible, by
 * raising the message limit and reloading the group.
 */
package com.peltefen.cashmanager.integrar

import androidx.recyclerview.widget.RecyclerView

class ChatPublicoMqttScrollListener(private val chat: ChatPublicoMqtt) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy < 0) {
            // true when the top row is fully visible
            if (chat.linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0) {
                // Fewer items than the limit means the last load returned everything, so no
                // further page is asked for.
                if (chat.mAdapter2!!.itemCount >= chat.limite!!) {
                    chat.limite = chat.limite!! + 100
                    chat.mAdapter2!!.paginaAnterior = true
                    chat.loadMensagens(ChatPublicoMqtt.idGrupo!!)
                }
            }
        }
    }
}
