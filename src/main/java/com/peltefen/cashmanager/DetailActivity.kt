/*
 * Lists the cards stored under ListaCartoes/<config number> in the Realtime Database through a
 * FirebaseRecyclerAdapter, binding each Lista to a RecuperarDadosDetailLine row. On every onStart
 * it finds the views, parks them in the companion where the row holders can reach them, builds the
 * adapter and starts it listening. onStop stops that adapter. Saving an edit with adicionarB needs
 * two things set before the tap: RecuperarDadosDetailLine.pegarKey must hold the card key, and
 * mudarEdit must be false.
 */
package com.peltefen.cashmanager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.base.MenuDragable
import java.util.Date

/**
 * The card list of this install's config number, the launcher. The row buttons of
 * RecuperarDadosDetailLine fill the information and edit panels held in the companion.
 */
class DetailActivity : AppCompatActivity() {

    /**
     * Only the layout and the drag menu are set here. Everything tied to the card list is built in
     * onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        MenuDragable(this).iniciarMenu()
    }

    // Set each time this list comes to the front: another list may have been started over it (a
    // restore, the add form), and the companion and the config number are this one's again.
    override fun onStart() {
        super.onStart()
        val salvarConfig = Salvar(this)
        // config_numero comes from Salvar's dadosUsuario map, and null means no number has been
        // made yet.
        var pegarConfig = salvarConfig.dadosUsuario["config_numero"]
        // made once, on the first start: Date().time has the 13 digits that Sobre.recuperar expects
        if (pegarConfig == null) {
            pegarConfig = Date().time.toString()
            // Stored so that every later start reads the same ListaCartoes child and shows the
            // same cards.
            salvarConfig.salvarUsuarioPreferencia(pegarConfig)
        }
        // PersistenteFirebase.database must already be set when this screen starts, or the !!
        // throws.
        val reference = PersistenteFirebase.database!!.reference.child("ListaCartoes").child(pegarConfig)

        // These are companion fields, not locals, so code outside this activity can reach them.
        // Each onStart rebinds them to this instance's views.
        myInformation = findViewById(R.id.myInformation)
        pegarInformation = findViewById(R.id.pegarInformation)
        // Tapping the information panel itself hides it.
        myInformation!!.setOnClickListener { myInformation!!.visibility = View.GONE }
        editarCard = findViewById(R.id.editarCard)
        adicionarB = findViewById(R.id.adicionarB)
        addMais = findViewById(R.id.addMais)
        bandeiraED = findViewById(R.id.bandeiraED)
        codigoED = findViewById(R.id.codigoED)
        final_codigoED = findViewById(R.id.final_codigoED)
        nomeED = findViewById(R.id.nomeED)
        limiteED = findViewById(R.id.limiteED)
        vencimentoED = findViewById(R.id.vencimentoED)
        informacoes = findViewById(R.id.informacao)
        imagemcolocar = findViewById(R.id.imagemcolocar)
        cartaoImagem = findViewById(R.id.cartaoImagem)
        cartaoCor = findViewById(R.id.cartaoCor)

        addMais!!.setOnClickListener {
            startActivity(Intent(this, AdicionarClientes::class.java))
            // Closing this list means going back from the add form does not return to it.
            finish()
        }
        // saves the edited fields into the card whose key the row's edit button kept
        adicionarB!!.setOnClickListener {
            // Writes only while mudarEdit is false. After a save, further taps do nothing until
            // mudarEdit is cleared again.
            if (!mudarEdit) {
                // pegarKey!! throws if no key has been set.
                val card = reference.child(RecuperarDadosDetailLine.pegarKey!!)
                // Each field goes out in its own setValue, so the card changes in eight separate
                // writes and listeners may see it change field by field.
                card.child("bandeira").setValue(bandeiraED!!.text.toString())
                card.child("codigo").setValue(codigoED!!.text.toString())
                card.child("final_numero").setValue(final_codigoED!!.text.toString())
                card.child("nome").setValue(nomeED!!.text.toString())
                card.child("valor").setValue(limiteED!!.text.toString())
                card.child("vencimento").setValue(vencimentoED!!.text.toString())
                card.child("informacoes").setValue(informacoes!!.text.toString())
                // In the Realtime Database, setValue(null) removes the child, so a null
                // downloadUrl deletes the card's imagem.
                card.child("imagem").setValue(downloadUrl)
                // Setting mudarEdit back closes the edit panel and shows the add button again.
                mudarEdit = true
                editarCard!!.visibility = View.GONE
                addMais!!.visibility = View.VISIBLE
            }
        }

        // The query is the whole config node, so every child under it is read as a Lista. The
        // options and adapter are rebuilt on each start.
        val options = FirebaseRecyclerOptions.Builder<Lista>().setQuery(reference, Lista::class.java).build()
        mFirebaseAdapter = object : FirebaseRecyclerAdapter<Lista, RecuperarDadosDetailLine>(options) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecuperarDadosDetailLine {
                return RecuperarDadosDetailLine(
                    LayoutInflater.from(parent.context).inflate(R.layout.detail_line, parent, false)
                )
            }

            override fun onBindViewHolder(holder: RecuperarDadosDetailLine, position: Int, model: Lista) {
                holder.bindRestaurar(model)
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mFirebaseAdapter
        // This is the pair of stopListening in onStop.
        mFirebaseAdapter!!.startListening()
    }

    override fun onStop() {
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as FirebaseRecyclerAdapter<*, *>).stopListening()
        super.onStop()
    }

    companion object {
        /**
         * Shared by all instances, and replaced by each onStart.
         */
        var mFirebaseAdapter: FirebaseRecyclerAdapter<Lista, RecuperarDadosDetailLine>? = null
        var myInformation: LinearLayout? = null
        var pegarInformation: TextView? = null
        // false while the edit panel holds a card
        var mudarEdit = true
        var editarCard: LinearLayout? = null
        var adicionarB: Button? = null
        var addMais: FloatingActionButton? = null
        var bandeiraED: EditText? = null
        var codigoED: EditText? = null
        var final_codigoED: EditText? = null
        var nomeED: EditText? = null
        var limiteED: EditText? = null
        var vencimentoED: EditText? = null
        var informacoes: EditText? = null
        /**
         * Written as the card's imagem when adicionarB saves.
         */
        var downloadUrl: String? = null
        var imagemcolocar: RelativeLayout? = null
        var cartaoImagem: RoundedImageView? = null
        var cartaoCor: ImageView? = null
    }
}
