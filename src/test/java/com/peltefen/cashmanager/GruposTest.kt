/*
 * Exercises the group chat screen and the groups bottom sheet under Robolectric, checking both the
 * server tables in `Servidores` and what the views show. Each chat test seeds posts through
 * `EnviarAlertas` and opens the chat through `chat()`. `chat()` stores a local profile and sets
 * the static `ChatPublicoMqtt.idGrupo` before it builds the activity. A second socket from
 * `socketDaBia` either emits room events or collects the ones the chat sends. Assertions wait on
 * the `posts`, `envios` and `grupos` tables, on the recycler's item count and texts, and on the
 * collected socket events.
 */
package com.peltefen.cashmanager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.cashmanager.base.GruposSheet
import com.peltefen.cashmanager.integrar.ChatPublicoMqtt
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.Servidores
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The group chat and the groups sheet. */
class GruposTest : TesteApp() {
    /**
     * A getter, so each use fetches the current Robolectric application instead of keeping one
     * from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The profile and the static group id are both set before the activity is built, so the new
     * screen starts with a stored user and the chosen room. The default is "cartao", the group
     * used by most tests here.
     */
    private fun chat(grupo: String = "cartao"): ChatPublicoMqtt {
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia("1700000000001", "Ana", "")
        ChatPublicoMqtt.idGrupo = grupo
        return Robolectric.buildActivity(ChatPublicoMqtt::class.java).setup().get()
    }

    /**
     * Opens another client on the API server and pairs every event name in `nomes` with the same
     * `eventos` list, which is the list the tests later read. Called with no names, the socket is
     * only used to emit.
     */
    private fun socketDaBia(eventos: MutableList<String>, vararg nomes: String) =
        outroCliente("http://api-server.example:3300", *nomes.map { it to eventos }.toTypedArray())

    @Test
    fun messagesLoadPageAndAreSentToTheGroupAndMarked() {
        // The 101 posts are sent one by one, and each waits until the table size equals n. With a
        // first page of 100 items, as asserted below, this leaves exactly one older post for the
        // scroll to fetch.
        for (n in 1..101) {
            EnviarAlertas().enviarAlerta(app, "Bia", "Grupo $n", "", "1700000000002", "", "0", "", "", "cartao", "hoje", null)
            esperar { Servidores.dados.tabela("posts").size == n }
        }
        // A post to another group brings the table to 102. The test later checks that it never
        // shows in this group's list.
        EnviarAlertas().enviarAlerta(app, "Bia", "Outro grupo", "", "1700000000002", "", "0", "", "", "otaku_animes", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == 102 }
        val eventos = CopyOnWriteArrayList<String>()
        // Only "verificar" is listened to, so the later check for exactly one event counts the
        // notice that goes out with the sent message.
        val bia = socketDaBia(eventos, "verificar")
        val chat = chat()
        val lista = chat.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.adapter!!.itemCount == 100 }
        // A huge upward scroll reaches the top of the list. The test expects that to load the one
        // remaining older post, giving 101 items.
        lista.scrollBy(0, -1000000)
        esperar { lista.adapter!!.itemCount == 101 }
        esperar { textos(lista).contains("Grupo 2") }
        assertTrue(!textos(lista).contains("Outro grupo"))

        // Sending must add post 103, a row in `envios` and one "verificar" event carrying the
        // group id. The stored text is wrapped in a black font tag, and the open list grows to
        // 102.
        chat.mensagemEdit!!.setText("Olá grupo")
        chat.findViewById<View>(R.id.enviar).performClick()
        esperar { Servidores.dados.tabela("posts").size == 103 && Servidores.dados.tabela("envios").isNotEmpty() && eventos.size == 1 }
        val enviada = Servidores.dados.tabela("posts").last()
        assertEquals(listOf("<font color='black'>Olá grupo</font>", "cartao"), listOf(enviada["mensagem"], enviada["idgrupo"]))
        assertEquals("cartao", JSONObject(eventos.single()).getString("idgrupo"))
        assertEquals(102, lista.adapter!!.itemCount)
        // Disconnecting leaves no extra client listening when later tests run.
        bia.disconnect()
    }

    @Test
    fun typingAndTheJoinNoticeGoBothWays() {
        val eventos = CopyOnWriteArrayList<String>()
        val bia = socketDaBia(eventos, "cartao")
        val chat = chat()
        // Opening the chat by itself sends one event to the room: a join notice with tipo
        // "entrada" and the user's name.
        esperar { eventos.size == 1 }
        assertEquals(listOf("entrada", "Ana"), JSONObject(eventos[0]).let { listOf(it.getString("tipo"), it.getString("nome")) })
        // Typing and then clearing the field sends two more events. The second carries "otakus",
        // which works as the stop-typing value, as the incoming checks below show.
        chat.mensagemEdit!!.setText("digitando")
        chat.mensagemEdit!!.setText("")
        esperar { eventos.size == 3 }
        assertEquals(listOf("digitando", "otakus"), eventos.drop(1).map { JSONObject(it).getString("mensagem") })

        val digitando = chat.findViewById<TextView>(R.id.digitando)
        // A normal incoming message shows "name: message" in the typing line. A message of
        // "otakus" hides that line, and tipo "entrada" shows the join banner.
        bia.emit("digitando", "cartao", JSONObject().put("nome", "Bia").put("mensagem", "oi").toString())
        esperar { digitando.visibility == View.VISIBLE }
        assertEquals("Bia: oi", digitando.text)
        bia.emit("digitando", "cartao", JSONObject().put("nome", "Bia").put("mensagem", "otakus").toString())
        esperar { digitando.visibility == View.GONE }
        bia.emit("digitando", "cartao", JSONObject().put("nome", "Bia").put("tipo", "entrada").toString())
        val entrada = chat.findViewById<View>(R.id.entrada)
        esperar { entrada.visibility == View.VISIBLE }
        // The banner is expected to hide on its own after a delay, so the test sleeps five seconds
        // before checking that it is gone and that the join toast was shown.
        Thread.sleep(5000)
        esperar { entrada.visibility == View.GONE && ShadowToast.getTextOfLatestToast() == "Bia entrou no grupo" }
        bia.disconnect()
    }

    @Test
    fun anotherMembersMessageAppearsWhileTheChatIsOpen() {
        val bia = socketDaBia(CopyOnWriteArrayList())
        val lista = chat().findViewById<RecyclerView>(R.id.recyclerView)
        // The test waits for the chat's saved group file before posting, so the new post cannot be
        // part of the opening load.
        esperar { File(app.filesDir, "grupocartao.json").exists() }
        EnviarAlertas().enviarAlerta(app, "Bia", "Chegou agora", "", "1700000000002", "", "0", "", "", "cartao", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == 1 }
        // The post reaches the open chat only after a stop-typing event. That event is what the
        // test expects to refresh the list and bring in "Chegou agora".
        bia.emit("digitando", "cartao", JSONObject().put("nome", "Bia").put("mensagem", "otakus").toString())
        esperar { textos(lista).contains("Chegou agora") }
        bia.disconnect()
    }

    @Test
    fun aChatOpensAtItsNewestMessageAndAReloadKeepsTheNewestInView() {
        val bia = socketDaBia(CopyOnWriteArrayList())
        // `postar(n)` sends "Grupo n" to "cartao" as the second user.
        val postar = { n: Int -> EnviarAlertas().enviarAlerta(app, "Bia", "Grupo $n", "", "1700000000002", "", "0", "", "", "cartao", "hoje", null) }
        (1..12).forEach(postar)
        esperar { Servidores.dados.tabela("posts").size == 12 }
        // The first chat is closed after its group file is saved. When the chat opens again it has
        // a local copy that holds only 12 posts.
        val primeiro = chat()
        esperar { File(app.filesDir, "grupocartao.json").exists() }
        primeiro.finish()
        postar(13)
        esperar { Servidores.dados.tabela("posts").size == 13 }
        // The reopened chat must show all 13 posts, including the newest, not just the 12 it had
        // saved.
        val lista = chat().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.adapter!!.itemCount == 13 }
        esperar { textos(lista).contains("Grupo 13") }
        postar(14)
        esperar { Servidores.dados.tabela("posts").size == 14 }
        // After post 14, the stop-typing event is expected to reload the list to 14 with the
        // newest post in view.
        bia.emit("digitando", "cartao", JSONObject().put("nome", "Bia").put("mensagem", "otakus").toString())
        esperar { lista.adapter!!.itemCount == 14 }
        esperar { textos(lista).contains("Grupo 14") }
        bia.disconnect()
    }

    @Test
    fun attachmentsAreUploadedIntoTheirSlotsUnlessCancelled() {
        val chat = chat()
        // The same three-byte file is handed back as the pick for all three media buttons.
        val arquivo = File(app.cacheDir, "clip.mp4")
        arquivo.writeBytes(byteArrayOf(1, 2, 3))
        // Each button starts a picker for a result. The test answers with RESULT_OK and the file's
        // URI, then waits for a post whose matching field holds an upload URL on the media host.
        for ((botao, campo) in listOf(R.id.video to "video", R.id.audio to "audio", R.id.imagem to "imagem")) {
            chat.findViewById<View>(botao).performClick()
            val pedido = shadowOf(chat).nextStartedActivityForResult
            shadowOf(chat).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(arquivo)))
            esperar { Servidores.dados.tabela("posts").any { it[campo]!!.startsWith("http://mediahost.example/files/uploads/") } }
        }
        // Once all three uploads finish, the progress view is hidden. Each post has only its own
        // slot filled, in the order video, audio, image, as the 3×3 true/false table expects.
        assertEquals(View.GONE, chat.findViewById<View>(R.id.loading2).visibility)
        val enviados = Servidores.dados.tabela("posts")
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, false), listOf(false, false, true)),
            enviados.map { post -> listOf("video", "audio", "imagem").map { post[it]!!.isNotEmpty() } })

        // a video cancelled while it uploads is not sent
        chat.findViewById<View>(R.id.video).performClick()
        val pedido = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(arquivo)))
        // Cancelling while the upload runs is expected to show the `digite_algo` toast.
        // `aguardar()` comes before the count check so that a late post would still be counted,
        // and the count must stay at 3.
        chat.findViewById<View>(R.id.cancelarUpload).performClick()
        esperar { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.digite_algo) }
        aguardar()
        assertEquals(3, Servidores.dados.tabela("posts").size)
    }

    @Test
    fun groupsSheetSearchesKeepsACopyOpensAGroupAndMarksTheActiveOne() {
        // Two groups exist on the server. The sheet is opened from this package's `DetailActivity`
        // after a profile is saved.
        Servidores.dados.criarGrupo("Cartões", "cartao", "")
        Servidores.dados.criarGrupo("Animes", "otaku_animes", "")
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia("1700000000001", "Ana", "")
        GruposSheet().abrir(activity)
        val folha = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val grade = folha.findViewById<GridView>(R.id.myGridView)!!
        esperar { grade.adapter?.count == 2 }
        aguardar()
        // The `filas()` value taken before the search is the baseline. After typing "anim", the
        // grid narrows to one group, that value must not go above the baseline, and the stored
        // "grupotipo" copy holds the matching group.
        val filasAntes = filas()
        folha.findViewById<EditText>(R.id.editEmojicon)!!.setText("anim")
        esperar { grade.adapter?.count == 1 }
        esperar { filas() <= filasAntes }
        assertTrue(DadosOffline().lerFile("grupotipo", app).contains("otaku_animes"))

        // a message in a group, seen over the socket, marks that group
        val eventos = CopyOnWriteArrayList<String>()
        // A "verificar" event from another user's id that names "otaku_animes" is expected to give
        // the first grid cell the `vermelho2` background.
        socketDaBia(eventos).emit("verificar", JSONObject().put("id", "1700000000002").put("idgrupo", "otaku_animes").toString())
        esperar { shadowOf(grade.adapter.getView(0, null, grade).findViewById<View>(R.id.amigosPerfil).background).createdFromResId == R.drawable.vermelho2 }

        // Tapping the cell opens the chat with the static group id set to that group. The server's
        // "quantidade" for that group then becomes "1".
        grade.adapter.getView(0, null, grade).findViewById<View>(R.id.amigosPerfil).performClick()
        assertEquals(ChatPublicoMqtt::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("otaku_animes", ChatPublicoMqtt.idGrupo)
        esperar { Servidores.dados.tabela("grupos").first { it["nomegrupoid"] == "otaku_animes" }["quantidade"] == "1" }

        // The add-group button asks first, and confirming opens a store page for another app.
        folha.findViewById<View>(R.id.addgrupo)!!.performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        assertEquals("https://play.google.com/store/apps/details?id=com.peltefen.otakuanimes", shadowOf(activity).nextStartedActivity.dataString)

        // With the servers down, a new sheet still lists one group. That group comes from the
        // saved offline copy checked above.
        Servidores.fora(true)
        GruposSheet().abrir(activity)
        val semRede = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<GridView>(R.id.myGridView)!!
        esperar { semRede.adapter?.count == 1 }
    }
}
