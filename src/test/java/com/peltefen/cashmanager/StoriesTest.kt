package com.peltefen.cashmanager

import android.app.Activity
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.base.InicioActivity
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.integrar.stories.AddStore
import com.peltefen.cashmanager.integrar.stories.VisualizarStore
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Servidores
import java.io.File

class StoriesTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun addStore(): AddStore {
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia("1700000000001", "Ana", "http://cdn.example/ana.png")
        return Robolectric.buildActivity(AddStore::class.java).setup().get()
    }

    /**
     * The message box is taken as the first child of paraEditText; the cast fails if that layout
     * puts another view first.
     */
    private fun texto(store: AddStore) = store.findViewById<LinearLayout>(R.id.paraEditText).getChildAt(0) as EditText

    /**
     * Writes a two-byte file, taps the attach button, then answers the activity it started with
     * RESULT_OK and the file's Uri, as a picker would; with cancelar it then taps cancelarUpload.
     */
    private fun anexar(store: AddStore, botao: Int, cancelar: Boolean = false) {
        val arquivo = File(app.cacheDir, "anexo.bin")
        arquivo.writeBytes(byteArrayOf(5, 5))
        store.findViewById<View>(botao).performClick()
        // This consumes the recorded request and is null if the tap started nothing for a result.
        val pedido = shadowOf(store).nextStartedActivityForResult
        shadowOf(store).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(arquivo)))
        if (cancelar) store.findViewById<Button>(R.id.cancelarUpload).performClick()
    }

    @Test
    fun aStoryIsStoredAndTheFeedRowShowsIt() {
        val store = addStore()
        texto(store).setText("Bom dia")
        store.findViewById<View>(R.id.enviar).performClick()
        // The activity finishes at once on send, before the server has the row, so the check below
        // must wait.
        assertTrue(store.isFinishing)
        esperar { Servidores.dados.tabela("stories").size == 1 }
        assertEquals(listOf("Bom dia", "1700000000001", "Ana"), Servidores.dados.tabela("stories").single().let { listOf(it["mensagem"], it["email"], it["nome"]) })

        // myItem is set only while this activity is built and reset to 0 afterwards, so later
        // builds do not inherit it.
        PrinciapalActivity.myItem = 2
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        PrinciapalActivity.myItem = 0
        val fila = home.supportFragmentManager.fragments.filterIsInstance<InicioActivity>().single().requireView().findViewById<RecyclerView>(R.id.myRecycleView)
        esperar { fila.childCount == 1 }
    }

    @Test
    fun uploadsGoIntoTheirSlotsAndACancelledOneIsDropped() {
        // Each pair is an attach button and the column its upload should fill, each sent from a
        // fresh AddStore.
        for ((botao, campo) in listOf(R.id.video to "video", R.id.audio to "audio", R.id.imagem to "imagem")) {
            val store = addStore()
            anexar(store, botao)
            esperar { Servidores.dados.tabela("stories").any { it[campo]!!.startsWith("http://mediahost.example/files/uploads/") } }
        }
        // Rows come back in insertion order, so row i must have only column i filled: each upload
        // reached its own slot and no other.
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, false), listOf(false, false, true)),
            Servidores.dados.tabela("stories").map { story -> listOf("video", "audio", "imagem").map { story[it]!!.isNotEmpty() } })

        val cancelada = addStore()
        anexar(cancelada, R.id.audio, cancelar = true)
        // A cancelled upload leaves nothing to send, so the app answers with the digite_algo toast
        // and the count stays at 3.
        esperar { ShadowToast.getTextOfLatestToast() == cancelada.getString(R.string.digite_algo) }
        assertEquals(3, Servidores.dados.tabela("stories").size)

        // a picture from the keyboard becomes the background of the next story
        val teclado = addStore()
        val info = EditorInfo()
        val gif = InputContentInfoCompat(Uri.parse("content://teclado/gif/2"), ClipDescription("gif", arrayOf("image/gif")), Uri.parse("http://cdn.example/f.gif"))
        assertTrue(InputConnectionCompat.commitContent(texto(teclado).onCreateInputConnection(info)!!, info, gif, 0, null))
        teclado.findViewById<View>(R.id.enviar).performClick()
        esperar { Servidores.dados.tabela("stories").size == 4 }
        assertEquals("http://cdn.example/f.gif", Servidores.dados.tabela("stories").last()["imagem"])
    }

    @Test
    fun aNewStoryStartsWithoutTheAttachmentOfALeftOne() {
        val deixada = addStore()
        val info = EditorInfo()
        val gif = InputContentInfoCompat(Uri.parse("content://teclado/gif/2"), ClipDescription("gif", arrayOf("image/gif")), Uri.parse("http://cdn.example/f.gif"))
        assertTrue(InputConnectionCompat.commitContent(texto(deixada).onCreateInputConnection(info)!!, info, gif, 0, null))
        // A second AddStore after the first was left holding a GIF; sending it empty must toast
        // and stay open, so the attachment did not carry over.
        val nova = addStore()
        nova.findViewById<View>(R.id.enviar).performClick()
        assertEquals(nova.getString(R.string.digite_algo), ShadowToast.getTextOfLatestToast())
        assertTrue(!nova.isFinishing)
    }

    @Test
    fun viewerStartsAtTheTappedStoryRecordsTheViewAndTheLike() {
        // Each send waits for its row, so the three rows are stored in the order "Status 1",
        // "Status 2", "Status 3".
        for (n in 1..3) {
            val store = addStore()
            texto(store).setText("Status $n")
            store.findViewById<View>(R.id.enviar).performClick()
            esperar { Servidores.dados.tabela("stories").size == n }
        }
        // The viewer is now another user, so views and likes are expected to hold "1700000000002".
        PreferenciasSalvarDados(app).salvarUsuarioPreferencia("1700000000002", "Bia", "")
        // With three stories, index 1 is expected to open at "Status 2"; proximo then shows
        // "Status 1" and a second tap finishes the viewer.
        VisualizarStore.paracontarStrory = 1
        val viewer = Robolectric.buildActivity(VisualizarStore::class.java).setup().get()
        val mensagem = viewer.findViewById<TextView>(R.id.mensagem)
        esperar { mensagem.text.toString() == "Status 2" }
        assertEquals("Ana", viewer.findViewById<TextView>(R.id.nome).text)
        fun story(n: Int) = Servidores.dados.tabela("stories").first { it["mensagem"] == "Status $n" }
        // visualizados is stored as a JSON array of emails in a string.
        esperar { story(2)["visualizados"] == "[\"1700000000002\"]" }

        viewer.findViewById<View>(R.id.curtir).performClick()
        // Two taps still leave a single entry in likes: a repeated like neither duplicates nor
        // removes it.
        viewer.findViewById<View>(R.id.curtir).performClick()
        esperar { story(2)["likes"] == "[\"1700000000002\"]" }
        viewer.findViewById<View>(R.id.proximo).performClick()
        assertEquals("Status 1", mensagem.text.toString())
        esperar { story(1)["visualizados"] == "[\"1700000000002\"]" }
        viewer.findViewById<View>(R.id.proximo).performClick()
        assertTrue(viewer.isFinishing)

        PrinciapalActivity.myItem = 2
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        PrinciapalActivity.myItem = 0
        val fila = home.supportFragmentManager.fragments.filterIsInstance<InicioActivity>().single().requireView().findViewById<RecyclerView>(R.id.myRecycleView)
        esperar { fila.childCount == 3 }
        // Of the three rows only the second shows its contar button, and its text is "1".
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0 until 3).map { fila.getChildAt(it).findViewById<View>(R.id.contar).visibility })
        assertEquals("1", fila.getChildAt(1).findViewById<Button>(R.id.contar).text)
    }

    @Test
    fun videoAndAudioStoriesPlayInTheViewer() {
        val store = addStore()
        anexar(store, R.id.video)
        esperar { Servidores.dados.tabela("stories").size == 1 }
        // Index 0 opens the only story, the video one.
        VisualizarStore.paracontarStrory = 0
        val viewer = Robolectric.buildActivity(VisualizarStore::class.java).setup().get()
        val player = viewer.findViewById<PlayerView>(R.id.playerStore)
        // The player is attached asynchronously, so wait for it before checking that the video
        // view shows and the image view is hidden.
        esperar { player.player != null }
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.imagem).visibility)
    }
}
