/*
 * Waits five seconds, then starts the task that fetches the chat's music.
 */
package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay

suspend fun pegarMusicasAposAtraso(chat: ChatPrivadoMqtt) {
    delay(5000L)
    ChatPrivadoMqttPegarMusicasTask(chat).execute()
}
