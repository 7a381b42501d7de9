/*
 * Tests the app shell: start-up, the profile form, the home pager, presence reports, the drawer of
 * `DetailActivity` and the screens it opens, the notifications switch, account deletion and the
 * online list. `usuario` reads users back from the server's `usuarios` table, `comPerfil` writes
 * the local profile and `menu` fires drawer items. The `guardados` map pairs each profile-gated
 * drawer item with its screen and serves two tests. Without a profile, every item must ask for one
 * first. With a profile, every item must open its screen. Tests that change
 * `PrinciapalActivity.myItem` reset it to 0 at the end.
 */
package com.peltefen.cashmanager

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltefen.cashmanager.base.Administradores
import com.peltefen.cashmanager.base.Conversas
import com.peltefen.cashmanager.base.InicioActivity
import com.peltefen.cashmanager.base.OnlineOffLine
import com.peltefen.cashmanager.base.PerfilPage
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.base.UsuariosBlock
import com.peltefen.cashmanager.base.UsuariosListaOline
import com.peltefen.cashmanager.base.VotacaoAdmin
import com.peltefen.cashmanager.integrar.AddPosts
import com.peltefen.cashmanager.integrar.Amigos
import com.peltefen.cashmanager.integrar.Carteira
import com.peltefen.cashmanager.integrar.ChatPublicoMqtt
import com.peltefen.cashmanager.integrar.Entrar
import com.peltefen.cashmanager.integrar.GanharPontos
import com.peltefen.cashmanager.integrar.Jogos
import com.peltefen.cashmanager.integrar.MainActivity6
import com.peltefen.cashmanager.integrar.MainActivity7
import com.peltefen.cashmanager.integrar.MainActivityMusicas
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.PerfilDialogo
import com.peltefen.cashmanager.integrar.salvos.DesativarAtivarNotificacao
import com.peltefen.cashmanager.integrar.salvos.IdiomaPais
import com.peltefen.cashmanager.integrar.stories.AddStore
import com.peltefen.cashmanager.integrar.stories.VisualizarStore
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import standin.server.Servidores

class SocialShellTest : TesteApp() {

    /**
     * Returns null when the server has no user with that email, for example before any report or
     * after deletion.
     */
    private fun usuario(email: String): Map<String, String>? {
        return Servidores.dados.tabela("usuarios").firstOrNull { it["email"] == email }
    }

    /**
     * Stores the local profile with a picture link. By default it uses the first test user's id
     * and name.
     */
    private fun comPerfil(id: String = "1700000000001", nome: String = "Ana") {
        PreferenciasSalvarDados(RuntimeEnvironment.getApplication()).salvarUsuarioPreferencia(id, nome, "http://cdn.example/ana.png")
    }

    /**
     * Fires the item through the drawer's menu as if it were tapped, without opening the drawer.
     */
    private fun menu(activity: Activity, item: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    }

    @Test
    fun applicationSavesLanguageAndCountryAndConnectsTheSockets() {
        // Start-up alone stores language "en" and country "US". Both sockets then connect, and the
        // notification gate starts open.
        val idiomaPais = IdiomaPais(RuntimeEnvironment.getApplication()).getDadosUsuario()
        assertEquals("en", idiomaPais["idioma"])
        assertEquals("US", idiomaPais["pais"])
        esperar { MyApplication.socket!!.connected() && MyApplication.socketprivado!!.connected() }
        assertTrue(MyApplication.esperar!!)
    }

    @Test
    fun profileFormMakesTheIdOnceSavesTheRecordAndReportsOnline() {
        val entrar = Robolectric.buildActivity(Entrar::class.java).setup().get()
        // Submitting an empty name sets the `vazio` error on the field, and no screen is checked
        // as started.
        entrar.findViewById<Button>(R.id.entrar).performClick()
        assertEquals(entrar.getString(R.string.vazio), entrar.findViewById<EditText>(R.id.nome).error)
        entrar.findViewById<EditText>(R.id.nome).setText("Ana Lima")
        entrar.findViewById<EditText>(R.id.foto).setText("http://cdn.example/ana.png")
        // With a name given, the form opens home and stores a 13-character id. The server then
        // shows that user online under that name.
        entrar.findViewById<Button>(R.id.entrar).performClick()
        assertEquals(PrinciapalActivity::class.java.name, shadowOf(entrar).nextStartedActivity.component!!.className)
        val id = PreferenciasSalvarDados(entrar).dadosUsuario["id"]!!
        assertEquals(13, id.length)
        esperar { usuario(id)?.get("modo") == "online" }
        assertEquals("Ana Lima", usuario(id)!!["nome"])

        // A second form opens prefilled. Resubmitting with a new name keeps the same id and
        // picture and replaces only the name.
        val deNovo = Robolectric.buildActivity(Entrar::class.java).setup().get()
        assertEquals("Ana Lima", deNovo.findViewById<EditText>(R.id.nome).text.toString())
        deNovo.findViewById<EditText>(R.id.nome).setText("Ana L.")
        deNovo.findViewById<Button>(R.id.entrar).performClick()
        assertEquals(mapOf("id" to id, "nome" to "Ana L.", "imagemperfil" to "http://cdn.example/ana.png"), PreferenciasSalvarDados(deNovo).dadosUsuario)
    }

    @Test
    fun homeOpensAtMyItemAndReportsPresenceWhileShown() {
        comPerfil()
        // Set before the build, so the pager starts at page 1. Its three pages are conversations,
        // profile and the home feed, in that order.
        PrinciapalActivity.myItem = 1
        val controle = Robolectric.buildActivity(PrinciapalActivity::class.java).setup()
        val pager = controle.get().findViewById<ViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        val paginas = (0 until 3).map { pager.adapter!!.instantiateItem(pager, it)::class.java }
        assertEquals(listOf(Conversas::class.java, PerfilPage::class.java, InicioActivity::class.java), paginas)
        esperar { usuario("1700000000001")?.get("modo") == "online" }
        // Pausing the activity is expected to report the user offline.
        controle.pause()
        esperar { usuario("1700000000001")?.get("modo") == "offline" }
        PrinciapalActivity.myItem = 0
    }

    @Test
    fun presenceIsReportedOnlyWithAProfileAndALanguage() {
        val app = RuntimeEnvironment.getApplication()
        // The first call has no profile stored yet. The second has a profile but a null language.
        // Neither may create a record, and the null check after `aguardar()` confirms this.
        OnlineOffLine().online(app)
        comPerfil()
        IdiomaPais(app).salvarMensagemPreferencia(null, "US")
        OnlineOffLine().online(app)
        aguardar()
        assertNull(usuario("1700000000001"))
        // Once a language and country are stored, the record appears and carries language "pt".
        IdiomaPais(app).salvarMensagemPreferencia("pt", "BR")
        OnlineOffLine().online(app)
        esperar { usuario("1700000000001") != null }
        assertEquals("pt", usuario("1700000000001")!!["idioma"])
    }

    @Test
    fun homeWithoutAProfileOpensTheProfileForm() {
        // With no saved profile, home starts the profile form and finishes itself.
        val home = Robolectric.buildActivity(PrinciapalActivity::class.java).setup().get()
        assertEquals(Entrar::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    /**
     * Drawer items that need a profile, each with the screen it starts. Conversations, posts and
     * profile all open `PrinciapalActivity` at different pages. Both public chats open
     * `ChatPublicoMqtt` with different group ids.
     */
    private val guardados = mapOf(
        R.id.administradores to Administradores::class.java, R.id.usuariosb to UsuariosBlock::class.java,
        R.id.amigos to Amigos::class.java, R.id.myOtacoins to Carteira::class.java, R.id.addstatus to AddStore::class.java,
        R.id.status to VisualizarStore::class.java, R.id.votacao to VotacaoAdmin::class.java, R.id.musicas to MainActivityMusicas::class.java,
        R.id.imagens to MainActivity6::class.java, R.id.jogos to Jogos::class.java, R.id.conversas to PrinciapalActivity::class.java,
        R.id.addpost to AddPosts::class.java, R.id.posts to PrinciapalActivity::class.java, R.id.online to UsuariosListaOline::class.java,
        R.id.perfil to PrinciapalActivity::class.java, R.id.chatpublico to ChatPublicoMqtt::class.java,
        R.id.chatpublicopolitica to ChatPublicoMqtt::class.java, R.id.ganharPontos to GanharPontos::class.java,
        R.id.videos to MainActivity7::class.java)

    @Test
    fun guardedItemsAskForAProfileFirst() {
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        // `grupos` is added because it also asks for a profile, though it opens a sheet. For every
        // item, the alert shows `perfiluser` and nothing starts until the positive button is
        // tapped, which then opens home.
        for (item in guardados.keys + R.id.grupos) {
            menu(activity, item)
            val alerta = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(activity.getString(R.string.perfiluser), shadowOf(alerta).message)
            assertNull(shadowOf(activity).nextStartedActivity)
            tocar(alerta, DialogInterface.BUTTON_POSITIVE)
            assertEquals(PrinciapalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun drawerItemsOpenTheirScreensWithAProfile() {
        comPerfil()
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        // Expected home pages and chat group ids, checked right after their items fire.
        val paginas = mapOf(R.id.conversas to 0, R.id.perfil to 1, R.id.posts to 2)
        val grupos = mapOf(R.id.chatpublico to "otaku_animes", R.id.chatpublicopolitica to "cartao")
        // The guarded items plus profile editing, adding clients and about are each checked for
        // the activity they start.
        for ((item, tela) in guardados + mapOf(R.id.editarperfil to Entrar::class.java,
                R.id.adicionar to AdicionarClientes::class.java, R.id.sobre to Sobre::class.java)) {
            menu(activity, item)
            assertEquals(tela.name, shadowOf(activity).nextStartedActivity.component!!.className)
            paginas[item]?.let { assertEquals(it, PrinciapalActivity.myItem) }
            grupos[item]?.let { assertEquals(it, ChatPublicoMqtt.idGrupo) }
        }
        menu(activity, R.id.grupos)
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog)

        // Each report item sends an ACTION_SENDTO mailto intent to the same help address, with its
        // own subject.
        for ((item, assunto) in mapOf(R.id.denunciar to activity.getString(R.string.denunciarusuario),
                R.id.denunciaradmin to "Denunciar Administradores", R.id.ajuda to "Report users or problems")) {
            menu(activity, item)
            val email = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, email.action)
            assertEquals("mailto", email.data!!.scheme)
            assertEquals("help@mail.example", email.data!!.schemeSpecificPart)
            assertEquals(assunto, email.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        // Share wraps an ACTION_SEND intent in EXTRA_INTENT. Policy opens the terms page, sobreugc
        // shows the `assunto` alert, and exit moves the task to the back.
        menu(activity, R.id.compartilhar)
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        menu(activity, R.id.politica)
        assertEquals("https://policy-host.example/terms/", shadowOf(activity).nextStartedActivity.dataString)
        menu(activity, R.id.sobreugc)
        assertEquals(activity.getString(R.string.assunto), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        menu(activity, R.id.sair)
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        PrinciapalActivity.myItem = 0
    }

    @Test
    fun drawerHeaderShowsTheSavedProfile() {
        comPerfil(nome = "Ana Lima")
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val cabecalho = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // The header's only text must be the saved name.
        assertEquals(listOf("Ana Lima"), textos(cabecalho))
    }

    @Test
    fun notificationsSwitchGoesBothWaysAfterItsDialogs() {
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val notificacao = DesativarAtivarNotificacao(activity)
        // Each round starts from a different state, so the alert's message changes with it. The
        // negative button keeps the state, and a second opening answered positive flips it. After
        // two rounds the switch is back at "Ativado".
        for ((antes, mensagem, depois) in listOf(
                Triple("Ativado", activity.getString(R.string.notifa) + activity.getString(R.string.metade_apagar2), "Desativado"),
                Triple("Desativado", activity.getString(R.string.notifa2), "Ativado"))) {
            menu(activity, R.id.desativarnoti)
            val cancelar = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(mensagem, shadowOf(cancelar).message)
            assertEquals(antes, notificacao.getDadosUsuario()["notificacao"])
            tocar(cancelar, DialogInterface.BUTTON_NEGATIVE)
            assertEquals(antes, notificacao.getDadosUsuario()["notificacao"])
            menu(activity, R.id.desativarnoti)
            tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
            assertEquals(depois, notificacao.getDadosUsuario()["notificacao"])
        }
    }

    @Test
    fun deleteAccountRemovesTheUserAndWipesTheData() {
        comPerfil()
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        OnlineOffLine().online(activity)
        esperar { usuario("1700000000001") != null }
        // a deletion the server didn't make is not told as done
        Servidores.fora(true)
        // With the servers down, confirming shows `cancelada_operacion`. With them up, confirming
        // shows `com_sucesso`, removes the record, kills the process and clears the app's data.
        menu(activity, R.id.apagar)
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        esperar { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.cancelada_operacion) }
        Servidores.fora(false)
        menu(activity, R.id.apagar)
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        esperar { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.com_sucesso) }
        esperar { usuario("1700000000001") == null }
        val gerente = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        esperar { ShadowProcess.wasKilled(android.os.Process.myPid()) }
        assertTrue(shadowOf(gerente).isApplicationUserDataCleared)
    }

    @Test
    fun onlineListShowsTheOthersOnlineAndOpensTheUserDialog() {
        comPerfil()
        val app = RuntimeEnvironment.getApplication()
        // Reports the first user online, then two more by switching the saved profile each time,
        // and waits for each record to appear.
        OnlineOffLine().online(app)
        for ((email, nome) in listOf("1700000000002" to "Bia", "1700000000003" to "Caio")) {
            PreferenciasSalvarDados(app).salvarUsuarioPreferencia(email, nome, "")
            OnlineOffLine().online(app)
            esperar { usuario(email) != null }
        }
        // The third user's profile is still the one saved, so only that record goes offline.
        OnlineOffLine().offline(app)
        esperar { usuario("1700000000003")!!["modo"] == "offline" }
        // Back as the first user, the list shows only the second user. The first user is left out
        // as self, and the third as offline.
        comPerfil()
        val lista = Robolectric.buildActivity(UsuariosListaOline::class.java).setup().get()
        val recycler = lista.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { recycler.childCount > 0 }
        assertEquals(listOf("Bia"), textos(recycler))
        // Tapping the row opens the user dialog with that user's id and name as extras.
        recycler.getChildAt(0).performClick()
        val dialogo = shadowOf(lista).nextStartedActivity
        assertEquals(PerfilDialogo::class.java.name, dialogo.component!!.className)
        assertEquals("1700000000002", dialogo.getStringExtra("email"))
        assertEquals("Bia", dialogo.getStringExtra("nome"))
    }

    @Test
    fun screensTheDrawerOnlyOpensAreTitled() {
        // Screens reached only from the drawer must set both the activity title and the action bar
        // title from their own string.
        for ((tela, titulo) in mapOf(Jogos::class.java to R.string.jogos, VotacaoAdmin::class.java to R.string.votacao,
                GanharPontos::class.java to R.string.ganharPontos, Carteira::class.java to R.string.myOtacoins,
                Administradores::class.java to R.string.administradores, UsuariosBlock::class.java to R.string.usuariosb)) {
            val activity: Activity = Robolectric.buildActivity(tela).setup().get()
            assertEquals(activity.getString(titulo), activity.title)
            assertEquals(activity.getString(titulo), (activity as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.title)
        }
    }
}
