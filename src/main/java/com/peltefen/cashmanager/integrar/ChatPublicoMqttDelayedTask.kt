package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay

// Runs the group chat's background task after five seconds.
suspend fun ChatPublicoMqtt.runDelayedTask() {
    // The delay suspends only this coroutine, so the task starts 5 seconds after the call without
    // blocking the thread.
    delay(5_000)
    ChatPublicoMqttTask(this).execute()
}
