package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay

suspend fun ChatPrivadoMqtt.SocketListenerDigitando.onFailure(
    mqtt: ChatPrivadoMqtt
) {
    // Waits five seconds before retrying the typing socket.
    delay(5000L)
    if (mqtt.webSocketDigitando != null) {
        mqtt.instantiateWebSocketDigitando(activity)
    }
    // The flag is set even when the typing socket was null and nothing was reopened.
    mqtt.conectarNovo2 = true
}
