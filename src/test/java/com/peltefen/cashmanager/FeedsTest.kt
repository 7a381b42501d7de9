/*
 * Works through the InicioActivity home fragment, the media feed activities and AddPosts against
 * the server's posts table. postar() creates a post through EnviarAlertas for user 1700000000002
 * and waits until exactly one more row exists. inicio() builds the home on the InicioActivity
 * fragment. The tests check ordering, stories and the online count, paging by 100 at the end of a
 * list, offline copies kept by DadosOffline, teardown while requests are pending, and how a post
 * is sent and sorted into the feeds by its media link.
 */
package com.peltefen.cashmanager

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltefen.cashmanager.base.InicioActivity
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.base.UsuariosListaOline
import com.peltefen.cashmanager.integrar.AddPosts
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.integrar.MainActivity6
import com.peltefen.cashmanager.integrar.MainActivity7
import com.peltefen.cashmanager.integrar.MainActivityMusicas
import com.peltefen.cashmanager.integrar.Variaveis
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.integrar.stories.AddStore
import com.peltefen.cashmanager.integrar.stories.VisualizarStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.Servidores
import java.util.concurrent.CopyOnWriteArrayList

/** Feeds: the home feed, the picture, video and music feeds (which show no text), and a new post. */
class FeedsTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * The defaults give a text-only post. Passing imagem, video or audio decides which media feed
     * it appears in.
     */
    private fun postar(mensagem: String, imagem: String = "", video: String = "", audio: String = "", nome: String = "Bia") {
        val antes = Servidores.dados.tabela("posts").size
        EnviarAlertas().enviarAlerta(app, nome, mensagem, "", "1700000000002", video, "0", audio, imagem, "", "hoje", null)
        esperar { Servidores.dados.tabela("posts").size == antes + 1 }
    }

    private fun inicio(): Pair<PrinciapalActivity, View> {
        // myItem 2 opens the home on InicioActivity. It is reset to 0 right away so later builds
        // in the same test open on item 0.
        PrinciapalActivity.myItem = 2
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        PrinciapalActivity.myItem = 0
        return home to home.supportFragmentManager.fragments.filterIsInstance<InicioActivity>().single().requireView()
    }

    @Test
    fun homeFeedShowsPostsStoriesAndTheOnlineCount() {
        entrar("1700000000002", "Bia")
        postar("Primeiro post")
        postar("Segundo post")
        // Bia adds a story, and its likes are then set to a JSON array of two ids, which the story
        // button must count as 2.
        WebViewPostGet().postString("http://backend.example:8080/dashboard/php/openfire/enviarstore.php", app,
            mapOf("email" to "1700000000002", "nome" to "Bia", "foto" to "", "mensagem" to "Meu status"))
        esperar { Servidores.dados.tabela("stories").size == 1 }
        val story = Servidores.dados.tabela("stories").single()["id"]!!
        WebViewPostGet().postString("http://backend.example:8080/dashboard/php/openfire/atualizarstore.php", app,
            mapOf("id" to story, "likes" to "[\"1700000000001\",\"1700000000003\"]"))
        esperar { Servidores.dados.tabela("stories").single()["likes"]!!.isNotEmpty() }
        entrar("1700000000001", "Ana")

        val (home, inicio) = inicio()
        val posts = inicio.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { posts.childCount == 2 }
        // The feed is newest first, so the second post is at the top.
        assertEquals(listOf("Segundo post", "Primeiro post"), (0 until 2).map { posts.getChildAt(it).findViewById<TextView>(R.id.textoDaLinha).text.toString() })
        // pessoas shows the online count, which is 1 here.
        esperar { inicio.findViewById<TextView>(R.id.pessoas).text == "1" }
        val stories = inicio.findViewById<RecyclerView>(R.id.myRecycleView)
        esperar { stories.childCount == 1 }
        assertEquals("2", stories.getChildAt(0).findViewById<Button>(R.id.contar).text)

        stories.getChildAt(0).performClick()
        assertEquals(VisualizarStore::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Tapping the first story starts VisualizarStore at index 0.
        assertEquals(0, VisualizarStore.paracontarStrory)
        inicio.findViewById<View>(R.id.addstore).performClick()
        assertEquals(AddStore::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        inicio.findViewById<View>(R.id.outrosbotoes).performClick()
        assertEquals(UsuariosListaOline::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    // a screen tall enough for several whole posts
    @Test
    @Config(qualifiers = "h1200dp")
    fun homeFeedAsksAHundredMoreAtItsEndAndLeavesNoRequestRunning() {
        entrar("1700000000002", "Bia")
        for (n in 1..6) postar("Post $n")
        entrar("1700000000001", "Ana")
        val (_, inicio) = inicio()
        val posts = inicio.findViewById<RecyclerView>(R.id.recyclerView)
        // Both conditions are required: rows laid out and all six loaded, so the scroll starts
        // from a settled list.
        esperar { posts.childCount > 0 && posts.adapter?.itemCount == 6 }
        aguardar()
        // The limit is read after loading, so the check depends only on reaching the end adding
        // exactly 100.
        val limite = Variaveis.contarPosts!!
        val filasAntes = filas()
        posts.scrollBy(0, 100000)
        esperar { Variaveis.contarPosts == limite + 100 }
        // The request count must fall back to its idle value, so the load-more request has
        // finished.
        esperar { filas() <= filasAntes }
    }

    @Test
    fun leavingTheHomeOrTheProfileBeforeTheirAnswersOrASwipeEndsIsQuiet() {
        entrar("1700000000001", "Ana")
        val falhas = CopyOnWriteArrayList<Throwable>()
        val antes = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, erro -> falhas.add(erro) }
        // Server answers are delayed, so each home below is destroyed while its requests are still
        // pending.
        Servidores.demora(500)
        // There are two rounds, server up and then down, and each opens the home on items 1 and 2.
        // Only a home hosting InicioActivity gets a swipe.
        for (fora in listOf(false, true)) {
            Servidores.fora(fora)
            for (item in listOf(1, 2)) {
                PrinciapalActivity.myItem = item
                val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup()
                home.get().supportFragmentManager.fragments.filterIsInstance<InicioActivity>().firstOrNull()?.let {
                    puxar(it.requireView().findViewById(R.id.swipe))
                }
                home.pause().stop().destroy()
                // The pause before the next build lets late answers and errors reach the destroyed
                // home while failures are still collected.
                aguardar(800)
            }
        }
        // myItem is reset so later tests open on item 0.
        PrinciapalActivity.myItem = 0
        aguardar(1500)
        Thread.setDefaultUncaughtExceptionHandler(antes)
        assertEquals(emptyList<Throwable>(), falhas)
    }

    @Test
    fun offlineCopyIsShownFirstAndWhenTheServerIsDown() {
        entrar("1700000000001", "Ana")
        // One saved post with an image link is written as both the home feed copy postes and the
        // picture feed copy imagensfile.
        val guardado = """[{"email":"1700000000002","nome":"Bia","mensagem":"Post guardado","id":"7","emojinlike":"0","emojindislike":"0",""" +
            """"emojincoracao":"0","emojinzangado":"0","emojinrindo":"0","emojinolhocora":"0","comentarios":"0","imagem":"http://cdn.example/a.png",""" +
            """"video":"","audio":"","meunome":"","minhafoto":"","mensagemcomparti":""}]"""
        DadosOffline().gravarFile("postes", guardado, app)
        DadosOffline().gravarFile("imagensfile", guardado, app)
        Servidores.fora(true)
        val (_, inicio) = inicio()
        val posts = inicio.findViewById<RecyclerView>(R.id.recyclerView)
        // While the server is down, only the copy can fill the list.
        esperar { posts.childCount == 1 }
        assertEquals("Post guardado", posts.getChildAt(0).findViewById<TextView>(R.id.textoDaLinha).text.toString())
        val imagens = Robolectric.buildActivity(MainActivity6::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { imagens.childCount == 1 }

        // back up: the server's answer replaces the copy, and is kept as the next copy
        Servidores.fora(false)
        // The new post is made as Caio, so his name tells the server's answer apart from the copy,
        // which only has Bia.
        postar("Post novo", imagem = "http://cdn.example/b.png", nome = "Caio")
        val atual = Robolectric.buildActivity(MainActivity6::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(atual).contains("Caio") }
        // The new post must appear in the stored copy, so the answer was saved over the old copy.
        assertTrue(DadosOffline().lerFile("imagensfile", app).contains("Post novo"))
    }

    @Test
    fun pictureVideoAndMusicFeedsShowTheirOwnPostsAndLoadMore() {
        entrar("1700000000001", "Ana")
        // Each kind of post comes from a different author, so the name on each feed's single row
        // shows which post it picked.
        postar("Só texto", nome = "Ana")
        postar("Uma imagem", imagem = "http://cdn.example/i.png", nome = "Bia")
        postar("Um vídeo", video = "http://webrstapp.example/v.mp4", nome = "Caio")
        postar("Uma música", audio = "http://audiohost.example/m.mp3", nome = "Davi")
        for ((tela, nome) in listOf(MainActivity6::class.java to "Bia", MainActivity7::class.java to "Caio",
                MainActivityMusicas::class.java to "Davi")) {
            val activity = Robolectric.buildActivity(tela).setup().get()
            val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
            esperar { lista.childCount == 1 }
            assertEquals(nome, lista.getChildAt(0).findViewById<TextView>(R.id.nome).text.toString())
            // addposts2 in each feed opens AddPosts.
            activity.findViewById<View>(R.id.addposts2).performClick()
            assertEquals(AddPosts::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }

        // pulled to refresh, and 100 more asked at the end of the list
        val imagens = Robolectric.buildActivity(MainActivity6::class.java).setup().get()
        // This post is made after the feed loaded, so only the pull refresh can bring in the
        // second image.
        postar("Outra imagem", imagem = "http://cdn.example/j.png")
        puxar(imagens.findViewById(R.id.swipe))
        val lista = imagens.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.adapter?.itemCount == 2 }
        // The limit starts at 100. Reaching the end raises it to 200 while the count stays 2,
        // because no more picture posts exist.
        assertEquals(100, imagens.contarPosts)
        lista.scrollBy(0, 100000)
        esperar { imagens.contarPosts == 200 && lista.adapter?.itemCount == 2 }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun mediaFeedsAskAHundredMoreAtTheirLastPostAndLeaveNoRequestRunning() {
        entrar("1700000000001", "Ana")
        // Each feed is paired with a poster for its own kind, numbered so every link is distinct.
        val feeds = listOf<Pair<Class<out android.app.Activity>, (Int) -> Unit>>(
            MainActivity6::class.java to { n -> postar("Imagem $n", imagem = "http://cdn.example/$n.png") },
            MainActivity7::class.java to { n -> postar("Vídeo $n", video = "http://webrstapp.example/$n.mp4") },
            MainActivityMusicas::class.java to { n -> postar("Música $n", audio = "http://audiohost.example/$n.mp3") })
        for ((tela, postarNo) in feeds) {
            // Posts pile up across the loop, but each feed counts only its own kind, so each one
            // sees 6.
            for (n in 1..6) postarNo(n)
            val activity = Robolectric.buildActivity(tela).setup().get()
            val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
            esperar { lista.childCount > 0 && lista.adapter?.itemCount == 6 }
            aguardar()
            val filasAntes = filas()
            // The seventh post is made before the scroll, so the load at the end of the list must
            // bring it in, making 7.
            postarNo(7)
            lista.scrollBy(0, 100000)
            esperar { lista.adapter?.itemCount == 7 }
            esperar { filas() <= filasAntes }
        }
    }

    @Test
    fun newPostIsSentWithNoGroupAndShownInTheFeeds() {
        entrar("1700000000001", "Ana")
        val add = Robolectric.buildActivity(AddPosts::class.java).setup().get()
        // Sending with every field empty stores nothing.
        add.findViewById<Button>(R.id.enviar).performClick()
        assertTrue(Servidores.dados.tabela("posts").isEmpty())
        // The &, + and % in the text check that it is stored unchanged.
        add.findViewById<EditText>(R.id.editEmojicon).setText("Olá & tchau + 100%")
        add.findViewById<EditText>(R.id.imagem).setText("http://cdn.example/foto.png")
        add.findViewById<Button>(R.id.enviar).performClick()
        // The screen finishes at once on a valid send, before the stored row is awaited.
        assertTrue(add.isFinishing)
        esperar { Servidores.dados.tabela("posts").size == 1 }
        val post = Servidores.dados.tabela("posts").single()
        // idgrupo is stored empty, so a post from this screen belongs to no group.
        assertEquals(listOf("Olá & tchau + 100%", "1700000000001", "Ana", "http://cdn.example/foto.png", ""),
            listOf(post["mensagem"], post["email"], post["nome"], post["imagem"], post["idgrupo"]))
        val imagens = Robolectric.buildActivity(MainActivity6::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        // Having an image link, Ana's post shows up in the picture feed.
        esperar { textos(imagens).contains("Ana") }
    }
}
