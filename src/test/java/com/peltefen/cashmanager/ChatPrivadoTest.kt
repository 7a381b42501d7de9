/*
 * Drives the private chat screen under Robolectric as Ana talking to Bia, checking what reaches
 * the server tables, Bia's websocket rooms and her notification channel. Every test builds the
 * screen through chat(), which saves Ana as the current user and Bia as the other user before the
 * activity exists. sala() plays Bia's end of a room and collects what arrives into a list that the
 * test thread reads. CopyOnWriteArrayList is used because socket callbacks add from their own
 * threads while the test reads. The tests cover sending and receiving, paged history, the typing
 * indicator, font styles with keyboard pictures, and delayed background music.
 */
package com.peltefen.cashmanager

import android.content.ClipDescription
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.server.Servidores
import java.util.concurrent.CopyOnWriteArrayList

class ChatPrivadoTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val ana = "1700000000001"
    private val bia = "1700000000002"

    // Ana's chat with Bia
    private fun chat(): ChatPrivadoMqtt {
        // Both users are saved before buildActivity, so they already exist when setup() takes the
        // activity through create, start and resume.
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia(ana, "Ana", "")
        DadosBase(app).salvarDadosOutroUsuario(bia, "Bia", "")
        return Robolectric.buildActivity(ChatPrivadoMqtt::class.java).setup().get()
    }

    // Bia's side of a websocket room
    private fun sala(caminho: String, recebidas: MutableList<String>): WebSocket {
        // This flag is set on the socket's listener thread and polled by esperar. The method
        // therefore hands back a socket whose handshake has completed, so later sends are not
        // lost.
        var aberta = false
        // The room name is the URL path. For example, privado/$ana$bia becomes
        // privado/17000000000011700000000002.
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("ws://webserver.example:2223/$caminho").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { aberta = true }
            override fun onMessage(webSocket: WebSocket, text: String) { recebidas.add(text) }
        })
        esperar { aberta }
        return socket
    }

    private fun mensagens(chat: ChatPrivadoMqtt) = chat.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun messagesAreStoredDeliveredLiveAndTheConversationUpdated() {
        val chat = chat()
        val recebidas = CopyOnWriteArrayList<String>()
        // The message room path puts Ana's id first, then Bia's.
        val daBia = sala("privado/$ana$bia", recebidas)
        // This wait is given a longer limit of 15 than the other waits.
        esperar(15) { MyApplication.esperar!! }
        val notificacoes = CopyOnWriteArrayList<String>()
        // This listens on the event noti followed by Bia's id, where a sent message is expected to
        // notify her.
        val socketDaBia = outroCliente("http://webserver.example:2222", "noti$bia" to notificacoes)
        esperar { chat.webSocket != null }
        aguardar()

        chat.mensagemEdit!!.setText("Oi Bia")
        chat.findViewById<View>(R.id.enviar).performClick()
        // All three effects of one send are awaited together, each exactly once: the stored row,
        // the copy in Bia's room and the notification to Bia.
        esperar { Servidores.dados.tabela("mensagensPrivadas").size == 1 && recebidas.size == 1 && notificacoes.size == 1 }
        // With no font option chosen, the stored text is wrapped only in the black font tag.
        assertEquals("<font color='black'>Oi Bia</font>", Servidores.dados.tabela("mensagensPrivadas").single()["mensagem"])
        assertEquals("Ana", JSONObject(recebidas.single()).getString("nome"))
        esperar { Servidores.dados.tabela("conversas").size == 1 }
        val conversa = Servidores.dados.tabela("conversas").single()
        // The conversation row keeps the last text, Ana's id in alertamensagens and the state
        // Enviado.
        assertEquals(listOf("Oi Bia", ana, "Enviado"), listOf(conversa["ultimamensagem"], conversa["alertamensagens"], conversa["visualizado"]))
        assertTrue(textos(mensagens(chat)).contains("Oi Bia"))

        // Bia's message is pushed through her room and must appear in Ana's list without any
        // reload.
        daBia.send(JSONObject().put("nome", "Bia").put("email", bia).put("mensagem", "Oi Ana").toString())
        esperar { textos(mensagens(chat)).contains("Oi Ana") }
        // Code 1000 is the normal WebSocket closure. Both connections are closed so they don't
        // outlive the test.
        daBia.close(1000, null)
        socketDaBia.disconnect()
    }

    @Test
    fun historyLoadsTheLast100AndGrowsWhenScrolledToTheTop() {
        // Bia sends 101 messages to Ana, and each one is awaited before the next so the table
        // grows one row at a time.
        for (n in 1..101) {
            WebViewPostGet().postString("http://servidor.example:8080/dashboard/php/openfire/enviarmensagemprivada.php", app,
                mapOf("email" to bia, "emailoutro" to ana, "nome" to "Bia", "mensagem" to "Mensagem $n"))
            esperar { Servidores.dados.tabela("mensagensPrivadas").size == n }
        }
        val chat = chat()
        val lista = mensagens(chat)
        // The first load shows 100 of the 101 stored rows.
        esperar { lista.adapter!!.itemCount == 100 }
        // Scrolling far past the top must raise the limit from 100 to 200 and reload, bringing in
        // the 101st row.
        lista.scrollBy(0, -1000000)
        esperar { lista.adapter!!.itemCount == 101 }
        assertEquals(200, chat.limite)
        esperar { textos(lista).contains("Mensagem 2") }
    }

    @Test
    fun typingGoesOutWithItsEmojiCycleAndTheOtherSidesTypingShows() {
        val chat = chat()
        val recebidas = CopyOnWriteArrayList<String>()
        // The typing room path is the reverse of the message room: Bia's id first, then Ana's.
        val escuta = sala("$bia$ana", recebidas)
        esperar { MyApplication.socketprivado!!.connected() }
        // Each setText sends one typing message, so five texts give five messages. The final empty
        // text goes out as the word vazio.
        for (texto in listOf("O", "Ol", "Ola", "Olaa", "")) {
            chat.mensagemEdit!!.setText(texto)
        }
        esperar { recebidas.size == 5 }
        // Each non-empty text gets the next emoji prefix in a cycle, with four different prefixes
        // over the four texts.
        assertEquals(listOf("\uD83D\uDE42 O", "\uD83D\uDE03 Ol", "\uD83D\uDE10 Ola", "\uD83D\uDE04 Olaa", "vazio"),
            recebidas.map { JSONObject(it).getString("mensagem") })
        // myemail names the sender, Ana.
        assertEquals(ana, JSONObject(recebidas[0]).getString("myemail"))
        escuta.close(1000, null)

        val socketDaBia = outroCliente("http://webserver.example:2222")
        esperar { chat.webSocketDigitando != null }
        aguardar()
        // Bia emits on digitando to the room Ana-then-Bia with a JSON body whose mensagem is shown
        // as is.
        socketDaBia.emit("digitando", "$ana$bia", JSONObject().put("mensagem", "\uD83D\uDE04 Oi").toString())
        val digitando = chat.findViewById<TextView>(R.id.digitando)
        esperar { digitando.visibility == View.VISIBLE }
        assertEquals("\uD83D\uDE04 Oi", digitando.text)
        socketDaBia.emit("digitando", "$ana$bia", JSONObject().put("mensagem", "vazio").toString())
        // A vazio body hides the indicator again with GONE.
        esperar { digitando.visibility == View.GONE }
        socketDaBia.disconnect()
    }

    @Test
    fun fontChoicesStyleTheMessageAndKeyboardPicturesAreSent() {
        val chat = chat()
        val fontes = chat.findViewById<RadioGroup>(R.id.fontes)
        // Each option id is paired with the stored form of the text x. Bold, italic, sobrinhado
        // and riscado wrap the black font tag in b, i, u and strike, and normal leaves it bare.
        val estilos = listOf(R.id.bold to "<b><font color='black'>x</font></b>", R.id.italic to "<i><font color='black'>x</font></i>",
            R.id.sobrinhado to "<u><font color='black'>x</font></u>", R.id.riscado to "<strike><font color='black'>x</font></strike>",
            R.id.normal to "<font color='black'>x</font>")
        for ((n, estilo) in estilos.withIndex()) {
            fontes.check(estilo.first)
            chat.mensagemEdit!!.setText("x")
            // fazerUploadTodos is called directly instead of through the send button.
            chat.fazerUploadTodos()
            esperar { Servidores.dados.tabela("mensagensPrivadas").size == n + 1 }
        }
        // The rows are compared in insertion order, so the five styles must be stored in the order
        // they were sent.
        assertEquals(estilos.map { it.second }, Servidores.dados.tabela("mensagensPrivadas").map { it["mensagem"] })

        val info = EditorInfo()
        // The field's input connection for this EditorInfo is what the keyboard commits content
        // through.
        val entrada = chat.mensagemEdit!!.onCreateInputConnection(info)!!
        val gif = InputContentInfoCompat(Uri.parse("content://teclado/gif/1"), ClipDescription("gif", arrayOf("image/gif")),
            Uri.parse("http://cdn.example/risada.gif"))
        // The third Uri is the link the keyboard offers for the picture. commitContent returning
        // true means the field accepted it, and the link must land in the imagem column of a sixth
        // row.
        assertTrue(InputConnectionCompat.commitContent(entrada, info, gif, 0, null))
        esperar { Servidores.dados.tabela("mensagensPrivadas").size == 6 }
        assertEquals("http://cdn.example/risada.gif", Servidores.dados.tabela("mensagensPrivadas").last()["imagem"])
    }

    @Test
    fun backgroundMusicStartsAfterFiveSeconds() {
        // Bia's post carries only an audio link, which the chat screen is expected to play as
        // background music.
        EnviarAlertas().enviarAlerta(app, "Bia", "Música", "", bia, "", "0", "http://mediahost.example/files/uploads/m.mp3", "", "", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == 1 }
        val chat = chat()
        val player = chat.findViewById<PlayerView>(R.id.video_view2)
        // The player is checked only after the full five seconds have passed.
        Thread.sleep(5000)
        esperar { player.player != null }
    }
}
