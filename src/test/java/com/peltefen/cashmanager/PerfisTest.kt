/*
 * Tests the profile features: the user's own page inside the home pager, another user's page, the
 * following, follower and friends lists, the user dialog, the background colour picker and the
 * image viewer. `entrar` switches users, and `adicionarAmigo` creates a friendship through the
 * dialog's add button. Each result is checked in the server tables and in the views. Several
 * screens take their subject from static fields such as `PrinciapalActivity.myItem`,
 * `Seguindo.seguindoId`, `Seguidores.seguidoresId` and `ImagemVer.linkImagem`, or from the
 * other-user data saved by `DadosBase`, so each is set before its activity is built.
 */
package com.peltefen.cashmanager

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.base.PerfilPage
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.base.Seguidores
import com.peltefen.cashmanager.base.Seguindo
import com.peltefen.cashmanager.integrar.Amigos
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.EnviarAlertas
import com.peltefen.cashmanager.integrar.GanharOtavoins
import com.peltefen.cashmanager.integrar.ImagemVer
import com.peltefen.cashmanager.integrar.PerfilDialogo
import com.peltefen.cashmanager.integrar.Upload
import com.peltefen.cashmanager.salvos.FundoPeixe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Servidores
import java.io.File

class PerfisTest : TesteApp() {
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Builds home at page 1 and returns it together with the view of its only `PerfilPage`
     * fragment. `myItem` is reset to 0 straight away so later tests start on page 0. `single()`
     * fails if the fragment manager holds no such fragment or more than one.
     */
    private fun perfilPage(): Pair<PrinciapalActivity, View> {
        PrinciapalActivity.myItem = 1
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        PrinciapalActivity.myItem = 0
        return home to home.supportFragmentManager.fragments.filterIsInstance<PerfilPage>().single().requireView()
    }

    /**
     * Switches to user `de` through `entrar`, opens the dialog for `para` and taps add. It returns
     * once the server holds a row from `de` to `para`, so the direction follows the argument
     * order.
     */
    private fun adicionarAmigo(de: String, para: String, nomePara: String) {
        entrar(de, "Usuário $de")
        val intent = Intent(app, PerfilDialogo::class.java).putExtra("email", para).putExtra("nome", nomePara).putExtra("foto", "")
        Robolectric.buildActivity(PerfilDialogo::class.java, intent).setup().get().findViewById<Button>(R.id.addAmigo).performClick()
        esperar { Servidores.dados.tabela("amizades").any { it["email"] == de && it["emailoutro"] == para } }
    }

    @Test
    fun ownProfileShowsNamePostsOtacoinsAndCounts() {
        // This friendship runs between two other users, so it must not count toward the profile
        // checked below.
        entrar("1700000000009", "Bia")
        adicionarAmigo("1700000000009", "1700000000008", "Caio")
        // The current user posts once and earns otacoins once. The test waits until the server
        // shows otacoins "1".
        entrar("1700000000001", "Ana")
        EnviarAlertas().enviarAlerta(app, "Ana", "Meu primeiro post", "", "1700000000001", "", "0", "", "", "", "hoje", null)
        GanharOtavoins().otacoins(app, "1700000000001", "", "", "")
        esperar { Servidores.dados.tabela("posts").size == 1 && Servidores.dados.tabela("usuarios").any { it["otacoins"] == "1" } }
        // This user now follows exactly one user, and no friendship points back to it. Following
        // must therefore read 1 and followers 0.
        adicionarAmigo("1700000000001", "1700000000009", "Bia")
        entrar("1700000000001", "Ana")

        val (_, perfil) = perfilPage()
        esperar { textos(perfil.findViewById(R.id.myRecycle)).contains("Meu primeiro post") }
        assertEquals("Ana", perfil.findViewById<TextView>(R.id.myname).text.toString())
        esperar { perfil.findViewById<TextView>(R.id.pontos).text == "1" }
        assertEquals("1", perfil.findViewById<TextView>(R.id.contarSeguindo).text)
        assertEquals("0", perfil.findViewById<TextView>(R.id.contarSeguidores).text)
        esperar { perfil.findViewById<View>(R.id.nome2).visibility == View.VISIBLE }
        // "Pontos: 0" shows while the otacoins field reads "1", so the two counters are kept
        // apart.
        assertEquals("Pontos: 0", perfil.findViewById<TextView>(R.id.mypontos).text)
    }

    @Test
    fun levelAndCrystalFollowThePoints() {
        entrar("1700000000001", "Ana")
        val (home, perfil) = perfilPage()
        val pagina = home.supportFragmentManager.fragments.filterIsInstance<PerfilPage>().single()
        // 999,999,999 points give level 9999 with the crystal hidden. One more point,
        // 1,000,000,000, gives level 10000 and shows the crystal. Both cases fit level = points /
        // 100000, rounded down.
        pagina.meusPontos(999_999_999L, perfil)
        assertEquals("Nível 9999", perfil.findViewById<TextView>(R.id.nivel).text)
        assertEquals(View.GONE, perfil.findViewById<View>(R.id.cristal2).visibility)
        pagina.meusPontos(1_000_000_000L, perfil)
        assertEquals("Nível 10000", perfil.findViewById<TextView>(R.id.nivel).text)
        assertEquals(View.VISIBLE, perfil.findViewById<View>(R.id.cristal2).visibility)
    }

    @Test
    fun visitOfAnotherUserIsListedOnTheVisitedProfile() {
        entrar("1700000000001", "Ana")
        EnviarAlertas().enviarAlerta(app, "Ana", "Post da Ana", "", "1700000000001", "", "0", "", "", "", "hoje", null)
        entrar("1700000000002", "Bia")
        // The visited user is saved as the other user before the `integrar` `DetailActivity` is
        // opened. That screen shows the visited user's name and posts and raises their server
        // visit count to "1".
        DadosBase(app).salvarDadosOutroUsuario("1700000000001", "Ana", "http://cdn.example/Ana.png")
        val outro = Robolectric.buildActivity(com.peltefen.cashmanager.integrar.DetailActivity::class.java).setup().get()
        assertEquals("Ana", outro.findViewById<TextView>(R.id.myname).text.toString())
        esperar { textos(outro.findViewById(R.id.myRecycle)).contains("Post da Ana") }
        esperar { Servidores.dados.tabela("usuarios").first { it["email"] == "1700000000001" }["visitas"] == "1" }
        outro.findViewById<Button>(R.id.amigos).performClick()
        assertEquals(Amigos::class.java.name, shadowOf(outro).nextStartedActivity.component!!.className)

        // Back as the visited user, the profile shows "1 visitas" and one visitor row. Tapping
        // that row opens the user dialog for the visitor, with the visitor's id and name as
        // extras.
        entrar("1700000000001", "Ana")
        val (home, perfil) = perfilPage()
        esperar { perfil.findViewById<TextView>(R.id.visitarPerfil).text == "1 visitas" }
        val visitantes = perfil.findViewById<RecyclerView>(R.id.myRecycleView)
        esperar { visitantes.childCount == 1 }
        visitantes.getChildAt(0).performClick()
        val dialogo = shadowOf(home).nextStartedActivity
        assertEquals(PerfilDialogo::class.java.name, dialogo.component!!.className)
        assertEquals("1700000000002", dialogo.getStringExtra("email"))
        assertEquals("Bia", dialogo.getStringExtra("nome"))
    }

    @Test
    fun profileCardsPicturesAndBackgroundColour() {
        entrar("1700000000001", "Ana")
        val (home, perfil) = perfilPage()
        // Each card opens its screen with the current user as the subject. Friends uses the saved
        // other user, following uses `Seguindo.seguindoId`, and the picture uses
        // `ImagemVer.linkImagem` set to the stored profile image.
        perfil.findViewById<View>(R.id.amigos).performClick()
        assertEquals(Amigos::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("1700000000001", DadosBase(home).outroUsuario("email"))
        perfil.findViewById<View>(R.id.seguindo).performClick()
        assertEquals(Seguindo::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("1700000000001", Seguindo.seguindoId)
        perfil.findViewById<View>(R.id.seguidores).performClick()
        assertEquals(Seguidores::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        perfil.findViewById<View>(R.id.imagemperfil).performClick()
        assertEquals(ImagemVer::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("http://cdn.example/Ana.png", ImagemVer.linkImagem)

        perfil.findViewById<View>(R.id.peixe2).performClick()
        val picker = ShadowDialog.getLatestDialog() as ColorPicker
        // Collects every SeekBar under a view by walking its children depth first. The picker's
        // first three bars are taken as red, green and blue, in that order.
        fun barras(v: View): List<SeekBar> = if (v is SeekBar) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { barras(v.getChildAt(it)) } else emptyList()
        val (r, g, b) = barras(picker.window!!.decorView)
        // Channels 0x12, 0x34 and 0x56 are saved as "#123456", and the background becomes the
        // opaque colour 0xFF123456.
        r.progress = 0x12; g.progress = 0x34; b.progress = 0x56
        picker.findViewById<Button>(R.id.okColorButton).performClick()
        assertEquals("#123456", FundoPeixe(home).getDadosUsuario()["fundopeixe"])
        assertEquals(0xFF123456.toInt(), (perfil.findViewById<RelativeLayout>(R.id.fundoPeixe).background as ColorDrawable).color)
    }

    @Test
    fun friendshipListsFollowItsDirection() {
        // There are four friendships: user 1 to users 2 and 3, and users 2 and 4 to user 1.
        // Following lists the targets of user 1's rows (2 and 3), and followers lists the sources
        // of rows toward user 1 (2 and 4). Friends lists only the mutual one, user 2.
        adicionarAmigo("1700000000001", "1700000000002", "Bia")
        adicionarAmigo("1700000000001", "1700000000003", "Caio")
        adicionarAmigo("1700000000002", "1700000000001", "Ana")
        adicionarAmigo("1700000000004", "1700000000001", "Ana")
        // `adicionarAmigo` stored each user under "Usuário" plus the id. Entering again stores the
        // names that the follower lists are expected to show.
        entrar("1700000000001", "Ana")
        entrar("1700000000002", "Bia")
        entrar("1700000000004", "Davi")
        entrar("1700000000001", "Ana")

        // Reads the texts of a screen's list once its adapter is set. The pauses before and after
        // give rows from a late response time to be bound.
        fun nomes(activity: android.app.Activity): List<String> {
            val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
            aguardar()
            esperar { lista.adapter != null }
            aguardar(200)
            return textos(lista)
        }
        Seguindo.seguindoId = "1700000000001"
        assertEquals(listOf("Bia", "Caio"), nomes(Robolectric.buildActivity(Seguindo::class.java).setup().get()))
        Seguidores.seguidoresId = "1700000000001"
        assertEquals(listOf("Bia", "Davi"), nomes(Robolectric.buildActivity(Seguidores::class.java).setup().get()))
        DadosBase(app).salvarDadosOutroUsuario("1700000000001", "Ana", "")
        assertEquals(listOf("Bia"), nomes(Robolectric.buildActivity(Amigos::class.java).setup().get()))

        // the drawer's item lists the user's own friends, whoever was visited last
        DadosBase(app).salvarDadosOutroUsuario("1700000000004", "Davi", "")
        val cartoes = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        cartoes.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.amigos, 0)
        assertEquals(listOf("Bia"), nomes(Robolectric.buildActivity(Amigos::class.java, shadowOf(cartoes).nextStartedActivity).setup().get()))
    }

    @Test
    fun userDialogOpensTheChatAddsAFriendOrShowsTheProfile() {
        entrar("1700000000001", "Ana")
        // The intent carries the shown user's id, name and picture, plus an "activities" extra.
        val intent = Intent(app, PerfilDialogo::class.java).putExtra("email", "1700000000002")
            .putExtra("nome", "Bia").putExtra("foto", "http://cdn.example/bia.png").putExtra("activities", "posts")
        val dialogo = Robolectric.buildActivity(PerfilDialogo::class.java, intent).setup().get()
        assertEquals("Bia", dialogo.findViewById<TextView>(R.id.nome).text)
        // Adding stores exactly one row from the current user to the shown user, holding the name
        // and picture taken from the intent.
        dialogo.findViewById<Button>(R.id.addAmigo).performClick()
        esperar { Servidores.dados.tabela("amizades").isNotEmpty() }
        assertEquals(mapOf("email" to "1700000000001", "emailoutro" to "1700000000002", "nome" to "Bia", "foto" to "http://cdn.example/bia.png"),
            Servidores.dados.tabela("amizades").single())
        // The chat button opens the private chat and also saves the shown user as the other user.
        dialogo.findViewById<Button>(R.id.chatPrivado).performClick()
        assertEquals(ChatPrivadoMqtt::class.java.name, shadowOf(dialogo).nextStartedActivity.component!!.className)
        assertEquals("1700000000002", DadosBase(app).outroUsuario("email"))

        // A fresh dialog built from the same intent opens the profile through
        // `integrar.DetailActivity`. That is a different class from the drawer's `DetailActivity`
        // in this package.
        val outro = Robolectric.buildActivity(PerfilDialogo::class.java, intent).setup().get()
        outro.findViewById<Button>(R.id.verPerfil).performClick()
        assertEquals(com.peltefen.cashmanager.integrar.DetailActivity::class.java.name, shadowOf(outro).nextStartedActivity.component!!.className)
    }

    @Test
    fun imageViewerShowsTheLink() {
        val arquivo = File(app.cacheDir, "foto.png")
        // Uploads a real PNG from the app's drawables, so the viewer gets image bytes it can
        // decode.
        arquivo.writeBytes(File("src/main/res/drawable/perfil.png").readBytes())
        var link: String? = null
        Thread { link = Upload().uploadVideo(arquivo.path) }.apply { start(); join() }
        ImagemVer.linkImagem = link
        val viewer = Robolectric.buildActivity(ImagemVer::class.java).setup().get()
        val imagem = viewer.findViewById<ImageView>(R.id.imagem)
        esperar { imagem.drawable != null }
        assertTrue(link!!.startsWith("http://mediahost.example/files/uploads/"))
    }
}
