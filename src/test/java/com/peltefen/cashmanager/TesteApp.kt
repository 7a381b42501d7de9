package com.peltefen.cashmanager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.NetworkDispatcher
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.peltefen.cashmanager.base.OnlineOffLine
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.Host
import standin.server.Servidores

/**
 * The tests' shared set-up: the host's servers up before the app starts, emptied for each test;
 * and a wait that runs the main looper until the servers' answers have arrived.
 */
@RunWith(RobolectricTestRunner::class)
abstract class TesteApp {

    @Before
    fun iniciar() {
        // Robolectric drops MediaPlayer's media after each test, so the host is set up again
        // before every one.
        Host.iniciar()
        // Stored rows, uploads, ads, the offline switch and the delay are all reset, so one test's
        // settings never reach the next.
        Servidores.dados.limpar()
        Servidores.uploads().clear()
        Servidores.anuncios(null)
        Servidores.fora(false)
        Servidores.demora(0)
    }

    /** Runs the main looper until the condition holds. */
    fun esperar(segundos: Int = 10, condicao: () -> Boolean) {
        // With the default 10 s the limit is 10000 ms from now.
        val limite = System.currentTimeMillis() + segundos * 1000
        // A condition already true returns before the looper runs at all.
        while (!condicao()) {
            // A timeout fails the test with this message instead of hanging it.
            assertTrue("still waiting after $segundos s", System.currentTimeMillis() < limite)
            // Idling runs what background threads posted to the main thread; the sleep gives those
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A user as the app registers one: the profile saved, then reported online. */
    fun entrar(email: String, nome: String) {
        PreferenciasSalvarDados(RuntimeEnvironment.getApplication()).salvarUsuarioPreferencia(email, nome, "http://cdn.example/$nome.png")
        OnlineOffLine().online(RuntimeEnvironment.getApplication())
        esperar { Servidores.dados.tabela("usuarios").any { it["email"] == email && it["nome"] == nome && it["modo"] == "online" } }
    }

    /** Taps a dialog's button; the dialog answers through the main looper. */
    fun tocar(dialogo: android.app.AlertDialog, botao: Int) {
        dialogo.getButton(botao).performClick()
        // The dialog's click is handled through the looper, so it runs before the test looks
        // again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Another user's socket.io connection (IO.socket alone would share the app's). */
    fun outroCliente(url: String, vararg eventos: Pair<String, MutableList<String>>): Socket {
        val opcoes = IO.Options()
        opcoes.forceNew = true
        val socket = IO.socket(url, opcoes)
        for ((evento, recebidos) in eventos) {
            // Every listened event must carry an argument; only the first one is recorded, as
            // text.
            socket.on(evento) { recebidos.add(it[0].toString()) }
        }
        // Listeners are registered before connecting, so events sent right at connection are not
        // missed.
        socket.connect()
        esperar { socket.connected() }
        return socket
    }

    /** Runs the main looper a while, for what must not happen. */
    fun aguardar(milissegundos: Long = 500) {
        // Never fails; the caller checks afterwards that nothing has changed.
        val limite = System.currentTimeMillis() + milissegundos
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Volley's live request threads, which a queue leaves running until it is stopped. */
    fun filas() = Thread.getAllStackTraces().keys.count { it is NetworkDispatcher && it.isAlive }

    /** Pulls a list down to refresh it, as a user's swipe does. */
    fun puxar(swipe: SwipeRefreshLayout) {
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").also { it.isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The visible texts under a view. */
    fun textos(view: View): List<String> {
        // A hidden view yields nothing, its children included; empty texts are skipped.
        if (view.visibility != View.VISIBLE) {
            return emptyList()
        }
        val lista = ArrayList<String>()
        if (view is TextView && view.text.isNotEmpty()) {
            lista.add(view.text.toString())
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                lista.addAll(textos(view.getChildAt(i)))
            }
        }
        return lista
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servidores() {
            // Starts the servers before any test's activity is created.
            Host.iniciar()
        }
    }
}
