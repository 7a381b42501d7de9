/*
 * Checks the conversation list fragment that the home activity hosts when myItem is 0. Rows are
 * posted to the server the way the other side's chat would store them. conversa() posts one row
 * and waits for the table to grow by exactly one, and conversas() builds the home and returns it
 * with the Conversas fragment's view. The tests cover unseen marking, name lookup, opening a chat
 * and marking it seen, the offline copy, reload on notification, deletion, teardown with work in
 * flight, the empty state and blocked users.
 */
package com.peltefen.cashmanager

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.cashmanager.base.BoqueioAsync
import com.peltefen.cashmanager.base.Conversas
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.base.UsuariosListaOline
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.ChatPublicoMqtt
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.WebViewPostGet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.server.Servidores
import java.util.concurrent.CopyOnWriteArrayList

class ConversasTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()


    // a conversation as the other side's chat records it
    private fun conversa(de: String, nome: String, para: String, nomePara: String, mensagem: String) {
        // The count is taken before the post, so the wait recognises this post's row even when
        // earlier rows exist.
        val antes = Servidores.dados.tabela("conversas").size
        WebViewPostGet().postString("http://servidor.example:8080/dashboard/php/openfire/conversas.php", app, mapOf(
            "ultimamensagem" to mensagem, "nome" to nome, "nomeoutro" to nomePara, "foto" to "", "imagemoutro" to "",
            "imagem" to "", "email" to de, "emailoutro" to para, "visualizado" to "Enviado", "tempo" to "hoje", "alertamensagens" to de))
        esperar { Servidores.dados.tabela("conversas").size == antes + 1 }
    }

    private fun conversas(): Pair<PrinciapalActivity, View> {
        // myItem is set before building, so the home opens on the Conversas fragment.
        PrinciapalActivity.myItem = 0
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        // single() fails the test if the home hosts no Conversas fragment or more than one.
        return home to home.supportFragmentManager.fragments.filterIsInstance<Conversas>().single().requireView()
    }

    @Test
    fun listMarksUnseenFetchesMissingNamesAndATapOpensTheChatAsSeen() {
        // Ana enters last, so she is the signed-in user when the list opens.
        entrar("1700000000002", "Bia")
        entrar("1700000000003", "Caio")
        // The &, + and = in the text check that the message survives form encoding unchanged.
        conversa("1700000000002", "Bia", "1700000000001", "Ana", "Oi Ana & Caio + 1=2")
        // Caio's row records the literal name null, yet the list must still show Caio.
        conversa("1700000000003", "null", "1700000000001", "Ana", "Tudo bem?")
        entrar("1700000000001", "Ana")
        val (home, tela) = conversas()
        val lista = tela.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(lista).containsAll(listOf("Bia", "Oi Ana & Caio + 1=2", "Caio", "Tudo bem?")) }
        // vermensa, the empty-list prompt, stays hidden because conversations exist.
        assertEquals(View.GONE, tela.findViewById<View>(R.id.vermensa).visibility)
        val bia = (0 until lista.childCount).map { lista.getChildAt(it) }.first { textos(it).contains("Bia") }
        // An unseen row uses the azul drawable as its background and shows the naovisualizado
        // mark.
        assertEquals(R.drawable.azul, shadowOf(bia.background).createdFromResId)
        assertEquals(View.VISIBLE, bia.findViewById<View>(R.id.naovisualizado).visibility)

        // A tap starts ChatPrivadoMqtt and stores Bia as the other user.
        bia.performClick()
        assertEquals(ChatPrivadoMqtt::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("1700000000002", DadosBase(app).outroUsuario("email"))
        // Opening writes a row keyed by Ana's email, marked Visualizado with alerts cleared, and
        // keeps the last message with its special characters.
        esperar { Servidores.dados.tabela("conversas").any { it["email"] == "1700000000001" && it["visualizado"] == "Visualizado" } }
        assertEquals("", Servidores.dados.tabela("conversas").first { it["email"] == "1700000000001" }["alertamensagens"])
        assertEquals("Oi Ana & Caio + 1=2", Servidores.dados.tabela("conversas").first { it["email"] == "1700000000001" }["ultimamensagem"])
    }

    @Test
    fun aConversationUnderTheOwnNameOpensWithTheFetchedProfile() {
        entrar("1700000000002", "Bia")
        // Bia's row is recorded under Ana's own name, so opening it must fetch Bia's real name and
        // photo.
        conversa("1700000000002", "Ana", "1700000000001", "Ana", "Oi")
        entrar("1700000000001", "Ana")
        val (home, tela) = conversas()
        val lista = tela.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(lista).contains("Bia") }
        lista.getChildAt(0).performClick()
        // The chat starts only after the profile answer, so the test waits for a started activity
        // instead of reading it at once.
        esperar { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("Bia", DadosBase(app).outroUsuario("nome"))
        // The photo link comes from the fetched profile, because the row's own photo field was
        // empty.
        assertEquals("http://cdn.example/Bia.png", DadosBase(app).outroUsuario("foto"))
    }

    @Test
    fun offlineCopyFirstAndOnErrorThenDeleteAndTheNotificationRefresh() {
        entrar("1700000000001", "Ana")
        // The saved copy uses the key conversas and holds the same fields the server rows have.
        DadosOffline().gravarFile("conversas", """[{"id":"9","nome":"Guardada","foto":"","email":"1700000000005","tempo":"ontem",""" +
            """"visualizado":"Visualizado","imagem":"","ultimamensagem":"Mensagem guardada","alertamensagens":"","nomeoutro":"Ana","imagemoutro":""}]""", app)
        // With the server down, the list can only come from the saved copy.
        Servidores.fora(true)
        val (_, tela) = conversas()
        val lista = tela.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(lista).contains("Mensagem guardada") }
        // The copy is checked again after the failed request has had time to fail, so an error
        // must not clear it.
        aguardar()
        assertTrue(textos(lista).contains("Guardada"))

        Servidores.fora(false)
        conversa("1700000000002", "Bia", "1700000000001", "Ana", "Nova")
        // a notification to this user reloads the list
        val outro = outroCliente("http://webserver.example:2222")
        outro.emit("notificar", "{}", "1700000000001")
        esperar { textos(lista).contains("Nova") }
        outro.disconnect()

        // The trash icon asks for confirmation, and only the positive button deletes. The server's
        // single row must be gone afterwards.
        lista.getChildAt(0).findViewById<View>(R.id.lixeira).performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        esperar { Servidores.dados.tabela("conversas").isEmpty() }
    }

    @Test
    fun aSwipeOrANotificationAfterTheHomeClosedDoesNothingAndLeavesNoRequestRunning() {
        entrar("1700000000001", "Ana")
        // This is the listener count on Ana's noti channel before the home exists. After the home
        // is destroyed the count must be back at this number.
        val ouvintes = MyApplication.socketprivado?.listeners("noti1700000000001")?.size ?: 0
        PrinciapalActivity.myItem = 0
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup()
        val tela = home.get().supportFragmentManager.fragments.filterIsInstance<Conversas>().single().requireView()
        esperar { tela.findViewById<View>(R.id.vermensa).visibility == View.VISIBLE }
        aguardar()
        // The request count is taken once the screen is idle. After the swipe and teardown it must
        // fall back to this value.
        val filasAntes = filas()
        puxar(tela.findViewById(R.id.swipe))
        // The home is destroyed right after the swipe, while its reload may still be under way.
        home.pause().stop().destroy()
        assertEquals(ouvintes, MyApplication.socketprivado!!.listeners("noti1700000000001").size)
        val falhas = CopyOnWriteArrayList<Throwable>()
        val antes = Thread.getDefaultUncaughtExceptionHandler()
        // Errors on any thread are collected instead of crashing, so a late callback reaching the
        // destroyed screen shows up in falhas.
        Thread.setDefaultUncaughtExceptionHandler { _, erro -> falhas.add(erro) }
        val outro = outroCliente("http://webserver.example:2222")
        outro.emit("notificar", "{}", "1700000000001")
        // This gives late answers time to arrive while the collecting handler is still installed.
        aguardar(4500)
        outro.disconnect()
        Thread.setDefaultUncaughtExceptionHandler(antes)
        assertEquals(emptyList<Throwable>(), falhas)
        esperar { filas() <= filasAntes }
    }

    @Test
    fun withNoConversationsItOffersTheOnlineListAndThePublicChat() {
        entrar("1700000000001", "Ana")
        val (home, tela) = conversas()
        esperar { tela.findViewById<View>(R.id.vermensa).visibility == View.VISIBLE }
        // bucarOnline opens the online user list, and chatpub opens the public chat with the group
        // otaku_animes.
        tela.findViewById<View>(R.id.bucarOnline).performClick()
        assertEquals(UsuariosListaOline::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        tela.findViewById<View>(R.id.chatpub).performClick()
        assertEquals(ChatPublicoMqtt::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("otaku_animes", ChatPublicoMqtt.idGrupo)
    }

    @Test
    fun aBlockedUserIsSentToTheProfileInsteadOfChatting() {
        entrar("1700000000002", "Bia")
        conversa("1700000000002", "Bia", "1700000000001", "Ana", "Oi")
        entrar("1700000000001", "Ana")
        // This adds a block row for Ana's email.
        WebViewPostGet().postString("http://appserver.example:8080/dashboard/php/openfire/bloqueios.php", app,
            mapOf("email" to "1700000000001", "foto" to "nada", "nome" to "nada", "pontos" to "500"))
        esperar { Servidores.dados.tabela("bloqueios").size == 1 }
        // pegarBlock first reads nao and turns to sim only later, so the second read is polled.
        assertEquals("nao", BoqueioAsync(app).pegarBlock())
        esperar { BoqueioAsync(app).pegarBlock() == "sim" }
        val (home, tela) = conversas()
        val lista = tela.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        // With the block in place, a tap opens integrar's DetailActivity instead of the chat.
        lista.getChildAt(0).performClick()
        assertEquals(com.peltefen.cashmanager.integrar.DetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
