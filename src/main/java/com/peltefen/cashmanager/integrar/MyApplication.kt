package com.peltefen.cashmanager.integrar

import android.app.Application
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.firebase.FirebaseApp
import com.peltefen.cashmanager.integrar.salvos.AdmobPais
import com.peltefen.cashmanager.integrar.salvos.IdiomaPais
import java.net.URISyntaxException
import java.util.Locale

/**
 * Saves the device's language and country (presence reports them, the banners compare the
 * country) and opens the two socket.io connections that the chats and notifications use.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        val pais = Locale.getDefault().country
        IdiomaPais(this).salvarMensagemPreferencia(Locale.getDefault().language, pais)
        // A locale with no country leaves the saved banner country as it was.
        if (pais.isNotEmpty()) AdmobPais(this).salvarMensagemPreferencia(pais)
        try {
            // The sockets live in the companion, so one already set is reused and only connected
            // again.
            if (socket == null) {
                socket = IO.socket("http://api-server.example:3300")
            }
            socket!!.connect()
            if (socketprivado == null) {
                socketprivado = IO.socket("http://webserver.example:2222")
            }
            socketprivado!!.connect()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    companion object {
        var socket: Socket? = null
        var socketprivado: Socket? = null
        // false for ten seconds after EnviarNotif sends one
        var esperar: Boolean? = true
        var saberActivity: Int? = null
    }
}
