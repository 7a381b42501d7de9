package com.peltefen.cashmanager.integrar

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import kotlinx.coroutines.delay

// Socket.IO 입장 알림: 5초 후 입장 표시를 숨기고 토스트를 띄움.
suspend fun ChatPublicoMqtt.showDelayedToast(entrada: LinearLayout, nome: String, uniu: String) {
    // The delay suspends without blocking; view and toast work then moves to the UI thread.
    delay(5_000)
    runOnUiThread {
        entrada.visibility = View.GONE
        val toast = Toast.makeText(
            this,
            "$nome $uniu",
            Toast.LENGTH_SHORT
        )
        // Placing the toast at the top keeps it clear of the message input.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }
}
