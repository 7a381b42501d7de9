/*
 * Covers four features, each against the test servers: the admin panel, the emoji gallery, the
 * media viewer and the gate that limits notifications. The admin test sets `Painel`'s static
 * targets before building the activity and runs every action through `confirmar`, which taps a
 * button and then answers its dialog. The gallery and viewer tests repeat a step after
 * `Servidores.fora(true)` or with an unreachable link to check the offline fallbacks. The
 * notification test relies on `MyApplication`'s shared private socket and its `esperar` flag.
 */
package com.peltefen.cashmanager

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.GridView
import com.peltefen.cashmanager.base.OnlineOffLine
import com.peltefen.cashmanager.base.Painel
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.EmojinsVer
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.integrar.EnviarNotif
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.Upload
import com.peltefen.cashmanager.integrar.VideoVer
import com.peltefen.cashmanager.integrar.salvos.FundoImagem
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.server.Servidores
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** The admin panel, the emoji gallery, the video viewer and the notifications' gate. */
class PainelMidiaTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Uploads a three-byte file on a separate thread and joins that thread, so the link is set by
     * the time the call returns. `link!!` fails the test if the upload gave null.
     */
    private fun enviarArquivo(nome: String): String {
        val arquivo = File(app.cacheDir, nome)
        arquivo.writeBytes(byteArrayOf(7, 7, 7))
        var link: String? = null
        Thread { link = Upload().uploadVideo(arquivo.path) }.apply { start(); join() }
        return link!!
    }

    /**
     * Answers the dialog with the positive button when `sim` is true and the negative button
     * otherwise.
     */
    private fun confirmar(painel: Painel, botao: Int, sim: Boolean = true) {
        painel.findViewById<View>(botao).performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), if (sim) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
    }

    @Test
    fun adminPanelBlocksDeletesPicturesPostsAndUsersOnceConfirmed() {
        // Saving the profile and going online creates the user record. With one post as well, each
        // table holds exactly one row before the panel's targets are set.
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia("1700000000002", "Bia", "")
        OnlineOffLine().online(app)
        EnviarAlertas().enviarAlerta(app, "Bia", "Post", "", "1700000000002", "", "0", "", "", "", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == 1 && Servidores.dados.tabela("usuarios").size == 1 }
        // The targets are the user id, the profile picture, and the post with its image and video.
        // All three files are uploaded so that their removal shows in `Servidores.uploads()`.
        // Music is empty, so the post has no music file.
        Painel.paraEmail = "1700000000002"
        Painel.perfilImagem = enviarArquivo("perfil.png")
        Painel.idPublicacao = Servidores.dados.tabela("posts").single()["id"]
        Painel.deleImagem = enviarArquivo("post.png")
        Painel.deleVideo = enviarArquivo("post.mp4")
        Painel.deleMusica = ""
        val painel = Robolectric.buildActivity(Painel::class.java).setup().get()

        // Answering no only shows the `cancelado` toast. Answering yes adds one block of 500
        // points.
        confirmar(painel, R.id.com500, sim = false)
        assertEquals(painel.getString(R.string.cancelado), ShadowToast.getTextOfLatestToast())
        confirmar(painel, R.id.com500)
        esperar { Servidores.dados.tabela("bloqueios").size == 1 }
        assertEquals("500", Servidores.dados.tabela("bloqueios").single()["pontos"])
        // Deleting the profile picture leaves 2 of the 3 uploads. Deleting the post then removes
        // the post row along with its image and video, leaving no uploads.
        confirmar(painel, R.id.apagarimgemPerfil)
        esperar { Servidores.uploads().size == 2 }
        confirmar(painel, R.id.apagarPublicacao)
        esperar { Servidores.dados.tabela("posts").isEmpty() && Servidores.uploads().isEmpty() }
        // Deleting the user removes the record and adds a second block, this time of 500000000
        // points.
        confirmar(painel, R.id.apagarUsuário)
        esperar { Servidores.dados.tabela("usuarios").isEmpty() && Servidores.dados.tabela("bloqueios").size == 2 }
        assertEquals("500000000", Servidores.dados.tabela("bloqueios").last()["pontos"])
    }

    @Test
    fun emojiGallerySearchesKeepsAnOfflineCopyAndHandsBackThePick() {
        val galeria = Robolectric.buildActivity(EmojinsVer::class.java).setup().get()
        val grade = galeria.findViewById<GridView>(R.id.myGridView)
        // The gallery opens with 8 emojis and saves a background link as well.
        esperar { grade.adapter?.count == 8 }
        assertTrue(FundoImagem(galeria).getDadosUsuario()["fundo"]!!.startsWith("https://i.pinimg.com/"))
        val busca = galeria.findViewById<EditText>(R.id.editEmojicon)
        // The capital "GATO" still matches the single "gato.gif" entry. Clearing the field brings
        // back all 8.
        busca.setText("GATO")
        galeria.findViewById<View>(R.id.pesquisar).performClick()
        esperar { grade.adapter?.count == 1 }
        assertEquals("http://cdn.example/files/emojins/gato.gif", grade.adapter.getItem(0))
        busca.setText("")
        esperar { grade.adapter?.count == 8 }

        // With the servers down, a new gallery still lists 8 emojis from the offline copy, which
        // includes gato.gif. Tapping index 2 finishes with RESULT_OK and that link as the data.
        Servidores.fora(true)
        val semRede = Robolectric.buildActivity(EmojinsVer::class.java).setup().get()
        val outraGrade = semRede.findViewById<GridView>(R.id.myGridView)
        esperar { outraGrade.adapter?.count == 8 }
        assertTrue(DadosOffline().lerFile("emojim", app).contains("gato.gif"))
        outraGrade.adapter.getView(2, null, outraGrade).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(semRede).resultCode)
        assertEquals("http://cdn.example/files/emojins/gato.gif", shadowOf(semRede).resultIntent.dataString)
    }

    @Test
    fun videoViewerPlaysVideosInItsPageLoadsPicturesAndFallsBackOffline() {
        // A ".mp4" link is written as a source into HTML that is passed to loadData.
        VideoVer.linkVideo = "http://mediahost.example/files/uploads/v.mp4"
        val video = Robolectric.buildActivity(VideoVer::class.java).setup().get()
        val pagina = shadowOf(video.findViewById<android.webkit.WebView>(R.id.mywebvideo))
        assertTrue(pagina.lastLoadData.data.contains("src='http://mediahost.example/files/uploads/v.mp4'"))

        // A ".jpg" link is loaded as a URL instead, so no HTML data is loaded at all.
        VideoVer.linkVideo = "http://mediahost.example/files/uploads/foto.jpg"
        val foto = Robolectric.buildActivity(VideoVer::class.java).setup().get().findViewById<android.webkit.WebView>(R.id.mywebvideo)
        esperar { foto.copyBackForwardList().currentItem?.url == "http://mediahost.example/files/uploads/foto.jpg" }
        assertEquals(null, shadowOf(foto).lastLoadData)

        // A link to an unreachable host falls back to the bundled "internetoff.html" asset.
        VideoVer.linkVideo = "http://sem-rede.invalid/foto.png"
        val semRede = shadowOf(Robolectric.buildActivity(VideoVer::class.java).setup().get().findViewById<android.webkit.WebView>(R.id.mywebvideo))
        esperar { semRede.lastLoadedUrl == "file:///android_asset/internetoff.html" }
    }

    @Test
    fun notificationsGoOutAtMostOnceInTenSeconds() {
        // a notification of an earlier test may still hold the gate for up to ten seconds
        esperar(15) { MyApplication.esperar!! && MyApplication.socketprivado!!.connected() }
        val recebidas = AtomicInteger()
        // Listens on the recipient's own notification event on the private socket to count
        // deliveries.
        MyApplication.socketprivado!!.on("noti1700000000009") { recebidas.incrementAndGet() }
        // Two sends go out back to back. The first closes the gate, so `esperar` reads false, and
        // the second is dropped. After one delivery arrives, another second of waiting confirms
        // the count stays at 1.
        EnviarNotif().enviar("Ana", "1700000000001", "", "Olá", "1700000000009")
        EnviarNotif().enviar("Ana", "1700000000001", "", "Olá de novo", "1700000000009")
        assertFalse(MyApplication.esperar!!)
        esperar { recebidas.get() == 1 }
        aguardar(1000)
        assertEquals(1, recebidas.get())
        // Removing the listener keeps this counter from hearing notifications sent by later tests.
        MyApplication.socketprivado!!.off("noti1700000000009")
    }
}
