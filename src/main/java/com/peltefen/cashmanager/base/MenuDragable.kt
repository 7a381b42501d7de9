/*
 * Sets up the navigation drawer of a host activity and acts on each item picked from it.
 * iniciarMenu has to run first: it installs the toolbar as the action bar, stores the drawer in
 * the shared companion field, builds the header from the saved background, photo and name, wires
 * the hamburger toggle and registers this object as the item listener. onNavigationItemSelected
 * then routes each menu id. Most branches first check for a saved email, then start an activity,
 * open a mail or share chooser, or flip a saved notification setting. The account-deletion item
 * asks a server to delete the account and, only if the request succeeds, wipes the app data and
 * ends the process. clearApplicationData and deleteFile offer a separate recursive wipe of the app
 * directory.
 */
package com.peltefen.cashmanager.base

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.AdicionarClientes
import com.peltefen.cashmanager.AdsTelaCheia
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.Sobre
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
import com.peltefen.cashmanager.integrar.salvos.DesativarAtivarNotificacao
import com.peltefen.cashmanager.integrar.salvos.FundoImagem
import com.peltefen.cashmanager.integrar.stories.AddStore
import com.peltefen.cashmanager.integrar.stories.VisualizarStore
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import io.github.rockerhieu.emojicon.EmojiconTextView
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every method casts context to Activity, AppCompatActivity or FragmentActivity, so the object
 * must be built with an AppCompatActivity whose layout has the ids toolbar, drawer_layout and
 * nav_view. Any other Context fails with ClassCastException at the first cast.
 */
class MenuDragable(val context: Context) : NavigationView.OnNavigationItemSelectedListener {
    companion object{
        @JvmField
        var  drawer: DrawerLayout? =null
    }


    /**
     * Call once per activity, after setContentView. Each call inflates and adds one more header
     * view, so a second call on the same NavigationView stacks two headers.
     */
    fun iniciarMenu(){
        // The toolbar becomes the support action bar before the toggle is built further down,
        // because the toggle draws its hamburger icon on this same toolbar.
        val toolbar = (context as Activity).findViewById<Toolbar>(R.id.toolbar)
        (context as AppCompatActivity).setSupportActionBar(toolbar)
         // Stored in the static field that the !! a few lines below relies on. If the layout has
         // no drawer_layout id, that !! throws a NullPointerException.
         drawer = (context as Activity).findViewById(R.id.drawer_layout)
        val navigationView = (context as Activity).findViewById<NavigationView>(R.id.nav_view)
        // Inflated with no parent, so the root's XML layout params are not applied until
        // addHeaderView attaches it to the NavigationView.
        val headerLayout = LayoutInflater.from(context).inflate(R.layout.nav_header_main, null, false)
        val preferenciasSalvarDados = PreferenciasSalvarDados(context)
        // FundoImagem and PreferenciasSalvarDados each return a map of saved values. A missing key
        // gives null, and that null picks the bundled drawable as the fallback.
        val fundoImagem = FundoImagem(context)
        val imageFundo = headerLayout.findViewById<ImageView> ((R.id.imagemfundo))
        // The saved "fundo" value goes to Glide as it is. Glide decodes it at 800 by 800 and
        // centre-crops it to fill the header background.
        if (fundoImagem.getDadosUsuario()["fundo"] != null) {
            Glide.with(context as FragmentActivity).load(fundoImagem.getDadosUsuario()["fundo"]).override(800,800).centerCrop().into(imageFundo)
        } else {
            Glide.with(context as FragmentActivity).load(R.drawable.fundo_chat).override(800,800).centerCrop().into(imageFundo)
        }
        val imagemPerfil= headerLayout.findViewById<RoundedImageView> ((R.id.imageView))
        // The same rule applies to the avatar, decoded at 300 by 300. When "imagemperfil" is not
        // saved, the bundled perfil drawable is shown instead.
        if (preferenciasSalvarDados.getDadosUsuario()["imagemperfil"] != null) {
            Glide.with(context as FragmentActivity).load(preferenciasSalvarDados.getDadosUsuario()["imagemperfil"]).override(300,300).centerCrop()
                    .into(imagemPerfil)
        } else {
            Glide.with(context as FragmentActivity).load(R.drawable.perfil).override(300,300).centerCrop().into(imagemPerfil)
        }
        val nome = headerLayout.findViewById<EmojiconTextView>(R.id.nome)
        // The name falls back to the literal "No Name" only when the key is absent. An empty saved
        // string is shown as it is.
        nome.text = if (preferenciasSalvarDados.getDadosUsuario()["nome"] == null) "No Name" else preferenciasSalvarDados.getDadosUsuario()["nome"]
        navigationView.addHeaderView(headerLayout)

        // Links the drawer to the toolbar's navigation button. The two string resources are the
        // accessibility descriptions for the open and closed states.
        val toggle = ActionBarDrawerToggle(context as Activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer!!.addDrawerListener(toggle)
        // syncState sets the indicator to match the drawer's current open or closed state. Without
        // it the hamburger icon does not show until the drawer first moves.
        toggle.syncState()

        // From here on, every tap on a drawer item reaches onNavigationItemSelected on this
        // instance.
        navigationView.setNavigationItemSelectedListener(this)
    }

    /**
     * Deletes a file, or a directory tree depth-first, and returns true only if every single
     * delete succeeded. A null argument deletes nothing and returns true.
     */
    fun deleteFile(file: File?): Boolean {
        var _flag = true
        if (file != null) {
            if (file.isDirectory) {
                // File.list() returns null for an unreadable directory. orEmpty turns that into an
                // empty array, so the loop is skipped and only the directory delete itself is
                // tried.
                val children = file.list().orEmpty()
                for (i in children.indices) {
                    // The recursive call sits on the left of &&, so one failure never
                    // short-circuits the deletion of later siblings. For example, with children a
                    // and b where a fails: _flag becomes false, b is still deleted, and the method
                    // returns false.
                    _flag = deleteFile(File(file, children[i])) && _flag
                }
                // The directory is removed last, because File.delete fails on a directory that
                // still has entries.
                _flag = file.delete() && _flag
            } else {
                // For a plain file the result is just that one delete.
                _flag = file.delete()
            }
        }
        return _flag
    }

    /**
     * Deletes everything in the app's private data directory except the native library folder, by
     * running deleteFile on each top-level entry. The return values are ignored, so partial
     * failures go unreported.
     */
    fun clearApplicationData() {
        val cacheDirectory = context.cacheDir
        // The data directory is taken as the parent of cacheDir, since the cache folder sits
        // directly inside it.
        val applicationDirectory = File(cacheDirectory.parent)
        if (applicationDirectory.exists()) {
            // Only the names of the top-level entries are listed here. Their contents are handled
            // by the recursion inside deleteFile.
            val fileNames = applicationDirectory.list()
            for (fileName in fileNames) {
                // the native libraries directory is kept
                if (fileName != "lib") {
                    deleteFile(File(applicationDirectory, fileName))
                }
            }
        }
    }

    /**
     * Returns true on every path, which tells NavigationView the item counts as selected. Branches
     * that return early skip the drawer close at the end, so the drawer stays open behind their
     * dialog.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.administradores -> {

                // A null saved email means no profile exists. The dialog cannot be cancelled, and
                // its OKAY button opens PrinciapalActivity so the user can set one up. Many
                // branches below repeat this same guard.
                if(DadosBase(context).myDados("email") ==null){

                    // The dialog callback runs after this method has already returned. So the
                    // early return true is what keeps the target activity from starting while the
                    // alert is up.
                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // This is reached only when an email is saved.
                context.startActivity(Intent(context, Administradores::class.java))

            }
            R.id.usuariosb -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()
                    return true
                }

                // As with Administradores, this starts only once a profile email exists.
                context.startActivity(Intent(context, UsuariosBlock::class.java))

            }
            R.id.denunciar -> {
                // ACTION_SENDTO with a mailto Uri limits the chooser to email apps, and fills in
                // the recipient.
                val intent = Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "help@mail.example", null
                )
                )
                // The subject comes from a string resource, so it follows the device language.
                intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.denunciarusuario)
                )
                context.startActivity(intent)
            }
            R.id.sobreugc -> {
                // This is an information dialog only. Its OKAY handler is empty, so the button
                // just dismisses it.
                AlertDialog.Builder(context, 2)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.assunto))
                        .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->

                        }
                        .create()
                        .show()

            }
            R.id.denunciaradmin -> {
                val intent = Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "help@mail.example", null
                )
                )
                // Unlike the other report entry, this subject is a fixed literal and is not
                // localised.
                intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Denunciar Administradores"
                )
                context.startActivity(intent)
            }
            R.id.amigos -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Copies the user's own email, name and photo through salvarDadosOutroUsuario
                // before Amigos starts, so the stored values are in place when that screen opens.
                // Each DadosBase(context) call makes a new instance.
                DadosBase(context).salvarDadosOutroUsuario(DadosBase(context).myDados("email"), DadosBase(context).myDados("nome"), DadosBase(context).myDados("foto"))
                context.startActivity(Intent(context, Amigos::class.java))
            }
            R.id.myOtacoins -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                context.startActivity(Intent(context, Carteira::class.java))
            }
            R.id.adicionar -> {
                // Runs with no profile check, so adding a client works even when no email is
                // saved.
                AdsTelaCheia(context).loadAdsTimeline()
                // Each tap creates its own player for the click sound.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mediaPlayer!!.start()
                // The player frees its native resources in the completion listener and clears the
                // captured reference, so nothing lingers after the sound ends.
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null }

                // The activity starts right away. The sound keeps playing over the transition.
                context.startActivity(Intent(context, AdicionarClientes::class.java))
            }
            R.id.addstatus -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // This starts only when a profile email exists, like the other guarded items.
                context.startActivity(Intent(context, AddStore::class.java))
            }
            R.id.status -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // The static counter in VisualizarStore is reset to 0 before the viewer starts, so
                // the viewer always begins from that value.
                VisualizarStore.paracontarStrory=0
                context.startActivity(Intent(context, VisualizarStore::class.java))
            }
            R.id.votacao -> {

                if (DadosBase(context).myDados("email") == null) {

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }


                // This is reached only past the email check above.
                context.startActivity(Intent(context, VotacaoAdmin::class.java))

            }
            R.id.compartilhar -> {
                // A plain-text share. The subject and text go in as extras.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, "Download APP Play Store!")
                // The text mixes an emoji written as a UTF-16 surrogate pair with the app's store
                // link.
                share.putExtra(Intent.EXTRA_TEXT, "Download APP Play Store!\uD83D\uDC47✌  https://play.google.com/store/apps/details?id=com.peltefen.cashmanager")
                // createChooser makes the system show the app picker every time, even if the user
                // set a default share target.
                context.startActivity(Intent.createChooser(share, "Share App!"))
            }
            // moveTaskToBack(true) only sends the whole task to the background. No activity is
            // finished, and the process keeps running.
            R.id.sair -> {

                (context as Activity).moveTaskToBack(true);
            }
            // Toggles the saved notification setting, which holds one of two strings.
            R.id.desativarnoti -> {
                val teste = DesativarAtivarNotificacao(context)
                // A missing value is first saved as "Ativado". So on the very first tap the null
                // value becomes "Ativado", the check below matches, and the user is asked to
                // switch notifications off.
                if (teste.getDadosUsuario()["notificacao"] == null) {
                    teste.salvarNotifacacao("Ativado")
                }
                // The map is read again after the possible save above, so the default just written
                // is what gets compared here.
                if (teste.getDadosUsuario()["notificacao"] == "Ativado") {
                    // The negative button only shows a toast. The setting is left as it was.
                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.notifa) + context.getString(R.string.metade_apagar2))
                            .setCancelable(false).setNegativeButton(context.getString(R.string.nao)
                            ) { dialog, which ->

                                Toast.makeText(
                                        context,
                                        context.getString(R.string.cancelado),
                                        1
                                ).show()
                            }
                            .setPositiveButton(
                            context.getString(R.string.sim)
                        ) { dialog, which ->

                            Toast.makeText(
                                    context,
                                    context.getString(R.string.desativado),
                                    1
                            ).show()
                                    // The value changes only when the user confirms. The next tap
                                    // then falls into the else branch and offers to switch
                                    // notifications back on.
                                    teste.salvarNotifacacao("Desativado")
                        }.create().show()
                } else {
                    // Any value other than "Ativado", including "Desativado", lands here.
                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.notifa2))
                            .setCancelable(false).setNegativeButton(context.getString(R.string.nao)) { dialog, which ->

                                Toast.makeText(
                                        context,
                                        context.getString(R.string.cancelado),
                                        1
                                ).show()
                            }
                            .setPositiveButton(
                            context.getString(R.string.sim)
                        ) { dialog, which ->

                            Toast.makeText(
                                    context,
                                    context.getString(R.string.ativado),
                                    1
                            ).show()
                                    // Confirming writes "Ativado", which brings the setting back
                                    // to the state the first branch tests for.
                                    teste.salvarNotifacacao(
                                            "Ativado"
                                    )
                        }
                            .create()
                            .show()
                }
            }
            // This branch uses if/else instead of an early return. So the drawer is closed even
            // when the profile alert is shown.
            R.id.musicas ->  {
                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                } else {
                    val i=  Intent(context, MainActivityMusicas::class.java)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivityMusicas in the
                    // task to the front instead of stacking a new one on top.
                    i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(i)
                }
            }
            // Deletes the account after confirmation. The negative button only shows a toast.
            R.id.apagar -> {
                AlertDialog.Builder(context, 2)
                        .setTitle(context.getString(R.string.alerta2))
                        .setMessage(context.getString(R.string.apagar3) + context.getString(R.string.metade_apagar2))
                        .setCancelable(false).setNegativeButton(context.getString(R.string.cancelar)) { dialog, which ->

                            Toast.makeText(
                                    context,
                                    context.getString(R.string.cancelado),
                                    1
                            ).show()
                        }
                        .setPositiveButton(
                        context.getString(R.string.sim)
                    ) { dialog, which ->

                        val id = PreferenciasSalvarDados(context).getDadosUsuario()["id"]
                        // the data is wiped only once the server has deleted the account
                        val fila = Volley.newRequestQueue(context)
                        // A new Volley queue is made for this one GET. The id is percent-encoded
                        // with Uri.encode, so characters like @ or + reach the server intact.
                        // Volley delivers both callbacks on the main thread.
                        fila.add(StringRequest("http://server-two.example:8080/dashboard/php/openfire/deleteusuarios.php?email=${Uri.encode(id)}", {
                            // Stopping the queue in both callbacks ends its dispatcher threads,
                            // since no other request ever uses it.
                            fila.stop()
                            Toast.makeText(
                                    context,
                                    context.getString(R.string.com_sucesso),
                                    1
                            ).show()
                            // after a short pause, wipe the app's data and end the process
                            GlobalScope.launch {
                                // The 3000 ms pause gives the success toast time to show before
                                // the data is erased and the process dies.
                                delay(3000)
                                // The outer try covers killProcess. The inner try means a failed
                                // data clear is only logged and the process is still ended.
                                try {
                                    try {
                                        // From API 19 on, ActivityManager.clearApplicationUserData
                                        // erases the app's data. Older versions run the pm clear
                                        // shell command on the package instead.
                                        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                                            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                            manager.clearApplicationUserData()
                                        } else {
                                            val packageName = context.applicationContext.packageName
                                            val runtime = Runtime.getRuntime()
                                            // The exec result is not waited on. The process is
                                            // killed right after, whether or not the command
                                            // finished.
                                            runtime.exec("pm clear $packageName")
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // Ends this app's own process, which closes every activity
                                    // without going through the normal lifecycle.
                                    android.os.Process.killProcess(android.os.Process.myPid())
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                }
                            }
                        }, {
                            // On any network or HTTP error the queue is stopped and the data is
                            // kept. The user only sees a cancelled-operation toast.
                            fila.stop()
                            Toast.makeText(context, context.getString(R.string.cancelada_operacion), 1).show()
                        }))
                    }.create().show()
            }
            R.id.imagens -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // This opens MainActivity6 only after the email guard passes.
                val i=  Intent(context, MainActivity6::class.java)
                context.startActivity(i)


            }
            R.id.jogos -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()
                    return true
                }


                // Reorders an existing Jogos instance to the front instead of creating a new one.
                val i=  Intent(context, Jogos::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }
            R.id.conversas -> {
                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // The user's saved email is handed to RecuperarDadosChats.conversas before the
                // main screen is brought forward.
                var myeimai = DadosBase(context).myDados("email")
                RecuperarDadosChats(context).conversas(myeimai)

                // If a main screen already exists, its static pager is switched to page 0 right
                // away. myItem records the page, and here page 0 is conversations, 1 is the
                // profile and 2 is posts.
                if(PrinciapalActivity.viewPager!=null){
                    PrinciapalActivity.viewPager!!.setCurrentItem(0)
                }
                // Set even when viewPager is null, so the page choice survives until the main
                // screen uses it.
                PrinciapalActivity.myItem = 0
                val i=  Intent(context, PrinciapalActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }
            R.id.editarperfil -> {
                // This has no email guard, so the profile editor can be reached without a saved
                // profile.
                val i=  Intent(context, Entrar::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }

            R.id.addpost -> {

                if(DadosBase(context).myDados("email") ==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Before AddPosts opens, the user's own email, name and photo are saved through
                // salvarDadosOutroUsuario, the same way as the friends item.
                var d = DadosBase(context)
                d.salvarDadosOutroUsuario(
                    DadosBase(context).myDados("email"),
                    DadosBase(context).myDados("nome"),
                    DadosBase(context).myDados("foto")
                )
                // This reorders an existing AddPosts to the front when one is already in the task.
                val i=  Intent(context, AddPosts::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)

            }
            R.id.posts -> {
                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Same pattern as conversations, but page 2.
                if(PrinciapalActivity.viewPager!=null){
                    PrinciapalActivity.viewPager!!.setCurrentItem(2)
                }
                // This keeps page 2 for the case where the main screen has no pager yet.
                PrinciapalActivity.myItem = 2
                val i=  Intent(context, PrinciapalActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
           }
            R.id.online -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // The online-users list is reached only when a profile email exists.
                val i=  Intent(context, UsuariosListaOline::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }
            R.id.perfil -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Page 1 is the profile page of the main screen's pager.
                if(PrinciapalActivity.viewPager!=null){
                    PrinciapalActivity.viewPager!!.setCurrentItem(1)
                }
                // The chosen page is recorded before the activity is brought forward.
                PrinciapalActivity.myItem = 1
                val i=  Intent(context, PrinciapalActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }
            R.id.chatpublico -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // chatPublico gets the group id first. The static idGrupo is then set before the
                // activity starts, so ChatPublicoMqtt sees this group's id when it comes up.
                RecuperarDadosChats(context).chatPublico("otaku_animes")
                ChatPublicoMqtt.idGrupo="otaku_animes"
                val i=  Intent(context, ChatPublicoMqtt::class.java)
                context.startActivity(i)

            }
            R.id.chatpublicopolitica -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Same steps as the other public chat, but with a different group id.
                RecuperarDadosChats(context).chatPublico("cartao")
                // Overwrites the shared idGrupo, so the most recently opened public chat decides
                // which group ChatPublicoMqtt uses.
                ChatPublicoMqtt.idGrupo="cartao"
                val i=  Intent(context, ChatPublicoMqtt::class.java)
                context.startActivity(i)

            }
            R.id.grupos -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Opens a sheet attached to this context instead of starting an activity.
                GruposSheet().abrir(context)
            }
            R.id.ganharPontos -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                    return true
                }

                // Brings an existing GanharPontos to the front when one is already open.
                val i=  Intent(context, GanharPontos::class.java)
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                context.startActivity(i)
            }
            R.id.videos -> {

                if(DadosBase(context).myDados("email")==null){

                    AlertDialog.Builder(context, 2)
                            .setTitle(context.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.perfiluser))
                            .setCancelable(false).setPositiveButton("OKAY") { dialog, which ->
                                context.startActivity(Intent(context, PrinciapalActivity::class.java))
                            }
                            .create()
                            .show()

                } else {
                    // Like the music item, this is in an else, so the drawer closes whichever way
                    // the guard goes.
                    val i=  Intent(context, MainActivity7::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(i)
                }
            }
            R.id.politica -> {

                // Plays the click sound with a player that releases itself when it finishes, as in
                // the add-client branch.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null }

                // ACTION_VIEW on an https Uri hands the terms page to whatever browser handles it.
                val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-host.example/terms/"))
                context.startActivity(browse)
            }
            R.id.ajuda -> {
                // The same self-releasing click sound plays before the mail app opens.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null
 }

                // A mailto ACTION_SENDTO again, this time with a fixed English subject.
                val intent = Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "help@mail.example", null
                    )
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Report users or problems"
                )
                context.startActivity(intent)
            }

            R.id.sobre -> {

                // Plays the click sound, then opens the about screen with no profile check.
                var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mediaPlayer!!.start()
                mediaPlayer!!.setOnCompletionListener {
                    mediaPlayer!!.release()
                    mediaPlayer = null

                }
                context.startActivity(Intent(context, Sobre::class.java))
            }
        }

        (context as Activity).findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        // Reached by every branch without an early return, after the drawer has been closed
        // through a fresh lookup of drawer_layout rather than the static field.
        return true
    }

}
