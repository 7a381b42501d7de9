/*
 * Shows one card record from a Firebase-backed list in a row and wires three floating action
 * buttons that act on the record at the row's current adapter position. Tapping the row loads a
 * full-screen ad and shows or hides the buttons. Each button gets a DatabaseReference from
 * DetailActivity's static adapter, then does one of three things: reads the record once to show
 * its information text, reads it once to fill DetailActivity's static edit fields, or asks for
 * confirmation and removes it. State is shared with DetailActivity through its static views and
 * flags. The key of the record being edited goes into the companion's pegarKey.
 */
package com.peltefen.cashmanager

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Row holder whose three buttons are found once at construction, while the card views are looked
 * up on each bindRestaurar call.
 */
class RecuperarDadosDetailLine(
    private val v: View
) : RecyclerView.ViewHolder(v), View.OnClickListener{
    private lateinit var codigo: TextView
    private lateinit var nome: TextView
    private lateinit var vencimento: TextView
    private lateinit var final_numero: TextView
    private lateinit var bandeira: TextView
    private lateinit var cartaoImagem: RoundedImageView
    private lateinit var valor: TextView
    private lateinit var cartaoCor2: ImageView
    private lateinit var imagemcolocar: RelativeLayout
    /**
     * Set by onClick and by each button handler just before they use it, so it refers to the row
     * most recently acted on.
     */
    private var ref:  DatabaseReference? = null
    // toggles the visibility of the three action buttons on each click
    private var verNaover = true
    private val mediaPlayer by lazy { MediaPlayer() }
    val mContext: Context = v.context
    private val botao1: FloatingActionButton = v.findViewById(R.id.botao1)
    private val botao2: FloatingActionButton = v.findViewById(R.id.botao2)
    private val botao3: FloatingActionButton = v.findViewById(R.id.botao3)
    /**
     * Each listener reads adapterPosition when the click happens, not at construction, because a
     * recycled holder is rebound to different positions.
     */
    init {
        itemView.setOnClickListener(this)
        botao1.setOnClickListener{ view: View? ->
            val adapterPosition = adapterPosition
            ref = DetailActivity.mFirebaseAdapter!!.getRef(adapterPosition)
            // A single-value listener reads the node once and then detaches, so later database
            // changes do not rewrite the panel.
            ref!!.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // A missing informacoes child still opens the panel, showing a fixed
                    // placeholder text instead.
                    if (dataSnapshot.child("informacoes").exists()) {
                        DetailActivity.myInformation!!.visibility = View.VISIBLE
                        DetailActivity.pegarInformation!!.text = dataSnapshot.child("informacoes").value.toString()
                    } else {
                        DetailActivity.myInformation!!.visibility = View.VISIBLE
                        DetailActivity.pegarInformation!!.text = "None Informatios!"
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        }
        // Switches DetailActivity into edit mode before the record is fetched: mudarEdit is
        // cleared, the add button is relabelled as save, and addMais is hidden.
        botao2.setOnClickListener{ view: View? ->
            DetailActivity.mudarEdit = false
            DetailActivity.adicionarB!!.text = mContext.getString(R.string.salvar)
            DetailActivity.addMais!!.visibility = View.GONE
            ref = DetailActivity.mFirebaseAdapter!!.getRef(adapterPosition)
            // The record key goes into the companion object, so other classes can read it without
            // a holder instance.
            pegarKey = ref!!.key
            ref!!.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // The edit panel is shown first. Each field is written only when its child
                    // exists, so an absent child leaves that field's earlier text unchanged.
                    DetailActivity.editarCard!!.visibility = View.VISIBLE
                    if (dataSnapshot.child("bandeira").exists()) {
                        DetailActivity.bandeiraED!!.setText(dataSnapshot.child("bandeira").value.toString())
                    }

                    if (dataSnapshot.child("codigo").exists()) {
                        DetailActivity.codigoED!!.setText(dataSnapshot.child("codigo").value.toString())
                    }

                    if (dataSnapshot.child("final_numero").exists()) {
                        DetailActivity.final_codigoED!!.setText(dataSnapshot.child("final_numero").value.toString())
                    }

                    if (dataSnapshot.child("nome").exists()) {
                        DetailActivity.nomeED!!.setText(dataSnapshot.child("nome").value.toString())
                    }

                    if (dataSnapshot.child("valor").exists()) {
                        DetailActivity.limiteED!!.setText(dataSnapshot.child("valor").value.toString())
                    }

                    if (dataSnapshot.child("vencimento").exists()) {
                        DetailActivity.vencimentoED!!.setText(dataSnapshot.child("vencimento").value.toString())
                    }

                    if (dataSnapshot.child("informacoes").exists()) {
                        DetailActivity.informacoes!!.setText(dataSnapshot.child("informacoes").value.toString())
                    }else{
                        DetailActivity.informacoes!!.setText("None Informations!")
                    }
                    // With an image, downloadUrl keeps the stored URL and Glide decodes it at full
                    // ARGB_8888 quality, fitted inside the card view. Without one, downloadUrl is
                    // set to null so an earlier edit's URL is not carried over.
                    if (dataSnapshot.child("imagem").exists()) {
                        DetailActivity.downloadUrl = dataSnapshot.child("imagem").value.toString()
                        DetailActivity.imagemcolocar!!.visibility = View.VISIBLE
                        Glide.with(mContext)
                            .load(DetailActivity.downloadUrl)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .centerInside()
                            .into(DetailActivity.cartaoImagem!!)
                    } else {
                        DetailActivity.downloadUrl = null
                    }
                    // The raw value is compared with three names, and any other value, such as
                    // "cartao1" or "cartao9", falls back to cartao1. With no cor child the
                    // background is left as it was.
                    if (dataSnapshot.child("cor").exists()) {
                        if (dataSnapshot.child("cor").value == "cartao2") {
                            DetailActivity.cartaoCor!!.setBackgroundResource(R.drawable.cartao2)
                        }else if (dataSnapshot.child("cor").value == "cartao3") {
                            DetailActivity.cartaoCor!!.setBackgroundResource(R.drawable.cartao3)
                        }else if (dataSnapshot.child("cor").value == "cartao4") {
                            DetailActivity.cartaoCor!!.setBackgroundResource(R.drawable.cartao4)
                        }else {
                            DetailActivity.cartaoCor!!.setBackgroundResource(R.drawable.cartao1)
                        }}
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        }
        // Deletes the record only after the positive button is pressed. The success toast is shown
        // straight after removeValue is called, without waiting for the write to finish.
        botao3.setOnClickListener{ view: View? ->
            ref = DetailActivity.mFirebaseAdapter!!.getRef(adapterPosition)
            AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_DARK)
                .setTitle(mContext.getString(R.string.alerta))
                .setMessage(mContext.getString(R.string.fazer))
                .setCancelable(false)// caso seja falso ele nao sair quando alguem clicar fora da tela
                .setNegativeButton(mContext.getString(R.string.nao)){dialogInterface, i ->
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.cancelada_operacion),
                        Toast.LENGTH_LONG).show()
                }
                .setPositiveButton(mContext.getString(R.string.sim)){dialogInterface, i ->
                    ref!!.removeValue()
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.deletado),
                        Toast.LENGTH_LONG).show()

                }
                .create()
                .show()
        }
    }

    /**
     * The card views are lateinit and are assigned only here, so this must run before anything in
     * the holder reads them. All text views are reset to white first, so a recycled row that last
     * showed a cartao2 card does not keep black text.
     */
    fun bindRestaurar(lista: Lista){

        nome = v.findViewById(R.id.nome)
        valor = v.findViewById(R.id.valor)
        codigo = v.findViewById(R.id.codigo)
        vencimento = v.findViewById(R.id.vencimento)
        final_numero = v.findViewById(R.id.final_numero)
        bandeira = v.findViewById(R.id.bandeira)
        cartaoCor2 = v.findViewById(R.id.cartaoCor2)
        cartaoImagem = v.findViewById(R.id.cartaoImagem)
        imagemcolocar = v.findViewById(R.id.imagemcolocar)


        nome.setTextColor(Color.WHITE)
        valor.setTextColor(Color.WHITE)
        codigo.setTextColor(Color.WHITE)
        vencimento.setTextColor(Color.WHITE)
        bandeira.setTextColor(Color.WHITE)
        final_numero.setTextColor(Color.WHITE)

        // Only cartao2 switches the text to black. Other names get their own background, and an
        // unknown value such as "cartao7" uses cartao1. A null cor leaves the previous background
        // in place.
        if (lista.cor != null) {
            when (lista.cor) {
                "cartao2" -> {
                    cartaoCor2.setBackgroundResource(R.drawable.cartao2)
                    nome.setTextColor(Color.BLACK)
                    valor.setTextColor(Color.BLACK)
                    codigo.setTextColor(Color.BLACK)
                    vencimento.setTextColor(Color.BLACK)
                    bandeira.setTextColor(Color.BLACK)
                    final_numero.setTextColor(Color.BLACK)
                }
                "cartao3" -> cartaoCor2.setBackgroundResource(R.drawable.cartao3)
                "cartao4" -> cartaoCor2.setBackgroundResource(R.drawable.cartao4)
                else -> cartaoCor2.setBackgroundResource(R.drawable.cartao1)
            }
        }
        // An image replaces the colour background: the image container is shown and cartaoCor2 is
        // hidden, and the reverse happens when there is no image.
        if (lista.imagem != null) {
            Glide.with(mContext)
                .load(lista.imagem)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerInside()
                .into(cartaoImagem)
            imagemcolocar.visibility = View.VISIBLE
            cartaoCor2.visibility = View.GONE
        } else {
            imagemcolocar.visibility = View.GONE
            cartaoCor2.visibility = View.VISIBLE
        }
        // Null fields are skipped, which leaves the view's current text as it is.
        if (lista.nome != null) {
            nome.text = lista.nome
        }
        if (lista.valor != null) {
            // Prefixes are added, so valor "500" shows as the limite_disp string followed by 500,
            // and codigo "12" further down shows as "COD:12".
            valor.text = mContext.getString(R.string.limite_disp) + lista.valor
        }
        if (lista.codigo != null) {
            codigo.text = "COD:" + lista.codigo
        }
        if (lista.vencimento != null) {
            vencimento.text = "Venc:" + lista.vencimento
        }
        if (lista.final_numero != null) {
            final_numero.text = lista.final_numero
        }
        if (lista.bandeira != null) {
            bandeira.text = lista.bandeira
        }
    }

    /**
     * Every row tap loads a full-screen ad and flips verNaover. On a new holder the first tap
     * shows the three buttons and the second tap hides them.
     */
    override fun onClick(view: View) {
        ref = DetailActivity.mFirebaseAdapter!!.getRef(adapterPosition)

        AdsTelaCheia(mContext).loadAdsTimeline()

        if (verNaover) {
            verNaover = false
            botao1.visibility = View.VISIBLE
            botao2.visibility = View.VISIBLE
            botao3.visibility = View.VISIBLE
        } else {
            verNaover = true
            botao1.visibility = View.GONE
            botao2.visibility = View.GONE
            botao3.visibility = View.GONE
        }
    }
    /**
     * These values are static and shared by every holder, so each one keeps only the most recent
     * write.
     */
    companion object {
        private const val MAX_WIDTH = 200
        private const val MAX_HEIGHT = 200
        var linhaImagem: String? = null
        var pegarKey: String? = null
    }
}
