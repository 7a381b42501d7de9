/*
 * Each test signs users in through entrar and creates posts by sending them as alerts through
 * EnviarAlertas. It then opens the home and works on the first row of its feed. Checks look both
 * at the row's views and at the table rows that Servidores holds, and esperar polls until the
 * server has written. Several users take turns within one test, so each call to entrar changes who
 * comments, reacts, reports or deletes.
 */
package com.peltefen.cashmanager

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.base.ExoplayInstance
import com.peltefen.cashmanager.base.InicioActivity
import com.peltefen.cashmanager.base.Painel
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.integrar.ImagemVer
import com.peltefen.cashmanager.integrar.MainActivity6
import com.peltefen.cashmanager.integrar.MainActivityMusicas
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.MyWebView2
import com.peltefen.cashmanager.integrar.PerfilDialogo
import com.peltefen.cashmanager.integrar.PlayerViewYoutubeActivity
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.integrar.stories.MyExoplayer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.server.Servidores
import java.time.Duration
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** What a post of the feeds offers (FeedsAdapter): comments, reactions, report, delete, translate and media. */
class AcoesPostTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Counts the posts first and waits for exactly one more, so post() is never read before the
     * server has stored the new row.
     */
    private fun postar(email: String, mensagem: String, imagem: String = "", video: String = "", audio: String = "") {
        val antes = Servidores.dados.tabela("posts").size
        EnviarAlertas().enviarAlerta(app, "Bia", mensagem, "http://cdn.example/Bia.png", email, video, "0", audio, imagem, "", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == antes + 1 }
    }

    /**
     * Each call reads the table again, so esperar blocks can poll it for a change.
     */
    private fun post() = Servidores.dados.tabela("posts").last()

    // the first post of the home feed, and the home
    private fun primeiro(): Pair<PrinciapalActivity, View> {
        // myItem is 2 only while the home is built, then goes back to 0 so it does not carry into
        // later builds.
        PrinciapalActivity.myItem = 2
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        PrinciapalActivity.myItem = 0
        // Exactly one InicioActivity fragment must be attached; otherwise single() fails the test.
        val lista = home.supportFragmentManager.fragments.filterIsInstance<InicioActivity>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The feed fills asynchronously, so the first row is taken only once it exists.
        esperar { lista.childCount > 0 }
        return home to lista.getChildAt(0)
    }

    @Test
    fun commentsGrowInMensagemcompartiAndTheLastThreeAreShown() {
        // Bia posts, then Ana comments four times, reopening the home each time; each comment must
        // be stored before the next one is sent.
        entrar("1700000000002", "Bia")
        postar("1700000000002", "Post da Bia")
        entrar("1700000000001", "Ana")
        for (n in 1..4) {
            val (_, item) = primeiro()
            // The & and = check that the comment reaches the server whole instead of being split
            // into form fields.
            item.findViewById<EditText>(R.id.editEmojicon).setText("Comentário $n & +1=2")
            item.findViewById<View>(R.id.enviar).performClick()
            // An empty field counts as an empty list.
            esperar { JSONArray(post()["mensagemcomparti"]!!.ifEmpty { "[]" }).length() == n }
        }
        val comentarios = JSONArray(post()["mensagemcomparti"])
        assertEquals((1..4).map { "Comentário $it & +1=2" }, (0 until 4).map { comentarios.getJSONObject(it).getString("mensagem") })
        assertEquals("1700000000001", comentarios.getJSONObject(3).getString("email"))

        val (_, item) = primeiro()
        val lista = item.findViewById<LinearLayout>(R.id.paraComentarios)
        assertEquals("4", item.findViewById<TextView>(R.id.contarcomentarios).text)
        // With four comments the row shows only the last three, 2 to 4, while the counter reads 4.
        assertEquals((2..4).map { "Comentário $it & +1=2" }, (0 until lista.childCount).map { lista.getChildAt(it).findViewById<TextView>(R.id.mensagem).text.toString() })
        item.findViewById<View>(R.id.verComentarios).performClick()
        // After verComentarios, all four are listed.
        assertEquals(4, lista.childCount)
    }

    @Test
    fun aCommentFromARowDrawnEarlierKeepsTheCommentsMadeSince() {
        entrar("1700000000002", "Bia")
        postar("1700000000002", "Post da Bia")
        entrar("1700000000001", "Ana")
        // Ana's row is drawn, then Bia's comment is written straight to the server. Ana's new
        // comment must be added to that stored list, not to the older one the row was drawn with.
        val (_, item) = primeiro()
        val daBia = JSONArray().put(JSONObject().put("mensagem", "Da Bia")).toString()
        WebViewPostGet().postString("http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php", app,
            mapOf("id" to post()["id"]!!, "mensagemcomparti" to daBia))
        esperar { post()["mensagemcomparti"] == daBia }
        item.findViewById<EditText>(R.id.editEmojicon).setText("Da Ana")
        item.findViewById<View>(R.id.enviar).performClick()
        // Waits for any change rather than a count, then checks both comments in order.
        esperar { post()["mensagemcomparti"] != daBia }
        val comentarios = JSONArray(post()["mensagemcomparti"])
        assertEquals(listOf("Da Bia", "Da Ana"), (0 until comentarios.length()).map { comentarios.getJSONObject(it).getString("mensagem") })
    }

    @Test
    fun deletingTheCommentJustMadeRemovesThatComment() {
        entrar("1700000000002", "Bia")
        postar("1700000000002", "Post da Bia")
        // Two comments are stored directly, so the user who posts the third owns neither of the
        // earlier ones.
        val comentarios = JSONArray(listOf("Gurenge", "Unravel").map { JSONObject().put("mensagem", it) }).toString()
        WebViewPostGet().postString("http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php", app,
            mapOf("id" to post()["id"]!!, "mensagemcomparti" to comentarios))
        esperar { post()["mensagemcomparti"] == comentarios }
        entrar("1700000000003", "Caio")
        val (_, item) = primeiro()
        val lista = item.findViewById<LinearLayout>(R.id.paraComentarios)
        item.findViewById<EditText>(R.id.editEmojicon).setText("Cruel Angel")
        item.findViewById<View>(R.id.enviar).performClick()
        // Deletes the last row, the comment just sent, and checks the list at once without waiting
        // for the server.
        lista.getChildAt(lista.childCount - 1).findViewById<View>(R.id.deletar).performClick()
        assertEquals(listOf("Gurenge", "Unravel"), (0 until lista.childCount).map { lista.getChildAt(it).findViewById<TextView>(R.id.mensagem).text.toString() })
    }

    @Test
    fun imageFeedPlaysAnAttachedSongAndClosesTheStrip() {
        // An image post with a song: its music button opens the player strip with a player
        // attached, and the strip's second child closes it.
        entrar("1700000000001", "Ana")
        postar("1700000000002", "Foto com música", imagem = "http://cdn.example/i.png", audio = "http://audiohost.example/m.mp3")
        val imagens = Robolectric.buildActivity(MainActivity6::class.java).setup().get()
        val lista = imagens.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        lista.getChildAt(0).findViewById<View>(R.id.botaopMusicas).performClick()
        val faixa = imagens.findViewById<LinearLayout>(R.id.exoplay)
        assertEquals(View.VISIBLE, faixa.visibility)
        assertTrue(imagens.findViewById<PlayerView>(R.id.myExoplay).player != null)
        faixa.getChildAt(1).performClick()
        assertEquals(View.GONE, faixa.visibility)
    }

    @Test
    fun reactionsCountAndTheHeartCountsOncePerUser() {
        entrar("1700000000002", "Bia")
        postar("1700000000002", "Post da Bia")
        entrar("1700000000001", "Ana")
        val (_, item) = primeiro()
        for ((botao, campo, contador) in listOf(Triple(R.id.likes, "emojinlike", R.id.contarLikes), Triple(R.id.amei, "emojinolhocora", R.id.contaramei),
                Triple(R.id.zangado, "emojinzangado", R.id.contarzangado), Triple(R.id.risa, "emojinrindo", R.id.contarrisa))) {
            // Two taps on each reaction count twice, from 0 to 2, both in the row and in the
            // stored field.
            item.findViewById<View>(botao).performClick()
            item.findViewById<View>(botao).performClick()
            assertEquals("2", item.findViewById<TextView>(contador).text)
            esperar { post()[campo] == "2" }
        }
        // Dislike counts once per user: two taps store 1, add Ana to likesotacoins and give the
        // author one otacoin.
        item.findViewById<View>(R.id.dislike).performClick()
        item.findViewById<View>(R.id.dislike).performClick()
        esperar { post()["emojindislike"] == "1" && post()["likesotacoins"] == "[\"1700000000001\"]" &&
            Servidores.dados.tabela("usuarios").first { it["email"] == "1700000000002" }["otacoins"] == "1" }
        // A row drawn again from the server still ignores Ana's third tap; after aguardar, the
        // count stays 1 both on the server and in the row.
        val (_, deNovo) = primeiro()
        deNovo.findViewById<View>(R.id.dislike).performClick()
        aguardar()
        assertEquals("1", post()["emojindislike"])
        assertEquals("1", deNovo.findViewById<TextView>(R.id.contardislike).text)
    }

    @Test
    fun deleteIsForTheAuthorAndAdminsAndReportForTheOthers() {
        entrar("1700000000002", "Bia")
        postar("1700000000002", "Post da Bia")
        // The author sees delete and no report, while another user sees report and no delete.
        val (_, meu) = primeiro()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(meu.findViewById<View>(R.id.denunciar).visibility, meu.findViewById<View>(R.id.lixeira).visibility))
        entrar("1700000000001", "Ana")
        val (_, outro) = primeiro()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(outro.findViewById<View>(R.id.denunciar).visibility, outro.findViewById<View>(R.id.lixeira).visibility))

        // a report is stored and pushed to each admin
        val avisos = AtomicInteger()
        // Counts each event on the private socket under the name the report push uses.
        MyApplication.socketprivado!!.on("noti1600000000001") { avisos.incrementAndGet() }
        outro.findViewById<View>(R.id.denunciar).performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        esperar { Servidores.dados.tabela("denuncias").size == 1 && avisos.get() == 1 }
        // The report stores the post's author as email and the reporter as denucianteid.
        assertEquals(listOf("1700000000002", "1700000000001"), Servidores.dados.tabela("denuncias").single().let { listOf(it["email"], it["denucianteid"]) })
        // Removed so this listener does not count events in later tests, since the socket is
        // shared.
        MyApplication.socketprivado!!.off("noti1600000000001")

        entrar("0f1e2d3c4b5a6978", "Admin")
        val (admin, doAdmin) = primeiro()
        // For an admin, the bin opens Painel with the post's id in Painel.idPublicacao instead of
        // deleting.
        doAdmin.findViewById<View>(R.id.lixeira).performClick()
        assertEquals(Painel::class.java.name, shadowOf(admin).nextStartedActivity.component!!.className)
        assertEquals(post()["id"], Painel.idPublicacao)

        entrar("1700000000002", "Bia")
        val (_, dela) = primeiro()
        dela.findViewById<View>(R.id.lixeira).performClick()
        // The author confirms, and the post leaves the table.
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        esperar { Servidores.dados.tabela("posts").isEmpty() }
    }

    @Test
    fun translateAsksThePageAndEndsItsWait() {
        entrar("1700000000001", "Ana")
        postar("1700000000002", "Bom dia")
        val (_, item) = primeiro()
        // The wait dialog shows at once; after aguardar and three seconds of main-looper time it
        // is closed, and the text still reads as posted.
        item.findViewById<View>(R.id.traduzir).performClick()
        val espera = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(espera.isShowing)
        aguardar()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(espera.isShowing)
        assertEquals("Bom dia", item.findViewById<TextView>(R.id.textoDaLinha).text.toString())
    }

    @Test
    fun mediaOpenInTheirPlayersAndTheUserDialog() {
        entrar("1700000000001", "Ana")
        postar("1700000000002", "Foto", imagem = "http://cdn.example/f.png")
        // Each kind of media opens its own viewer: the image opens ImagemVer with its link, and
        // the profile photo opens PerfilDialogo for the author.
        var (home, item) = primeiro()
        item.findViewById<View>(R.id.imagemDaLinha).performClick()
        assertEquals(ImagemVer::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("http://cdn.example/f.png", ImagemVer.linkImagem)
        item.findViewById<View>(R.id.imagemperfil).performClick()
        val dialogo = shadowOf(home).nextStartedActivity
        assertEquals(PerfilDialogo::class.java.name, dialogo.component!!.className)
        assertEquals("1700000000002", dialogo.getStringExtra("email"))

        // A YouTube short link shows the play overlay and opens the YouTube screen, whose view
        // must show the video id.
        postar("1700000000002", "YouTube", video = "http://youtu.be/abc123")
        primeiro().also { home = it.first; item = it.second }
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.reproduzir).visibility)
        item.findViewById<View>(R.id.botaop).performClick()
        assertEquals(PlayerViewYoutubeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val youtube = Robolectric.buildActivity(PlayerViewYoutubeActivity::class.java).setup().get()
        esperar { textos(youtube.window.decorView).contains("YouTube ▶ abc123") }

        postar("1700000000002", "Vídeo", video = "http://webrstapp.example/v.mp4")
        primeiro().also { home = it.first; item = it.second }
        // the player's cache, new in this process, leaves the app's other caches alone
        MyExoplayer.simpleCache = null
        // A file in another cache folder, which the new player cache must not delete.
        val outroCache = File(app.cacheDir, "image_manager_disk_cache/guardado.0").apply { parentFile!!.mkdirs(); writeText("x") }
        item.findViewById<View>(R.id.botaop).performClick()
        // waits until the new cache has read its folder
        MyExoplayer.simpleCache!!.keys
        assertTrue(outroCache.exists())
        // A direct video plays in the home's own player strip.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.exoplayPrinc).visibility)
        assertTrue(home.findViewById<PlayerView>(R.id.myExoplayPrinc).player != null)

        postar("1700000000002", "Página", video = "http://videos.example/v")
        primeiro().also { item = it.second }
        // Any other link goes to the row's page view, which loads it.
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.imagerVer3).visibility)
        assertEquals("http://videos.example/v", shadowOf(MyWebView2.webrstapp).lastLoadedUrl)

        postar("1700000000002", "Música", audio = "http://audiohost.example/m.mp3")
        val musicas = Robolectric.buildActivity(MainActivityMusicas::class.java).setup().get()
        val lista = musicas.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        lista.getChildAt(0).findViewById<View>(R.id.botaopMusicas).performClick()
        // On the music screen the tap shows the shared player strip, and fecharExoplay hides it
        // again.
        assertEquals(View.VISIBLE, ExoplayInstance.exoplay!!.visibility)
        assertTrue(ExoplayInstance.myExoplay!!.player != null)
        musicas.fecharExoplay(ExoplayInstance.exoplay!!)
        assertEquals(View.GONE, ExoplayInstance.exoplay!!.visibility)
    }
}
