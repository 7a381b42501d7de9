package com.peltefen.cashmanager.integrar

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import kotlinx.coroutines.delay

// The socket.io join notice: after five seconds the join line is hidden and a toast is shown.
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
