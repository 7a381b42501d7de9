package com.peltefen.cashmanager.integrar

import kotlinx.coroutines.delay

// 5초 대기 후 ChatPublicoMqtt 백그라운드 작업 실행.
suspend fun ChatPublicoMqtt.runDelayedTask() {
    // The delay suspends only this coroutine, so the task starts 5 seconds after the call without
    // blocking the thread.
    delay(5_000)
    ChatPublicoMqttTask(this).execute()
}
