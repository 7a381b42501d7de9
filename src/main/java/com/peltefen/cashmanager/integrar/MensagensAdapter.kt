/*
 * Keeps the message list of a chat and draws each row through the companion preencher, which other
 * code can also call on a modelmensagem view. mostrar replaces the whole list from a JSON array
 * and scrolls, and adicionar appends one message. Setting paginaAnterior just before mostrar keeps
 * the previously read message in view.
 */
package com.peltefen.cashmanager.integrar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import io.github.rockerhieu.emojicon.EmojiconTextView
import org.json.JSONArray

/**
 * The messages of the private and group chats in their list, each drawn in R.layout.modelmensagem.
 */
class MensagensAdapter(private val context: Context, private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<MensagensAdapter.ViewHolder>() {
    private val mensagens = ArrayList<ModelMensagem2>()
    /**
     * One-shot flag, read by the next mostrar call and reset at its end.
     */
    var paginaAnterior = false

    /** The messages of a JSON array, the newest in view; an older page comes in above, so the one read before stays in view. */
    fun mostrar(dados: String) {
        val jsonArray = JSONArray(dados)
        // Size before replacing, used to find where the old messages now start.
        val antes = mensagens.size
        mensagens.clear()
        for (i in 0 until jsonArray.length()) {
            mensagens.add(ModelMensagem2.lerJson(jsonArray.getJSONObject(i)))
        }
        notifyDataSetChanged()
        // With paginaAnterior true, 100 messages shown and a new array of 200, it scrolls to
        // position 100; otherwise it goes to the last row.
        recyclerView.scrollToPosition(if (paginaAnterior) mensagens.size - antes else mensagens.size - 1)
        paginaAnterior = false
    }

    /** One more message, at the end and in view. */
    fun adicionar(mensagem: ModelMensagem2) {
        mensagens.add(mensagem)
        // The new message is the last index, so only that position is announced instead of
        // redrawing the list.
        notifyItemInserted(mensagens.size - 1)
        recyclerView.scrollToPosition(mensagens.size - 1)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.modelmensagem, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        preencher(context, viewHolder.itemView, mensagens[position])
    }

    override fun getItemCount(): Int {
        return mensagens.size
    }

    companion object {
        /** Fills one modelmensagem row; a picture, video or audio opens in VideoVer. */
        fun preencher(context: Context, view: View, m: ModelMensagem2) {
            view.findViewById<EmojiconTextView>(R.id.nome).text = m.nome
            // Message text is rendered as HTML; null becomes empty.
            view.findViewById<EmojiconTextView>(R.id.mensagem).text = Html.fromHtml(m.mensagem ?: "")
            view.findViewById<TextView>(R.id.tempo).text = m.datas
            view.findViewById<ImageButton>(R.id.deletar).visibility = View.GONE
            Glide.with(context).load(m.foto).override(100, 100).centerCrop().error(R.drawable.perfil)
                .into(view.findViewById<RoundedImageView>(R.id.imagemperfil))
            // Color.parseColor throws on a missing or unknown colour. That case is ignored, and
            // the row background is left unchanged.
            try {
                view.findViewById<RelativeLayout>(R.id.mensagemfundoCor).setBackgroundColor(Color.parseColor(m.corfundo))
            } catch (e: Exception) {
            }
            // Picks the first of imagem, video and audio that is not null, empty or the text
            // "null"; for example, an empty imagem with a video set gives the video link. The same
            // link feeds both the preview and VideoVer.
            val link = listOf(m.imagem, m.video, m.audio).firstOrNull { it != null && it != "" && it != "null" }
            val layoutCompart2 = view.findViewById<RelativeLayout>(R.id.layoutCompart2)
            if (link == null) {
                layoutCompart2.visibility = View.GONE
            } else {
                layoutCompart2.visibility = View.VISIBLE
                Glide.with(context).load(link).error(R.drawable.fundo_chat).into(view.findViewById<ImageView>(R.id.imagemCompart))
                layoutCompart2.setOnClickListener {
                    // VideoVer reads the static link, so it is set just before starting it.
                    VideoVer.linkVideo = link
                    context.startActivity(Intent(context, VideoVer::class.java))
                }
            }
        }
    }
}
