/*
 * Loads older messages when an upward scroll reaches the top of the chat list.
 */
package com.peltefen.cashmanager.integrar

import androidx.recyclerview.widget.RecyclerView

class ChatPrivadoMqttScrollListener internal constructor(private val chat: ChatPrivadoMqtt) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy < 0) {
            // This runs only when at least limite items are loaded. For example, limite 100 with
            // 100 items raises limite to 200, flags a previous page and reloads.
            if (chat.linearLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0 && chat.mAdapter2!!.itemCount >= chat.limite!!) {
                chat.limite = chat.limite!! + 100
                chat.mAdapter2!!.paginaAnterior = true
                chat.loadMensagens(chat.emailPrivado!!)
            }
        }
    }
}
