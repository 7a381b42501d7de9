/*
 * After a socket failure, waits five seconds, reconnects only if a socket was passed, then sets
 * conectarNovo.
 */
package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay
import okhttp3.WebSocket

suspend fun ChatPrivadoMqtt.SocketListener.onFailure(
    webSocket: WebSocket?,
    chat: ChatPrivadoMqtt
) {
    delay(5000L)
    if (webSocket != null) {
        chat.instantiateWebSocket(activity)
    }
    chat.conectarNovo = true
}
