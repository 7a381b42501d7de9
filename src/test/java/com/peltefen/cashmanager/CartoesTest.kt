/*
 * Drives the card features end to end under Robolectric. It covers the add form and its field
 * checks, colour and picture choice, the list rows' info, edit and delete buttons, and the about
 * screen's share, rate and restore actions. Saved cards are read back from the Firebase database
 * under ListaCartoes and the config number. Most tests therefore first set up a DetailActivity and
 * take that number from Salvar. Buttons are pressed by their label through clicar, and Robolectric
 * shadows capture started activities, toasts and dialogs.
 */
package com.peltefen.cashmanager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.theartofdev.edmodo.cropper.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class CartoesTest : TesteApp() {

    /**
     * Reads one node once through a single-value listener and returns its value as a map, or null
     * when nothing is stored there. Only onDataChange sets lido; onCancelled does nothing.
     */
    private fun cartoes(config: String): Map<*, *>? {
        var valor: Map<*, *>? = null
        var lido = false
        FirebaseDatabase.getInstance().reference.child("ListaCartoes").child(config)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A node holding cards arrives as a map keyed by push id, with one entry per
                    // card.
                    valor = snapshot.value as Map<*, *>?
                    lido = true
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        esperar { lido }
        return valor
    }

    /**
     * Fills every form field with a valid card by default, so a test overrides only the field
     * whose rule it checks.
     */
    private fun preencher(activity: Activity, vencimento: String = "10", final: String = "4321", codigo: String = "123", informacao: String = "") {
        activity.findViewById<EditText>(R.id.bandeiraED).setText("Visa")
        activity.findViewById<EditText>(R.id.final_codigoED).setText(final)
        activity.findViewById<EditText>(R.id.nomeED).setText("Maria Silva")
        activity.findViewById<EditText>(R.id.vencimentoED).setText(vencimento)
        activity.findViewById<EditText>(R.id.codigoED).setText(codigo)
        activity.findViewById<EditText>(R.id.limiteED).setText("5000")
        activity.findViewById<EditText>(R.id.informacao).setText(informacao)
    }

    // the launcher makes the config number that the form saves under
    private fun formulario(): AdicionarClientes {
        Robolectric.buildActivity(DetailActivity::class.java).setup()
        return Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
    }

    private fun adicionar(activity: Activity) {
        // Presses the single button whose text matches the add-card label.
        clicar(activity, R.string.adicionar_cartao)
    }

    @Test
    fun addedCardIsPushedAndListed() {
        // Starts at the list, presses addMais and opens the form from the very intent
        // DetailActivity started.
        val detail = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        detail.findViewById<View>(R.id.addMais).performClick()
        val form = shadowOf(detail).nextStartedActivity
        assertEquals(AdicionarClientes::class.java.name, form.component!!.className)

        val activity = Robolectric.buildActivity(AdicionarClientes::class.java, form).setup().get()
        // An 11-digit due day is rejected with ERROR DAY! on the due-day field.
        preencher(activity, vencimento = "99999999999")
        adicionar(activity)
        assertEquals("ERROR DAY!", activity.findViewById<EditText>(R.id.vencimentoED).error)
        preencher(activity)
        adicionar(activity)
        // After a valid submit the form toasts the added message and starts DetailActivity.
        assertEquals(activity.getString(R.string.adicionado), ShadowToast.getTextOfLatestToast())
        assertEquals(DetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A fresh list screen shows one row whose texts include the brand, the last digits and the
        // name.
        val lista = Robolectric.buildActivity(DetailActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        assertTrue(textos(lista).containsAll(listOf("Visa", "4321", "Maria Silva")))
    }

    @Test
    fun addFormChecksEachRuleBeforePushing() {
        val activity = Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
        // Fixes the config number so that the saved node can be looked up by that key.
        Salvar(activity).salvarUsuarioPreferencia("1700000000000")

        // An empty form fails first on the brand field, with the vazio message.
        adicionar(activity)
        assertEquals(activity.getString(R.string.vazio), activity.findViewById<EditText>(R.id.bandeiraED).error)

        // Due days of 0, 29 or 1a fail with ERROR DAY!. Days 1 and 28 pass, and the check moves on
        // to the three-digit final 123, which fails with ERROR CODE < 4; that error proves the day
        // was accepted.
        for ((dia, aceito) in listOf("0" to false, "29" to false, "1a" to false, "1" to true, "28" to true)) {
            val form = Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
            preencher(form, vencimento = dia, final = "123")
            adicionar(form)
            assertEquals(if (aceito) "ERROR CODE < 4" else "ERROR DAY!",
                (if (aceito) form.findViewById<EditText>(R.id.final_codigoED) else form.findViewById(R.id.vencimentoED)).error)
        }
        val curto = Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
        // A two-digit security code fails with ERROR CODE < 3, and none of the failed attempts
        // left a card stored.
        preencher(curto, codigo = "12")
        adicionar(curto)
        assertEquals("ERROR CODE < 3", curto.findViewById<EditText>(R.id.codigoED).error)
        assertNull(cartoes("1700000000000"))

        val certo = Robolectric.buildActivity(AdicionarClientes::class.java).setup().get()
        // An empty information field is stored as None information!, while the limit and final
        // digits are stored as typed.
        preencher(certo, informacao = "")
        adicionar(certo)
        val cartao = cartoes("1700000000000")!!.values.single() as Map<*, *>
        assertEquals("None information!", cartao["informacoes"])
        assertEquals("5000", cartao["valor"])
        assertEquals("4321", cartao["final_numero"])
    }

    @Test
    fun colourCyclesThroughTheFourCardsAndIsSaved() {
        val activity = formulario()
        val cor = activity.findViewById<ImageView>(R.id.cartaoCor)
        // Five taps record the drawable resource each tap leaves as the background.
        val vistas = (1..5).map {
            cor.performClick()
            shadowOf(cor.background).createdFromResId
        }
        val ordem = listOf(R.drawable.cartao1, R.drawable.cartao2, R.drawable.cartao3, R.drawable.cartao4)
        for (i in 1 until vistas.size) {
            // Each tap moves to the next of the four drawables and wraps by the modulo. For
            // example, cartao4 sits at index 3, and (3 + 1) % 4 = 0 gives cartao1.
            assertEquals(ordem[(ordem.indexOf(vistas[i - 1]) + 1) % 4], vistas[i])
        }
        preencher(activity)
        adicionar(activity)
        val config = Salvar(activity).dadosUsuario["config_numero"]!!
        val cartao = cartoes(config)!!.values.single() as Map<*, *>
        // The saved cor is cartao plus the 1-based position of the last colour shown, so cartao3
        // as the last background saves cartao3; with no picture, imagem is absent.
        assertEquals("cartao" + (ordem.indexOf(vistas.last()) + 1), cartao["cor"])
        assertNull(cartao["imagem"])
    }

    @Test
    fun pictureFromGalleryOrCropperIsUploadedAndSaved() {
        // Runs once through the plain gallery picker and once through the cropper path.
        for (cortar in listOf(false, true)) {
            val activity = formulario()
            // a failed upload closes its dialog and shows no picture
            if (cortar) activity.imagemCard2(null) else activity.imagemCard(null)
            val falha = shadowOf(activity).nextStartedActivityForResult
            // The returned uri points at a file that was never written.
            shadowOf(activity).receiveResult(falha.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(activity.cacheDir, "sem.png"))))
            esperar { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.imagemcolocar).visibility)
            if (cortar) activity.imagemCard2(null) else activity.imagemCard(null)
            val pedido = shadowOf(activity).nextStartedActivityForResult
            // Both paths ask the system for content with ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, pedido.intent.action)
            val foto = File(activity.cacheDir, "foto.png")
            foto.writeBytes(byteArrayOf(1, 2, 3))
            shadowOf(activity).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(foto)))
            esperar { activity.findViewById<View>(R.id.imagemcolocar).visibility == View.VISIBLE }
            // The gallery path uses request code 2, and the cropper path uses the cropper
            // library's own request code.
            assertEquals(if (cortar) CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE else 2, pedido.requestCode)

            preencher(activity)
            adicionar(activity)
            val config = Salvar(activity).dadosUsuario["config_numero"]!!
            // values.last() is used because the second pass may add a card next to the first. The
            // stored imagem contains the iconescards storage path, and its file holds the same
            // three bytes.
            val imagem = (cartoes(config)!!.values.last() as Map<*, *>)["imagem"] as String
            assertTrue(imagem.contains("firebase-storage/iconescards/"))
            assertTrue(File(Uri.parse(imagem).path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        }
    }

    @Test
    fun rowButtonsShowEditAndDeleteTheCard() {
        // Pushes a card straight into the database under the list's config number, so the row
        // appears without going through the form.
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val config = Salvar(activity).dadosUsuario["config_numero"]!!
        FirebaseDatabase.getInstance().reference.child("ListaCartoes").child(config).push()
            .setValue(Lista("Maria", "5000", "Visa", "4321", "10", "123", "cartao3", "Fatura no dia 5", null))
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        val linha = lista.getChildAt(0)
        val botoes = listOf(R.id.botao1, R.id.botao2, R.id.botao3).map { linha.findViewById<View>(it) }
        // Tapping a row toggles its three buttons between visible and gone.
        linha.performClick()
        assertTrue(botoes.all { it.visibility == View.VISIBLE })
        linha.performClick()
        assertTrue(botoes.all { it.visibility == View.GONE })

        // botao1 opens myInformation with the card's information text.
        botoes[0].performClick()
        esperar { activity.findViewById<View>(R.id.myInformation).visibility == View.VISIBLE }
        assertTrue(textos(activity.findViewById(R.id.myInformation)).contains("Fatura no dia 5"))

        // botao2 fills the edit panel from the card, relabels adicionarB as salvar and hides
        // addMais.
        botoes[1].performClick()
        esperar { activity.findViewById<View>(R.id.editarCard).visibility == View.VISIBLE }
        assertEquals("Maria", activity.findViewById<EditText>(R.id.nomeED).text.toString())
        assertEquals(activity.getString(R.string.salvar), activity.findViewById<Button>(R.id.adicionarB).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.addMais).visibility)
        val chave = (cartoes(config)!!.keys.single())
        activity.findViewById<EditText>(R.id.nomeED).setText("Maria Souza")
        // Saving writes back under the same push key, so the key set is unchanged and fields not
        // edited, such as cor, keep their values.
        activity.findViewById<Button>(R.id.adicionarB).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.editarCard).visibility)
        val salvo = cartoes(config)!!
        assertEquals(setOf(chave), salvo.keys)
        assertEquals("Maria Souza", (salvo[chave] as Map<*, *>)["nome"])
        assertEquals("cartao3", (salvo[chave] as Map<*, *>)["cor"])
        esperar { textos(lista).contains("Maria Souza") }

        lista.getChildAt(0).findViewById<View>(R.id.botao3).performClick()
        // The negative answer keeps the card. The positive one removes the whole node, so cartoes
        // returns null and the list empties.
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, cartoes(config)!!.size)
        lista.getChildAt(0).findViewById<View>(R.id.botao3).performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        assertNull(cartoes(config))
        esperar { lista.childCount == 0 }
    }

    @Test
    fun aboutShowsTheConfigNumberAndSendsShareAndRate() {
        // The about screen shows the config number that the launcher saved.
        val config = Salvar(Robolectric.buildActivity(DetailActivity::class.java).setup().get()).dadosUsuario["config_numero"]
        val sobre = Robolectric.buildActivity(Sobre::class.java).setup().get()
        assertEquals(config, sobre.findViewById<TextView>(R.id.configurar).text.toString())

        clicar(sobre, R.string.compartilhar_app)
        val escolha = shadowOf(sobre).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, escolha.action)
        // The chooser wraps an ACTION_SEND intent whose text carries the app's package id.
        val envio = escolha.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.peltefen.cashmanager"))
        clicar(sobre, R.string.avaliar)
        val avaliar = shadowOf(sobre).nextStartedActivity
        // Rating opens a view intent on the app's store page.
        assertEquals(Intent.ACTION_VIEW, avaliar.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.peltefen.cashmanager", avaliar.dataString)
    }

    @Test
    fun restoreChecksTheNumberThenTakesAnotherInstallsCards() {
        // Seeds two nodes, one under this device's number and one under another number.
        val config = Salvar(Robolectric.buildActivity(DetailActivity::class.java).setup().get()).dadosUsuario["config_numero"]!!
        val cartoes = FirebaseDatabase.getInstance().reference.child("ListaCartoes")
        cartoes.child(config).push().setValue(Lista("Meu", "1", "Elo", "1111", "5", "111", "cartao1", "-", null))
        cartoes.child("1600000000000").push().setValue(Lista("Outro", "2", "Master", "2222", "6", "222", "cartao4", "-", null))
        val sobre = Robolectric.buildActivity(Sobre::class.java).setup().get()
        val campo = sobre.findViewById<EditText>(R.id.recuperar)

        // An empty field shows vazio, and the 12-digit 160000000000 shows ERROR < 13.
        clicar(sobre, R.string.recuperar)
        assertEquals(sobre.getString(R.string.vazio), campo.error)
        campo.setText("160000000000")
        clicar(sobre, R.string.recuperar)
        assertEquals("ERROR < 13", campo.error)
        // A number with no cards gives the not-found toast, and the device's own number gives the
        // already-saved toast. In both cases the saved number stays the device's own.
        for ((numero, aviso) in listOf("1699999999999" to R.string.mensagem_ao_encontrou, config to R.string.dados_salvos)) {
            campo.setText(numero)
            clicar(sobre, R.string.recuperar)
            esperar { ShadowToast.getTextOfLatestToast() == sobre.getString(aviso) }
            assertEquals(config, Salvar(sobre).dadosUsuario["config_numero"])
        }
        // A number that holds cards is adopted: it is saved, the data toast shows and
        // DetailActivity is started.
        campo.setText("1600000000000")
        clicar(sobre, R.string.recuperar)
        esperar { ShadowToast.getTextOfLatestToast() == sobre.getString(R.string.mensagem_dados) }
        assertEquals("1600000000000", Salvar(sobre).dadosUsuario["config_numero"])
        assertEquals(DetailActivity::class.java.name, shadowOf(sobre).nextStartedActivity.component!!.className)
        // A fresh list shows only the cards of the adopted number.
        val lista = Robolectric.buildActivity(DetailActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(lista).contains("Outro") }
        assertTrue(!textos(lista).contains("Meu"))
    }

    @Test
    fun listLeftBehindARestoreActsOnTheRestoredCards() {
        // The first list is set up, seeded, then paused and stopped before the restore runs from
        // the about screen.
        val primeira = Robolectric.buildActivity(DetailActivity::class.java).setup()
        val cartoes = FirebaseDatabase.getInstance().reference.child("ListaCartoes")
        cartoes.child(Salvar(primeira.get()).dadosUsuario["config_numero"]!!).push().setValue(Lista("Meu", "1", "Bradesco", "1111", "5", "111", "cartao1", "-", null))
        cartoes.child("1600000000000").push().setValue(Lista("Outro", "2", "Santander", "2222", "6", "222", "cartao4", "Do outro", null))
        primeira.pause().stop()
        val sobre = Robolectric.buildActivity(Sobre::class.java).setup().get()
        sobre.findViewById<EditText>(R.id.recuperar).setText("1600000000000")
        clicar(sobre, R.string.recuperar)
        esperar { ShadowToast.getTextOfLatestToast() == sobre.getString(R.string.mensagem_dados) }
        val segunda = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(sobre).nextStartedActivity).setup()

        // Back: the first list comes to the front again, then the second goes
        segunda.pause()
        primeira.restart().resume()
        segunda.stop().destroy()
        // The first list was built before the restore, yet it shows the restored cards, and its
        // row buttons read and delete them under the new number.
        val lista = primeira.get().findViewById<RecyclerView>(R.id.recyclerView)
        esperar { textos(lista).contains("Santander") }
        lista.getChildAt(0).findViewById<View>(R.id.botao1).performClick()
        esperar { textos(primeira.get().findViewById(R.id.myInformation)).contains("Do outro") }
        lista.getChildAt(0).findViewById<View>(R.id.botao3).performClick()
        tocar(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE)
        // Deleting removes the node of the restored number.
        assertNull(cartoes("1600000000000"))
        esperar { lista.childCount == 0 }
    }

    /**
     * Collects the views whose text contains the label. single() fails the test unless exactly one
     * view matches.
     */
    private fun clicar(activity: Activity, texto: Int) {
        val botoes = ArrayList<View>()
        activity.window.decorView.findViewsWithText(botoes, activity.getString(texto), View.FIND_VIEWS_WITH_TEXT)
        botoes.single().performClick()
    }
}
