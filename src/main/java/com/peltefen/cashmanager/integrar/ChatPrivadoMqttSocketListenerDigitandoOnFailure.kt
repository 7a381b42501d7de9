/*
 * After a typing-socket failure, waits five seconds, reconnects if a socket exists, then sets
 * conectarNovo2.
 */
package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay

suspend fun ChatPrivadoMqtt.SocketListenerDigitando.onFailure(
    chat: ChatPrivadoMqtt
) {
    delay(5000L)
    if (chat.webSocketDigitando != null) {
        chat.instantiateWebSocketDigitando(activity)
    }
    chat.conectarNovo2 = true
}
