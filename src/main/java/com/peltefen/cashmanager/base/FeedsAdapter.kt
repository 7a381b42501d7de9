/*
 * Binds a list of ModelPosts to feed cards in a RecyclerView: author, text, image or media,
 * reaction counters and comments, plus click handlers for the card's controls. onCreateViewHolder
 * puts the item layout inside a card and wraps it in FeedViewHolder, whose init looks up the views
 * once. onBindViewHolder then fills those views from the post at the given position and attaches
 * new listeners on every bind. A tap first changes the ModelPosts object held in mFeedItems and
 * the visible counter, then hands the new value to WebViewPostGet.Post_Get. Media playback shares
 * the static MyExoplayer.usPlayer and a player view chosen by the hosting activity. Several taps
 * start other activities after storing values in static fields of the target classes.
 */
package com.peltefen.cashmanager.base

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.text.Editable
import android.text.Html
import android.text.format.DateFormat
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.AdsTelaCheia
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.DetailActivity
import com.peltefen.cashmanager.integrar.EnviarNotif
import com.peltefen.cashmanager.integrar.GanharOtavoins
import com.peltefen.cashmanager.integrar.ImagemVer
import com.peltefen.cashmanager.integrar.ModelPosts
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.MyWebView2
import com.peltefen.cashmanager.integrar.PerfilDialogo
import com.peltefen.cashmanager.integrar.PlayerViewYoutubeActivity
import com.peltefen.cashmanager.integrar.Variaveis
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.integrar.stories.MyExoplayer
import com.peltefen.cashmanager.salvos.CoresFundoMensagem
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * mFeedItems is the caller's list itself, so removals made here also change it. Several handlers
 * cast context to Activity or start activities from it, so the adapter must be built with an
 * Activity context.
 */
class FeedsAdapter(private val mFeedItems: MutableList<ModelPosts>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var contacoment = 0

    override fun getItemCount(): Int {
        return mFeedItems.size
    }

    /**
     * Both holders start from recycler_card_layout, whose root both holders cast to CardView. For
     * the content type, listitem is inflated into that card with attachToRoot true, so the card
     * becomes the root in which FeedViewHolder looks up its views.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.recycler_card_layout, viewGroup, false)
        val viewHolder: RecyclerView.ViewHolder
        // Only VIEW_TYPE_CONTENT_FEED gets the listitem content. Any other viewType gets an
        // AdViewHolder built on the bare card, which adds its own ad layout.
        if (viewType == VIEW_TYPE_CONTENT_FEED) {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            layoutInflater.inflate(
                R.layout.listitem,
                itemView as ViewGroup,
                true
            )
            viewHolder = FeedViewHolder(itemView)
        } else {
            viewHolder = AdViewHolder(context, itemView)
        }
        return viewHolder
    }

    /**
     * Fills a recycled holder from mFeedItems[position] and leaves non-feed holders untouched.
     * Listeners are replaced on every bind and capture m and position, so a tap acts on the post
     * last bound to that holder. A post whose text carries the ad marker returns early, before the
     * media, image, text, name, photo and time views are set.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FeedViewHolder) {
            val m = mFeedItems[position]
            // Inside this scope, unqualified names such as foto, tempo, mensagem and editEmojicon
            // resolve to the holder's fields. The only exception is where a local val of the same
            // name shadows them, as in the send listener.
            with(viewHolder) {
            // Counter texts are set even when the value is zero. The checks below then hide each
            // zero counter, so emojinlike 0 hides contarLikes and 3 shows "3".
            contarDeslikes.text = m.emojindislike.toString()
            contarLikes.text = m.emojinlike.toString()
            contarAmei.text = m.emojinolhocora.toString()
            contarZangado.text = m.emojinzangado.toString()
            contarRisa.text = m.emojinrindo.toString()
            if (m.emojindislike != 0) {
                contarDeslikes.visibility = View.VISIBLE
            } else {
                contarDeslikes.visibility = View.GONE
            }
            if (m.emojinlike != 0) {
                contarLikes.visibility = View.VISIBLE
            } else {
                contarLikes.visibility = View.GONE
            }
            if (m.emojinolhocora != 0) {
                contarAmei.visibility = View.VISIBLE
            } else {
                contarAmei.visibility = View.GONE
            }
            if (m.emojinzangado != 0) {
                contarZangado.visibility = View.VISIBLE
            } else {
                contarZangado.visibility = View.GONE
            }
            if (m.emojinrindo != 0) {
                contarRisa.visibility = View.VISIBLE
            } else {
                contarRisa.visibility = View.GONE
            }

            // A null description, an empty one and the literal text "null" all show three dots.
            if (m.descricao == null || m.descricao == "null" || m.descricao == "") {
                subTitle!!.text = "..."
            } else {
                subTitle!!.text = m.descricao
            }
            // The author id is compared with one fixed id. A match gets a green border with corner
            // radius 80; any other author gets a red border with radius 10. This colour is
            // replaced further down by the random border colour, unless that parse throws.
            if (m.email == "0f1e2d3c4b5a6978") {
                foto!!.borderWidth = 5f
                foto!!.cornerRadius = 80f
                foto!!.borderColor = Color.GREEN
            } else {
                foto!!.borderWidth = 5f
                foto!!.cornerRadius = 10f
                foto!!.borderColor = Color.RED
            }
            // Sends a new comment in this order: the BoqueioAsync check, the full-screen ad, the
            // empty check, the locally shown comment view, and then a fetch and update of the
            // server copy of the comment list.
            enviar!!.setOnClickListener {
                val bloqTest = BoqueioAsync(context).pegarBlock()
                // Only the exact string "sim" diverts to DetailActivity. In that case nothing is
                // sent and the typed text stays in the field.
                if (bloqTest == "sim") {
                    (context as Activity).startActivity(Intent(context, DetailActivity::class.java))
                } else {
                    AdsTelaCheia(context).loadAdsTimeline()
                    val viewHolder1 = viewHolder as FeedViewHolder
                    val editable: Editable = viewHolder1.editEmojicon!!.text!!
                    // Only a length of zero is rejected, so text made only of spaces passes and is
                    // sent.
                    if (editable.length == 0) {
                        Toast.makeText(context, context.getString(R.string.digite_algo), Toast.LENGTH_LONG).show()
                    } else {
                        try {
                            // Builds a standalone modelmensagem view filled with the current
                            // user's data, so the comment appears in paraComentarios before the
                            // network round trip. It is inflated with no parent, so addView
                            // supplies its layout params.
                            val view = LayoutInflater.from(context).inflate(R.layout.modelmensagem, null, false)
                            val imagemperfil = view.findViewById<RoundedImageView>(R.id.imagemperfil)
                            val mensagem = view.findViewById<EmojiconTextView>(R.id.mensagem)
                            val nomes = view.findViewById<EmojiconTextView>(R.id.nome)
                            val moedas = view.findViewById<LinearLayout>(R.id.moedas)
                            val deletar = view.findViewById<ImageButton>(R.id.deletar)
                            val fundoWhats = view.findViewById<LinearLayout>(R.id.fundoWhats)
                            val layoutCompart2 = view.findViewById<RelativeLayout>(R.id.layoutCompart2)
                            val layouttext = view.findViewById<LinearLayout>(R.id.layouttext)
                            val textoLinha = view.findViewById<LinearLayout>(R.id.textoLinha)
                            val tempo = view.findViewById<TextView>(R.id.tempo)
                            val traduzir = view.findViewById<TextView>(R.id.traduzir)
                            val denunciar = view.findViewById<ImageButton>(R.id.denunciar)
                            val compartilharBotao = view.findViewById<FloatingActionButton>(R.id.compartilharBotao)
                            compartilharBotao.setVisibility(View.GONE)
                            val mensagemfundoCor = view.findViewById<RelativeLayout>(R.id.mensagemfundoCor)
                            val curtida = view.findViewById<ImageView>(R.id.curtida)

                            // The heart on this local comment only plays a sound, vibrates for 100
                            // ms and shakes the inner linear layout. It changes no counter and
                            // sends nothing.
                            curtida.setOnClickListener {
                                Log.e("ERRT4", "i.toString()")
                                // Each tap creates a new MediaPlayer, and the completion listener
                                // releases it once the sound has finished.
                                val media = MediaPlayer.create(context, R.raw.double_pop2)
                                media.start()
                                media.setOnCompletionListener {
                                    media.release()
                                }
                                // vibrate needs the VIBRATE permission; without it the platform
                                // throws SecurityException, and this listener has no try around
                                // it.
                                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                                v.vibrate(100)
                                val textoP = view.findViewById<LinearLayout>(R.id.linear)
                                textoP.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        context,
                                        R.anim.shake
                                    )
                                )
                            }
                            moedas.setVisibility(View.GONE)
                            // Removes only this locally added view from paraComentarios. A comment
                            // already appended on the server is not touched by this listener.
                            deletar.setOnClickListener {
                                Log.e("ERRT", "i.toString()")
                                val media = MediaPlayer.create(context, R.raw.double_pop2)
                                media.start()
                                media.setOnCompletionListener {
                                    media.release()
                                }
                                paraComentarios!!.removeView(view)
                            }
                            fundoWhats.setBackgroundResource(R.drawable.background_tab)
                            layoutCompart2.setVisibility(View.GONE)
                            layouttext.setVisibility(View.VISIBLE)
                            textoLinha.setVisibility(View.VISIBLE)
                            // The local comment's time uses the "dd-MM-yyyy / hh:mm a" pattern.
                            // The same CharSequence is stored below as datas in the JSON entry, so
                            // the view and the stored entry show the same moment, for example
                            // 06:05 PM for 18:05.
                            val data = DateFormat.format(
                                "dd-MM-yyyy / hh:mm a",
                                Date().time
                            )
                            val sharedPreferences = PreferenciasSalvarDados(context)
                            val coresFundoMensagem = CoresFundoMensagem(context)
                            // The bubble colour comes from CoresFundoMensagem. When no colour is
                            // stored yet, "#ffffff" is saved and used, so later comments find a
                            // value.
                            var corfundo = coresFundoMensagem
                                .dadosUsuario["coresmensagem"]
                            if (corfundo == null) {
                                coresFundoMensagem.salvarMensagemPreferencia("#ffffff")
                                corfundo = "#ffffff"
                            }
                            val nome = sharedPreferences
                                .dadosUsuario["nome"]
                            // This local foto is the current user's profile image URL. It shadows
                            // the holder's foto view for the rest of this block, including the
                            // JSON entry built in the response listener.
                            val foto = sharedPreferences
                                .dadosUsuario["imagemperfil"]
                            val inputMensagem = viewHolder.editEmojicon!!.text.toString()
                            val cores = corfundo
                            val emailde = sharedPreferences
                                .dadosUsuario["id"]
                            // Empty or "null" falls back to white. Any other value goes to
                            // Color.parseColor, which throws IllegalArgumentException on a
                            // malformed colour. That happens before addView, so the outer catch
                            // then ends the send: the comment is neither shown nor requested.
                            if (cores == null || cores == "" || cores == "null") {
                                mensagemfundoCor.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            } else {
                                mensagemfundoCor.setBackgroundColor(Color.parseColor(cores))
                            }
                            val result = data.toString()
                            tempo.text = result.replace("2021", "").replace("٢٠٢١", "")
                            Glide.with(context)
                                .load(foto)
                                .override(100, 100)
                                .centerCrop()
                                .into(imagemperfil)
                            // Html.fromHtml interprets the typed text as HTML, so markup such as
                            // <b> renders in the local view. The raw typed text is what goes into
                            // the JSON entry.
                            mensagem.text = Html.fromHtml(inputMensagem)
                            nomes.text = nome
                            // The container is made visible here because it is hidden on posts
                            // that had no comments yet.
                            paraComentarios.addView(view)
                            paraComentarios.visibility = View.VISIBLE
                            // Re-reads this one post by id, so the new entry is appended to the
                            // server's current comment list rather than to the copy held in m,
                            // which may be older.
                            val urlApi =
                                "http://feeds.example:8080/dashboard/php/openfire/recuperardadospostsindividual.php?id=" + m.id
                            val queue = Volley.newRequestQueue(context)
                            val webresult = object : Response.Listener<JSONArray> {
                                override fun onResponse(response: JSONArray) {
                                    val responseString = response.toString()
                                    val jsonArray = JSONArray(responseString)
                                    // The first object in the returned array is taken as the post.
                                    // Its mensagemcomparti holds the comment list as JSON text.
                                    val result = jsonArray.getJSONObject(0)
                                    val mensagemcompar = result.optString("mensagemcomparti")
                                    // No comments yet: a new one-element array is started with
                                    // this entry. The else branch appends the same entry to the
                                    // existing list, and the two blocks build identical objects,
                                    // so a new field has to be added in both.
                                    if (mensagemcompar == "" || mensagemcompar == null || mensagemcompar == "null") {
                                        val jsonArray = JSONArray()
                                        val compartilharImagemjson = JSONObject()
                                        try {
                                            // mensagem is read from the edit field again when the
                                            // response arrives, so the entry holds whatever the
                                            // field contains at that moment, which is not
                                            // necessarily the text shown in the local view.
                                            compartilharImagemjson.put(
                                                "mensagem", viewHolder
                                                    .editEmojicon!!.text.toString()
                                            )
                                            compartilharImagemjson.put("email", emailde)
                                            compartilharImagemjson.put("foto", foto)
                                            compartilharImagemjson.put("video", "")
                                            compartilharImagemjson.put("pontos", "")
                                            compartilharImagemjson.put("nome", nome)
                                            compartilharImagemjson.put("videothumbnail", "")
                                            compartilharImagemjson.put("likes", "0")
                                            compartilharImagemjson.put("mensagemcompart", "")
                                            compartilharImagemjson.put("audio", "")
                                            compartilharImagemjson.put("imagem", "")
                                            compartilharImagemjson.put("emaildestinatario", emailde)
                                            // In org.json, put with a null value removes the key,
                                            // so alerta never appears in the stored entry.
                                            compartilharImagemjson.put("alerta", null)
                                            compartilharImagemjson.put("idgrupo", "")
                                            compartilharImagemjson.put("fontemensagem", "")
                                            // Only mensagem, email, foto, nome, emaildestinatario,
                                            // corfundo and datas carry user data. likes starts at
                                            // "0", ads is "inactive" and every other key is an
                                            // empty string.
                                            compartilharImagemjson.put("corfundo", corfundo)
                                            compartilharImagemjson.put("adminis", "")
                                            compartilharImagemjson.put("datas", data)
                                            compartilharImagemjson.put("reserva", "")
                                            compartilharImagemjson.put("escudoprata", "")
                                            compartilharImagemjson.put("escudoouro", "")
                                            compartilharImagemjson.put("escudobronze", "")
                                            compartilharImagemjson.put("escudotriplo", "")
                                            compartilharImagemjson.put("escudocomespadas", "")
                                            compartilharImagemjson.put("zumbi6", "")
                                            compartilharImagemjson.put("zumbi7", "")
                                            compartilharImagemjson.put("bomb2", "")
                                            compartilharImagemjson.put("ads", "inativo")
                                            compartilharImagemjson.put("fonte3", "")
                                            compartilharImagemjson.put("cobra", "")
                                            compartilharImagemjson.put("vampiro", "")
                                            compartilharImagemjson.put("rato", "")
                                            compartilharImagemjson.put("barata", "")
                                            compartilharImagemjson.put("esfera1", "")
                                            compartilharImagemjson.put("esfera2", "")
                                            compartilharImagemjson.put("esfera3", "")
                                            compartilharImagemjson.put("esfera4", "")
                                            compartilharImagemjson.put("esfera5", "")
                                            compartilharImagemjson.put("esfera6", "")
                                            compartilharImagemjson.put("esfera7", "")
                                            jsonArray.put(compartilharImagemjson)
                                            // m is updated before the server call, so a rebind of
                                            // this card counts the new comment at once.
                                            m.mensagemcomparti = jsonArray.toString()
                                            // The notification text is the stored name, the
                                            // elefez3 string and the comment in parentheses.
                                            var msg: String? = sharedPreferences.dadosUsuario["nome"].toString() + " "+ context.getString(R.string.elefez3) + "(" + editEmojicon!!.text + ")"

                                            // The !! on m.nome, the stored photo and m.email throw
                                            // inside this try. A missing value only drops the
                                            // notification, and saving the comment continues.
                                            try {
                                                val notif = EnviarNotif()
                                                notif.enviar(
                                                    m.nome!!,
                                                    m.id.toString(),
                                                    sharedPreferences.dadosUsuario["imagemperfil"]!!,
                                                    msg!!,
                                                    m.email!!
                                                )
                                            } catch (e: Exception) {
                                            }
                                            // The whole list is sent as mensagemcomparti, not just
                                            // the new entry, Uri-encoded so its quotes, commas and
                                            // brackets stay inside the one form value.
                                            val dadoatualizar = "id=" + m.id + "&mensagemcomparti=" + Uri.encode(jsonArray.toString())
                                            val webViewPostGet = WebViewPostGet()
                                            webViewPostGet.Post_Get(
                                                dadoatualizar,
                                                "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                                                context
                                            )
                                            // The field is cleared only when the response arrives,
                                            // so anything typed while the request was pending is
                                            // cleared as well.
                                            editEmojicon.setText("")
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        try {
                                            // The stored text must parse as a JSON array. If it
                                            // does not, the catch below runs, and the comment is
                                            // neither stored nor sent. A list of 2 entries becomes
                                            // 3 after the put.
                                            val localLista =
                                                JSONArray(mensagemcompar)
                                            val compartilharImagemjson = JSONObject()
                                            compartilharImagemjson.put(
                                                "mensagem", viewHolder
                                                    .editEmojicon!!.text.toString()
                                            )
                                            compartilharImagemjson.put("email", emailde)
                                            compartilharImagemjson.put("foto", foto)
                                            compartilharImagemjson.put("video", "")
                                            compartilharImagemjson.put("pontos", "")
                                            compartilharImagemjson.put("nome", nome)
                                            compartilharImagemjson.put("videothumbnail", "")
                                            compartilharImagemjson.put("likes", "0")
                                            compartilharImagemjson.put("mensagemcompart", "")
                                            compartilharImagemjson.put("audio", "")
                                            compartilharImagemjson.put("imagem", "")
                                            compartilharImagemjson.put("emaildestinatario", emailde)
                                            compartilharImagemjson.put("alerta", null)
                                            compartilharImagemjson.put("idgrupo", "")
                                            compartilharImagemjson.put("fontemensagem", "")
                                            compartilharImagemjson.put("corfundo", corfundo)
                                            compartilharImagemjson.put("adminis", "")
                                            compartilharImagemjson.put("datas", data)
                                            compartilharImagemjson.put("reserva", "")
                                            compartilharImagemjson.put("escudoprata", "")
                                            compartilharImagemjson.put("escudoouro", "")
                                            compartilharImagemjson.put("escudobronze", "")
                                            compartilharImagemjson.put("escudotriplo", "")
                                            compartilharImagemjson.put("escudocomespadas", "")
                                            compartilharImagemjson.put("zumbi6", "")
                                            compartilharImagemjson.put("zumbi7", "")
                                            compartilharImagemjson.put("bomb2", "")
                                            compartilharImagemjson.put("ads", "inativo")
                                            compartilharImagemjson.put("fonte3", "")
                                            compartilharImagemjson.put("cobra", "")
                                            compartilharImagemjson.put("vampiro", "")
                                            compartilharImagemjson.put("rato", "")
                                            compartilharImagemjson.put("barata", "")
                                            compartilharImagemjson.put("esfera1", "")
                                            compartilharImagemjson.put("esfera2", "")
                                            compartilharImagemjson.put("esfera3", "")
                                            compartilharImagemjson.put("esfera4", "")
                                            compartilharImagemjson.put("esfera5", "")
                                            compartilharImagemjson.put("esfera6", "")
                                            compartilharImagemjson.put("esfera7", "")
                                            localLista.put(compartilharImagemjson)
                                            m.mensagemcomparti = localLista.toString()
                                            // Same notification text as in the first branch: the
                                            // name, elefez3 and the comment in parentheses.
                                            var msg: String? = sharedPreferences.dadosUsuario["nome"].toString() + " "+ context.getString(R.string.elefez3) + "(" + editEmojicon!!.text + ")"

                                            try {
                                                val notif = EnviarNotif()
                                                notif.enviar(
                                                    m.nome!!,
                                                    m.id.toString(),
                                                    sharedPreferences.dadosUsuario["imagemperfil"]!!,
                                                    msg!!,
                                                    m.email!!
                                                )
                                            } catch (e: Exception) {
                                            }
                                            val dadoatualizar =
                                                "id=" + m.id + "&mensagemcomparti=" + Uri.encode(localLista.toString())
                                            val webViewPostGet = WebViewPostGet()
                                            webViewPostGet.Post_Get(
                                                dadoatualizar,
                                                "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                                                context
                                            )
                                            editEmojicon.setText("")
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                            // Network errors are only logged. The comment view added above stays
                            // on screen even though the server copy was not updated.
                            val errorListener =
                                Response.ErrorListener { error -> Log.e("LALALALA26", error.toString()) }
                            val request = JsonArrayRequest(
                                Request.Method.GET,
                                urlApi, null, webresult, errorListener
                            )
                            queue.add(request)
                        } catch (E: Exception) {
                            Log.e("ERRT", E.toString())
                        }
                    }
                }
            }
            // Overwritten on every bind, so it holds the id of the post bound most recently, not
            // necessarily the one the user is looking at or tapping.
            Variaveis.dadosID = m.id.toString()
            // The comment count is the array length. For example, 5 entries show "5" and reveal
            // verComentarios because 5 is more than 3, while exactly 3 entries keep it hidden.
            if (m.mensagemcomparti != "" && m.mensagemcomparti != null && m.mensagemcomparti != "null") {
                try {
                    val localLista = JSONArray(m.mensagemcomparti)
                    val countComentario = localLista.length()
                    contarComentario!!.text = countComentario.toString()
                    contarComentario.visibility = View.VISIBLE
                    if (countComentario > 3) {
                        verComentarios.setVisibility(View.VISIBLE)
                    } else {
                        verComentarios.setVisibility(View.GONE)
                    }
                    // AddComentarios receives the raw JSON text, the container, the post author's
                    // id and the position, and fills the comment views from them.
                    val addComentarios = AddComentarios()
                    addComentarios.comentarios(
                        context,
                        verComentarios,
                        m.mensagemcomparti!!,
                        paraComentarios,
                        m.email!!,
                        position
                    )
                } catch (E: Exception) {
                }
            } else {
                paraComentarios!!.visibility = View.GONE
                contarComentario!!.text = "0"
                verComentarios.setVisibility(View.GONE)
                contarComentario.visibility = View.GONE
            }
            // A missing stored id becomes "nada", so the author comparisons below are false unless
            // an author id is literally that text.
            var meEmail = meusDados!!.dadosUsuario["id"]
            if (meEmail == null) {
                meEmail = "nada"
            }

            if (m.email == meEmail) {
                denunciar!!.visibility = View.GONE
            } else {
                denunciar!!.visibility = View.VISIBLE
            }
            // Reporting goes through a non-cancellable dialog. The negative button only shows a
            // toast. The positive button notifies the fixed ids, submits the report form and drops
            // the post from the local list.
            denunciar!!.setOnClickListener {
                AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(context.getString(R.string.alerta2))
                    .setMessage(
                        "((( " + m.nome + " )))"
                                + "\n" + context.getString(R.string.denuncia22)
                    )
                    .setCancelable(false)
                    .setNegativeButton(
                        context.getString(R.string.cancelar)
                    ) { dialogInterface, i ->
                        Toast.makeText(
                            context,
                            context.getString(R.string.cancelado),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    .setPositiveButton(
                        context.getString(R.string.denunciar)
                    ) { dialogInterface, i ->
                        val jsonObject = JSONObject()
                        val emaildenuncia = m.email!!
                        jsonObject.put("email", emaildenuncia)
                        jsonObject.put("nome", m.nome!!)
                        jsonObject.put("imagem", m.foto!!)
                        jsonObject.put("mensagem", m.mensagem + m.imagem + m.video)
                        // The notice text is "Publicação id", the post id and the post text,
                        // concatenated with no separator between the id and the text.
                        val avisoDenuncia = JSONObject()
                        avisoDenuncia.put("nome", m.nome)
                        avisoDenuncia.put(
                            "mensagem",
                            "Publicação id " + m.id + "" + m.mensagem
                        )
                        avisoDenuncia.put("imagem", m.foto)
                        avisoDenuncia.put("email", DadosBase(context).myDados("email"))
                        // the report is pushed to each admin account
                        MyApplication.socketprivado!!.emit(
                            "notificar",
                            avisoDenuncia.toString(), "0f1e2d3c4b5a6978"
                        )
                        // Every emit sends the same payload to a different fixed id. socketprivado
                        // must be set by then, because !! throws otherwise.
                        MyApplication.socketprivado!!.emit(
                            "notificar",
                            avisoDenuncia.toString(), "1600000000001"
                        )
                        MyApplication.socketprivado!!.emit(
                            "notificar",
                            avisoDenuncia.toString(), "8a7b6c5d4e3f2019"
                        )
                        // The post text is Base64-encoded in Android's default charset, UTF-8, and
                        // then Uri-encoded. Base64.DEFAULT inserts a line break every 76 output
                        // characters, and these become %0A in the form value.
                        val msg = m.mensagem
                        val charset = Charset.defaultCharset()
                        val byte = msg!!.toByteArray(charset)
                        val finals = Base64.encodeToString(byte, Base64.DEFAULT)
                        val sharedPreferences = PreferenciasSalvarDados(context)
                        val dados = sharedPreferences.dadosUsuario
                        val myId = dados["id"]
                        // Carries the delete endpoint for this post id as the deletarlink value.
                        // It is Uri-encoded so its ? and = stay inside that one value.
                        val deletarFile =
                            "http://feeds.example:8080/dashboard/php/openfire/deletarMensagemprivada.php?id=" + m.id
                        // Only the name (spaces to %20), the encoded text and the link are
                        // escaped. email, imagem, foto, video and musica go in as they are, so an
                        // & or = in those values would split the form fields.
                        val dados2 =
                            "email=" + m.email.toString() + "&nome=" + m.nome!!.replace(
                                " ",
                                "%20"
                            ) + "&imagem=" + m.imagem + "&mensagem=" + Uri.encode(finals) + "&foto=" + m.foto + "&video=" + m.video + "&deletarlink=" + Uri.encode(deletarFile) + "&musica=" + m.audio + "&denucianteid=" + myId
                        // The full GET-style URL is built only for the log line. The report itself
                        // goes through Post_Get with dados2 and the endpoint without a query.
                        val webviewPostDados = "http://feeds.example:8080/dashboard/php/openfire/denuncia.php?$dados2"
                        Log.e("VERIFICAR", webviewPostDados)
                        val webViewPostGet = WebViewPostGet()
                        webViewPostGet.Post_Get(dados2,"http://feeds.example:8080/dashboard/php/openfire/denuncia.php",context)
                        Toast.makeText(
                            context,
                            context.getString(R.string.denunciaenviada),
                            Toast.LENGTH_LONG
                        ).show()
                        Toast.makeText(
                            context,
                            context.getString(R.string.denunciaenviada),
                            Toast.LENGTH_LONG
                        ).show()
                        notifyDataSetChanged()
                        // The reported post is dropped from mFeedItems at the position captured
                        // when this card was bound.
                        mFeedItems.removeAt(position)
                    }.create().show()
            }
            // the delete icon is shown to the author and to the admin accounts
            if (m.email != null) {
                // When m.email is null this whole check is skipped, and lixeira keeps the
                // visibility from the previous bind of this holder.
                if (meEmail != m.email && meEmail != "0f1e2d3c4b5a6978" && meEmail != "8a7b6c5d4e3f2019" && meEmail != "1600000000001") {
                    lixeira!!.visibility = View.GONE
                } else {
                    lixeira!!.visibility = View.VISIBLE
                }
            }
            // The image URL is passed through the static ImagemVer.linkImagem field, which is set
            // before the activity starts.
            imagemLinha.setOnClickListener {
                AdsTelaCheia(context).loadAdsTimeline()
                ImagemVer.linkImagem = m.imagem
                val intent = Intent(context, ImagemVer::class.java)
                context.startActivity(intent)
            }
            // Each tap adds one, with no per-user limit. The new total is sent rather than an
            // increment: a count of 4 becomes 5 and the request sends emojinlike=5.
            like!!.setOnClickListener {
                contarLikes.visibility = View.VISIBLE
                AdsTelaCheia(context).loadAdsTimeline()
                val sharedPreferences = PreferenciasSalvarDados(context)
                val nomeMyPerson = sharedPreferences.dadosUsuario["nome"]
                val emailMyPerson = sharedPreferences.dadosUsuario["id"]
                val fotoMyperson = sharedPreferences.dadosUsuario["imagemperfil"]
                // The notification text is the user's name, the elefez string, an emoji escape and
                // elefez2. The emoji is the only part that differs between the four reaction
                // handlers.
                val msgNotificacao =
                    nomeMyPerson + " " + context.getString(R.string.elefez) + " \uD83D\uDC4D " + context.getString(
                        R.string.elefez2
                    )
                // A null author name or email, or a missing stored photo, throws on !! inside this
                // try and skips only the notification.
                try {
                    val notif = EnviarNotif()
                    notif.enviar(
                        m.nome!!,
                        m.id.toString(),
                        fotoMyperson!!,
                        msgNotificacao,
                        m.email!!
                    )
                } catch (enonotif: Exception) {
                }
                // All reactions share the animatioLikes overlay: it is shown, animated with
                // perfil, given a reaction image through Glide and hidden 5000 ms later.
                animatioLikes!!.visibility = View.VISIBLE
                animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.perfil)
                )
                Glide.with(context)
                    .load(R.drawable.a270)
                    .into(animatioLikes!!)
                like!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                )
                // The no-argument Handler binds to the looper of the calling thread, here the main
                // thread. Each tap posts its own hide, so the first timer hides the overlay even
                // when a later tap started it again.
                Handler().postDelayed({ animatioLikes!!.visibility = View.GONE }, 5000)
                val plus = m.emojinlike + 1
                m.emojinlike = plus
                contarLikes.text = plus.toString()
                val dados = "id=" + m.id + "&emojinlike=" + plus
                val webViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(
                    dados,
                    "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                    context
                )
            }
            // only the first tap on the heart counts while this item stays bound
            var pararDislike = true
            deslike!!.setOnClickListener {
                contarDeslikes.visibility = View.VISIBLE
                AdsTelaCheia(context).loadAdsTimeline()
                val otacoins = GanharOtavoins()
                val sharedPreferences = PreferenciasSalvarDados(context)
                val nomeMyPerson = sharedPreferences.dadosUsuario["nome"]
                val emailMyPerson = sharedPreferences.dadosUsuario["id"]
                val fotoMyperson = sharedPreferences.dadosUsuario["imagemperfil"]
                val msgNotificacao =
                    nomeMyPerson + " " + context.getString(R.string.elefez) + " \uD83D\uDC9F " + context.getString(R.string.elefez2)
                animatioLikes!!.visibility = View.VISIBLE
                animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.perfil
                    )
                )
                Glide.with(context)
                    .load(R.drawable.likeheart)
                    .into(animatioLikes!!)
                deslike!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                )
                Handler().postDelayed({ animatioLikes!!.visibility = View.GONE }, 5000)
                // Besides the per-bind flag, likesotacoins gates the heart. It is a JSON array of
                // user ids stored on the post: the first reactor starts the list, and later users
                // are added and counted only if their id is not in it yet.
                if (pararDislike) {
                    pararDislike = false
                    // No list yet: ["<my id>"] is stored, the counter goes from 2 to 3, for
                    // example, and emojindislike=3 and the list are sent as two separate posts.
                    // The owner is notified through the "notificarcomentarios" socket event, not
                    // through EnviarNotif.
                    if (m.likesotacoins == null || m.likesotacoins == "null" || m.likesotacoins == "") {
                        val jsonArray = JSONArray()
                        jsonArray.put(emailMyPerson)
                        m.likesotacoins = jsonArray.toString()
                        val jsonObject = JSONObject()
                        jsonObject.put("nome", nomeMyPerson)
                        jsonObject.put("mensagem", "$nomeMyPerson $msgNotificacao")
                        jsonObject.put("imagem", fotoMyperson)
                        jsonObject.put("idpost", m.id)
                        // The event is addressed to the post author's id. socketprivado must be
                        // non-null here, because !! throws otherwise.
                        MyApplication.socketprivado!!.emit("notificarcomentarios", jsonObject.toString(), m.email)
                        val plus = m.emojindislike + 1
                        m.emojindislike = plus
                        contarDeslikes.text = plus.toString()
                        val dados = "id=" + m.id + "&emojindislike=" + plus
                        val webViewPostGet = WebViewPostGet()
                        webViewPostGet.Post_Get(
                            dados,
                            "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                            context
                        )
                        // The array's toString is placed into the form data without encoding.
                        val dadoatualizarLikesOtavoin =
                            "id=" + m.id + "&likesotacoins=" + jsonArray
                        WebViewPostGet().Post_Get(
                            dadoatualizarLikesOtavoin,
                            "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                            context
                        )
                        // GanharOtavoins.otacoins runs only after both the counter update and the
                        // list update have been handed to Post_Get.
                        otacoins.otacoins(context, m.email!!, m.audio!!, m.video!!, m.imagem!!)
                    } else {
                        // Existing list: a user already listed changes nothing but the animation.
                        // A new user is appended, counted and sent, and the author is notified
                        // through EnviarNotif in this branch.
                        val localLayout = JSONArray(m.likesotacoins)
                        val listaString =
                            localLayout.toString()
                        if (!listaString.contains(emailMyPerson!!)) {
                            localLayout.put(emailMyPerson)
                            val jsonObject = JSONObject()
                            jsonObject.put("nome", nomeMyPerson)
                            jsonObject.put("mensagem", "$nomeMyPerson $msgNotificacao")
                            jsonObject.put("imagem", fotoMyperson)
                            jsonObject.put("idpost", m.id)
                            try {
                                val notif = EnviarNotif()
                                notif.enviar(
                                    m.nome!!,
                                    m.id.toString(),
                                    fotoMyperson!!,
                                    msgNotificacao,
                                    m.email!!
                                )
                            } catch (e: Exception) {
                            }
                            val plus = m.emojindislike + 1
                            m.emojindislike = plus
                            contarDeslikes.text = plus.toString()
                            val dados = "id=" + m.id + "&emojindislike=" + plus
                            val webViewPostGet = WebViewPostGet()
                            webViewPostGet.Post_Get(
                                dados,
                                "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                                context
                            )
                            val dadoatualizarLikesOtavoin =
                                "id=" + m.id + "&likesotacoins=" + localLayout
                            WebViewPostGet().Post_Get(
                                dadoatualizarLikesOtavoin,
                                "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                                context
                            )
                            otacoins.otacoins(
                                context,
                                m.email!!,
                                m.audio!!,
                                m.video!!,
                                m.imagem!!
                            )
                        }
                    }
                }
            }
            // Same pattern as the like button, applied to emojinolhocora and contarAmei. For
            // example, 0 becomes 1, the counter appears showing "1" and emojinolhocora=1 is sent.
            amei!!.setOnClickListener {
                contarAmei.visibility = View.VISIBLE
                AdsTelaCheia(context).loadAdsTimeline()
                val sharedPreferences = PreferenciasSalvarDados(context)
                val nomeMyPerson = sharedPreferences.dadosUsuario["nome"]
                val emailMyPerson = sharedPreferences.dadosUsuario["id"]
                val fotoMyperson = sharedPreferences.dadosUsuario["imagemperfil"]
                val msgNotificacao =
                    nomeMyPerson + " " + context.getString(R.string.elefez) + " \uD83D\uDE0D " + context.getString(
                        R.string.elefez2
                    )
                try {
                    val notif = EnviarNotif()
                    notif.enviar(
                        m.nome!!,
                        m.id.toString(),
                        fotoMyperson!!,
                        msgNotificacao,
                        m.email!!
                    )
                } catch (enonotif: Exception) {
                }
                animatioLikes!!.visibility = View.VISIBLE
                animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.perfil)
                )
                Glide.with(context)
                    .load(R.drawable.a16)
                    .into(animatioLikes!!)
                amei!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                )
                Handler().postDelayed({ animatioLikes!!.visibility = View.GONE }, 5000)
                val plus = m.emojinolhocora + 1
                m.emojinolhocora = plus
                contarAmei.text = plus.toString()
                val dados = "id=" + m.id + "&emojinolhocora=" + plus
                val webViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(
                    dados,
                    "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                    context
                )
            }
            // Same pattern again, applied to emojinzangado and contarZangado, with the sad image
            // in the overlay.
            zangado!!.setOnClickListener {
                contarZangado.visibility = View.VISIBLE
                AdsTelaCheia(context).loadAdsTimeline()
                val sharedPreferences = PreferenciasSalvarDados(context)
                val nomeMyPerson = sharedPreferences.dadosUsuario["nome"]
                val emailMyPerson = sharedPreferences.dadosUsuario["id"]
                val fotoMyperson = sharedPreferences.dadosUsuario["imagemperfil"]
                val msgNotificacao =
                    nomeMyPerson + " " + context.getString(R.string.elefez) + " \uD83D\uDE22 " + context.getString(
                        R.string.elefez2
                    )
                try {
                    val notif = EnviarNotif()
                    notif.enviar(
                        m.nome!!,
                        m.id.toString(),
                        fotoMyperson!!,
                        msgNotificacao,
                        m.email!!
                    )
                } catch (enonotif: Exception) {
                }
                animatioLikes!!.visibility = View.VISIBLE
                animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.perfil)
                )
                Glide.with(context)
                    .load(R.drawable.sad)
                    .into(animatioLikes!!)
                zangado!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                )
                Handler().postDelayed({ animatioLikes!!.visibility = View.GONE }, 5000)
                val plus = m.emojinzangado + 1
                m.emojinzangado = plus
                contarZangado.text = plus.toString()
                val dados = "id=" + m.id + "&emojinzangado=" + plus
                val webViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(
                    dados,
                    "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                    context
                )
            }
            // This button only triggers the full-screen ad and plays a sound. Setting media to
            // null after release drops the reference to the released player.
            comentarios!!.setOnClickListener {
                AdsTelaCheia(context).loadAdsTimeline()
                var media: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                val enviarNotif = EnviarNotif()
                media!!.start()
                media!!
                    .setOnCompletionListener {
                        media!!.release()
                        media = null
                    }
            }
            // The three fixed ids open Painel with the post's data. Any other user, who can only
            // see the icon on their own posts, gets a confirm dialog that deletes the post.
            lixeira!!.setOnClickListener {
                if (meEmail == "0f1e2d3c4b5a6978" || meEmail == "1600000000001" || meEmail == "8a7b6c5d4e3f2019") {
                    // Painel receives its input through static fields, and these are set before
                    // the activity starts.
                    Painel.perfilImagem = m.foto
                    Painel.paraEmail = m.email
                    Painel.idPublicacao = m.id.toString()
                    Painel.deleImagem = m.imagem
                    Painel.deleVideo = m.video
                    Painel.deleMusica = m.audio
                    context.startActivity(Intent(context, Painel::class.java))
                } else {
                    // The dialog uses the holder's mContext, the card's own context, rather than
                    // the adapter's context.
                    AlertDialog.Builder(mContext!!, AlertDialog.THEME_HOLO_DARK)
                        .setTitle(mContext.getString(R.string.alerta2))
                        .setMessage(mContext.getString(R.string.apagarposts)).setCancelable(false)
                        .setNegativeButton(
                            mContext.getString(R.string.nao)
                        ) { dialog, which ->
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.cancelado),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        .setPositiveButton(
                            mContext.getString(R.string.sim)
                        ) { dialog, which ->
                            notifyDataSetChanged()
                            mFeedItems.removeAt(position)
                            // Deletion is requested by loading the delete URL for this id in a new
                            // WebView that is never attached to a window. The success toast
                            // follows loadUrl at once, without waiting for the page.
                            val apagarPerma =
                                WebView(context)
                            apagarPerma.loadUrl(
                                "http://feeds.example:8080/dashboard/php/openfire/deleteposts.php?id=" + m.id
                            )
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.com_sucesso),
                                Toast.LENGTH_LONG
                            ).show()
                        }.create().show()
                }
            }
            // Same pattern as the like button, applied to emojinrindo and contarRisa.
            risa!!.setOnClickListener {
                contarRisa.visibility = View.VISIBLE
                AdsTelaCheia(context).loadAdsTimeline()
                val sharedPreferences = PreferenciasSalvarDados(context)
                val nomeMyPerson = sharedPreferences.dadosUsuario["nome"]
                val emailMyPerson = sharedPreferences.dadosUsuario["id"]
                val fotoMyperson = sharedPreferences.dadosUsuario["imagemperfil"]
                val msgNotificacao =
                    nomeMyPerson + " " + context.getString(R.string.elefez) + " \uD83E\uDD23 " + context.getString(
                        R.string.elefez2
                    )
                try {
                    val notif = EnviarNotif()
                    notif.enviar(
                        m.nome!!,
                        m.id.toString(),
                        fotoMyperson!!,
                        msgNotificacao,
                        m.email!!
                    )
                } catch (enonotif: Exception) {
                }
                animatioLikes!!.visibility = View.VISIBLE
                animatioLikes!!.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.perfil)
                )
                Glide.with(context)
                    .load(R.drawable.a12)
                    .into(animatioLikes!!)
                risa!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.shake
                    )
                )
                Handler().postDelayed({ animatioLikes!!.visibility = View.GONE }, 5000)
                val plus = m.emojinrindo + 1
                m.emojinrindo = plus
                contarRisa.text = plus.toString()
                val dados = "id=" + m.id + "&emojinrindo=" + plus
                val webViewPostGet = WebViewPostGet()
                webViewPostGet.Post_Get(
                    dados,
                    "http://feeds.example:8080/dashboard/php/openfire/atualizaremojins.php",
                    context
                )
            }
            // A post whose text contains the "#@ads3" marker shows only a banner. acimaPerfil and
            // ad_frame are hidden, and an AdMob request is loaded into mAdView11.
            if (m.mensagem != null && m.mensagem!!.contains("#@ads3")) {
                acimaPerfil!!.visibility = View.GONE
                ad_frame!!.visibility = View.GONE
                mAdView11!!.visibility = View.VISIBLE
                val adRequest = AdRequest.Builder().build()
                mAdView11.loadAd(adRequest)
                // Returning here skips every binding below, so the media, image, text, name, photo
                // and time views keep whatever the previous bind of this holder set.
                return
            } else if (m.mensagem != null) {
                mAdView11!!.visibility = View.GONE
                acimaPerfil!!.visibility = View.VISIBLE
                ad_frame!!.visibility = View.GONE
            } else if (m.mensagem == null) {
                mAdView11!!.visibility = View.GONE
                acimaPerfil!!.visibility = View.VISIBLE
                ad_frame!!.visibility = View.GONE
            }
            // Read without the "nada" fallback, so it can be null. In that case a post whose
            // author id is also null counts as the user's own profile.
            val finalMeEmail = meusDados.dadosUsuario["id"]
            // Tapping the author photo plays a sound. The user's own post only shows a toast; any
            // other post opens PerfilDialogo with foto, nome, email and activities="posts" as
            // extras.
            foto!!.setOnClickListener {
                var media: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                media!!.start()
                media!!.setOnCompletionListener {
                    media!!.release()
                    media = null
                }
                if (m.email == finalMeEmail) {
                    Toast.makeText(context, context.getString(R.string.meu_perfil), Toast.LENGTH_LONG)
                        .show()
                } else {
                    val intent = Intent(Intent(context, PerfilDialogo::class.java))
                    intent.putExtra("foto", m.foto)
                    intent.putExtra("nome", m.nome)
                    intent.putExtra("email", m.email)
                    intent.putExtra("activities", "posts")
                    // On API 21 and later the tapped photo is the shared element, under the
                    // transition name "transition", which again needs context to be an Activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val options = ActivityOptions
                            .makeSceneTransitionAnimation(context as Activity, it, "transition")
                        context.startActivity(intent, options.toBundle())
                    } else {
                        // Below API 21 the dialog offers three choices: a private chat, adding a
                        // friend, or the profile. The chat and profile choices first store the
                        // other user through DadosBase.
                        AlertDialog.Builder(mContext!!, AlertDialog.THEME_HOLO_DARK)
                            .setTitle(mContext.getString(R.string.alerta2))
                            .setMessage(context.getString(R.string.aviso2)).setCancelable(true)
                            .setNegativeButton(
                                mContext.getString(R.string.chat_privado)
                            ) { dialog, which ->
                                DadosBase(context)
                                    .salvarDadosOutroUsuario(m.email, m.nome, m.foto)
                                context.startActivity(Intent(context, ChatPrivadoMqtt::class.java))
                            }
                            .setNeutralButton(
                                context.getString(R.string.adda) + " " + context.getString(R.string.amigos)
                            ) { dialog, which ->
                                val sharedPreferences =
                                    PreferenciasSalvarDados(context)
                                val dados = sharedPreferences.dadosUsuario
                                val meuId = dados["id"]
                                // The friend request sends the current user's id as email and
                                // m.emaildestinatario as emailoutro. It does not use m.email.
                                val dados2 =
                                    "nome=" + m.nome + "&foto=" + m.foto + "&email=" + meuId + "&emailoutro=" + m.emaildestinatario
                                val webViewPostGet = WebViewPostGet()
                                webViewPostGet.Post_Get(
                                    dados2,
                                    "http://feeds.example:8080/dashboard/php/openfire/addamigos.php",
                                    context
                                )
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.adicionado3),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            .setPositiveButton(
                                mContext.getString(R.string.myperfil)
                            ) { dialog, which ->
                                DadosBase(context)
                                    .salvarDadosOutroUsuario(m.email, m.nome, m.foto)
                                val myPerfil = Intent(context, DetailActivity::class.java)
                                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing DetailActivity
                                // instance forward instead of creating another one.
                                myPerfil.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                context.startActivity(myPerfil)
                            }.create().show()
                    }
                }
            }
            // The second photo stands for the other participant: it uses emaildestinatario,
            // meunome and minhafoto instead of the author fields.
            fotooutro!!.setOnClickListener {
                var media: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                media!!.start()
                media!!.setOnCompletionListener {
                    media!!.release()
                    media = null
                }
                if (m.emaildestinatario == finalMeEmail) {
                    Toast.makeText(context, context.getString(R.string.meu_perfil), Toast.LENGTH_LONG)
                        .show()
                } else {
                    DadosBase(context).salvarDadosOutroUsuario(
                        m.emaildestinatario,
                        m.meunome,
                        m.minhafoto
                    )
                    val perfil = Intent(context, DetailActivity::class.java)
                    context.startActivity(perfil)
                }
            }
            // && binds tighter than ||, so this reads as "usable video or usable audio". Usable
            // means non-null, non-empty, not "null" and not a single space. When both are usable,
            // video wins.
            if (m.video != null && m.video!!.length > 0 && m.video != "null" && m.video != "" && m.video != " " || m.audio != null && m.audio!!
                    .length > 0 && m.audio != "null" && m.audio != "" && m.audio != " "
            ) {
                if (m.video != null && m.video!!.length > 0 && m.video != "null" && m.video != "" && m.video != " ") {
                    youtubever!!.visibility = View.VISIBLE
                    reproduzirMusicas!!.visibility = View.GONE
                    reproduzir!!.visibility = View.GONE
                    // Only values that contain one of these two exact prefixes take the YouTube
                    // path. Everything else goes to the webrstapp check or the WebView branch.
                    if (m.video!!.contains("http://youtu.be") || m.video!!.contains("http://youtube.com/shorts")) {
                        // The video id is what remains after the prefix is removed. For shorts,
                        // the share suffix is removed as well, so both forms end with the bare id
                        // used in the thumbnail URL.
                        val video = if (m.video!!.contains("http://youtu.be")) m.video.toString()
                            .trim()
                            .replace("http://youtu.be/", "") else m.video.toString().trim()
                            .replace("http://youtube.com/shorts/", "")
                            .replace("?feature=share", "")
                        youtubever!!.visibility = View.GONE
                        reproduzirMusicas!!.visibility = View.GONE
                        reproduzir!!.visibility = View.VISIBLE
                        val thumbnailUrl = "http://img.youtube.com/vi/$video/0.jpg"
                        Glide.with(context)
                            .load(thumbnailUrl)
                            .override(500, 500)
                            .centerCrop()
                            .error(R.drawable.fundo_chat)
                            .into(tumbnail!!)
                        val finalVideo = video
                        // The id is passed through the static PlayerViewYoutubeActivity.pegarVideo
                        // field before the activity starts.
                        play!!.setOnClickListener {
                            var media: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                            media!!.start()
                            media!!.setOnCompletionListener {
                                media!!.release()
                                media = null
                            }
                            PlayerViewYoutubeActivity.pegarVideo = finalVideo
                            (context as Activity).startActivity(
                                Intent(
                                    context,
                                    PlayerViewYoutubeActivity::class.java
                                )
                            )
                        }
                    } else if (m.video!!.contains("webrstapp")) {
                        youtubever!!.visibility = View.GONE
                        reproduzirMusicas!!.visibility = View.GONE
                        reproduzir!!.visibility = View.VISIBLE
                        // Without a stored thumbnail, Glide is given the video URL itself. If it
                        // cannot load that URL, fundo_chat is shown.
                        if (m.videothumbnail == "" || m.videothumbnail == "null" || m.videothumbnail == null) {
                            Glide.with(context)
                                .load(m.video)
                                .override(500, 500)
                                .centerCrop()
                                .error(R.drawable.fundo_chat)
                                .into(tumbnail!!)
                        } else {
                            Glide.with(context)
                                .load(m.videothumbnail)
                                .override(500, 500)
                                .centerCrop()
                                .error(R.drawable.fundo_chat)
                                .into(tumbnail!!)
                        }
                        play!!.setOnClickListener {
                            var media: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                            media!!.start()
                            media!!.setOnCompletionListener {
                                media!!.release()
                                media = null
                            }
                            // The shared player is stopped, not released, before the new one
                            // replaces it in MyExoplayer.usPlayer.
                            if (MyExoplayer.usPlayer != null) {
                                if (MyExoplayer.usPlayer!!.isPlaying) {
                                    MyExoplayer.usPlayer!!.stop()
                                }
                            }
                            // The default Object.toString starts with the class name, so this
                            // chooses PrinciapalActivity's static player views when that activity
                            // hosts the adapter, and ExoplayInstance's otherwise. The chosen views
                            // must be non-null when the button is tapped.
                            if ((context.toString()).contains("PrinciapalActivity")) {
                                PrinciapalActivity.exoplayPrinc!!.visibility = View.VISIBLE
                            } else {
                                ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                            }
                            if ((context.toString()).contains("PrinciapalActivity")) {
                                PrinciapalActivity.myExoplayPrinc!!.useController = false
                                // Video shows without the controller at wrap-content height. The
                                // audio branch instead uses a fixed 250 px height with the
                                // controller kept on screen for 1000000 ms.
                                PrinciapalActivity.myExoplayPrinc!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                ExoplayInstance.myExoplay!!.useController = false
                                ExoplayInstance.myExoplay!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            // iniciarExoplayer returns a list, and only its first element's player
                            // and media source are used.
                            val myExoplayer = MyExoplayer()
                            val listaComponentes =
                                myExoplayer.iniciarExoplayer(context, m.video!!)
                            MyExoplayer.usPlayer = (listaComponentes[0].myPlay)
                            val mediaSource =
                                listaComponentes[0].myMediaSource
                            if (context.toString().contains("PrinciapalActivity")) {
                                PrinciapalActivity.myExoplayPrinc!!.player =
                                    MyExoplayer.usPlayer
                            } else {
                                ExoplayInstance.myExoplay!!.player = MyExoplayer.usPlayer
                            }
                            // Order: play when ready, set the source with its position reset, loop
                            // all, then prepare. Playback starts once preparation finishes and
                            // then repeats.
                            MyExoplayer.usPlayer!!.playWhenReady = true
                            MyExoplayer.usPlayer!!.setMediaSource(mediaSource!!, true)
                            MyExoplayer.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
                            MyExoplayer.usPlayer!!.prepare()
                            MyExoplayer.usPlayer!!.addListener(object : Player.Listener {
                                override fun onPlayerStateChanged(
                                    playWhenReady: Boolean,
                                    playbackState: Int
                                ) {
                                }
                            })
                            // The flag is cleared after each start from this card.
                            Variaveis.fecharvideoaudio = false
                        }
                    } else {
                        // This runs during binding, not on a tap. Every such post bound loads its
                        // URL into the one shared MyWebView2.webrstapp at 1200 px height, so the
                        // post bound last is what it shows. youtubever stays visible on this path.
                        MyWebView2.webrstapp!!.loadUrl(m.video!!)
                        MyWebView2.webrstapp!!.layoutParams.height = 1200
                    }
                } else {
                    youtubever!!.visibility = View.GONE
                    reproduzir!!.visibility = View.GONE
                    // Audio-only posts show the music row. The audio URL goes through the same
                    // shared-player sequence as webrstapp video.
                    reproduzirMusicas!!.visibility = View.VISIBLE
                    botaopMusicas!!.setOnClickListener {
                        var media: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                        media!!.start()
                        media!!.setOnCompletionListener {
                            media!!.release()
                            media = null
                        }
                        if (MyExoplayer.usPlayer != null) {
                            if (MyExoplayer.usPlayer!!.isPlaying) {
                                MyExoplayer.usPlayer!!.stop()
                            }
                        }
                        if ((context.toString()).contains("PrinciapalActivity")) {
                            PrinciapalActivity.exoplayPrinc!!.visibility = View.VISIBLE
                        } else {
                            ExoplayInstance.exoplay!!.visibility = View.VISIBLE
                        }
                        if ((context.toString()).contains("PrinciapalActivity")) {
                            PrinciapalActivity.myExoplayPrinc!!.layoutParams.height = 250
                            PrinciapalActivity.myExoplayPrinc!!.useController = true
                            PrinciapalActivity.myExoplayPrinc!!.controllerShowTimeoutMs = 1000000
                        } else {
                            ExoplayInstance.myExoplay!!.layoutParams.height = 250
                            ExoplayInstance.myExoplay!!.useController = true
                            ExoplayInstance.myExoplay!!.controllerShowTimeoutMs = 1000000
                        }
                        val myExoplayer = MyExoplayer()
                        val listaComponentes =
                            myExoplayer.iniciarExoplayer(context, m.audio!!)
                        MyExoplayer.usPlayer = (listaComponentes[0].myPlay)
                        val mediaSource = listaComponentes[0].myMediaSource
                        if (context.toString().contains("PrinciapalActivity")) {
                            PrinciapalActivity.myExoplayPrinc!!.player =
                                MyExoplayer.usPlayer
                        } else {
                            ExoplayInstance.myExoplay!!.player = MyExoplayer.usPlayer
                        }
                        MyExoplayer.usPlayer!!.playWhenReady = true
                        MyExoplayer.usPlayer!!.setMediaSource(mediaSource!!, true)
                        MyExoplayer.usPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
                        MyExoplayer.usPlayer!!.prepare()
                        MyExoplayer.usPlayer!!.addListener(object : Player.Listener {
                            override fun onPlayerStateChanged(
                                playWhenReady: Boolean,
                                playbackState: Int
                            ) {
                            }
                        })
                        Variaveis.fecharvideoaudio = false
                    }
                }
            } else {
                youtubever!!.visibility = View.GONE
                reproduzir!!.visibility = View.GONE
                reproduzirMusicas!!.visibility = View.GONE
            }
            // The image is loaded with a fixed query string appended to its URL. progressbb is
            // shown alongside it and hidden only when the post has no image.
            if (m.imagem != null && m.imagem!!.length > 0 && m.imagem != "null" && m.imagem != "") {
                imagemLinha.visibility = View.VISIBLE
                progressbb!!.visibility = View.VISIBLE
                Glide.with(context)
                    .load(m.imagem + "?h=350&dpr=2&auto=compress&cs=tinysrgb")
                    .into(imagemLinha)
            } else {
                progressbb!!.visibility = View.GONE
                imagemLinha.visibility = View.GONE
            }
            // A text made of a single space counts as empty here. Such a post hides the message
            // view and never shows the translate button's listener.
            if (m.mensagem != null && m.mensagem != "" && m.mensagem != " ") {
                traduzirTudo!!.visibility = View.VISIBLE
                traduzirTudo.setOnClickListener {
                    var media: MediaPlayer? = MediaPlayer.create(context, R.raw.like)
                    media!!.start()
                    media!!.setOnCompletionListener {
                        media!!.release()
                        media = null
                    }
                    // Translation loads a server page in an off-screen WebView and reads the
                    // translated text back out of the page's DOM.
                    val progressDialog2 = ProgressDialog(context)
                    progressDialog2.setTitle(context.getString(R.string.traduzindo))
                    progressDialog2.setMessage(context.getString(R.string.espere))
                    progressDialog2.isIndeterminate = true
                    progressDialog2.show()
                    val web = WebView(context)
                    web.webViewClient = object : WebViewClient() {
                        // onLoadResource fires for every resource the page loads, so the script
                        // runs several times. Each run that finds new text updates the view and
                        // schedules another dismissal of the dialog.
                        override fun onLoadResource(view: WebView?, url: String?) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // reads the translated text out of the returned page
                                view!!.evaluateJavascript(
                                    "document.getElementsByClassName(\"mensagem\")[0].innerText"
                                ) { value ->
                                    if (value.replace("\"", "") != Html.fromHtml(m.mensagem).toString()) {
                                        if (value.replace("\"", "") != "null") {
                                            viewHolder.mensagem!!.text = value.replace("\"", "")
                                        }
                                    }
                                    Handler().postDelayed({ progressDialog2.dismiss() }, 3000)
                                    Log.e("BODY3", value.toString())
                                }
                            } else {
                                progressDialog2.dismiss()
                            }
                            super.onLoadResource(view, url)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            Log.e("BODY4", url.toString())
                            super.onPageFinished(view, url)
                        }

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                        }
                    }
                    web.loadUrl("")
                    val websettings = web.settings
                    websettings.javaScriptEnabled = true
                    websettings.domStorageEnabled = true
                    // LOAD_CACHE_ELSE_NETWORK uses cached responses even when they are stale, so
                    // repeating a translation for the same text and language can be answered from
                    // the cache.
                    websettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    // The two-letter device language, such as "pt" or "en", is sent as idioma. The
                    // text is URL-encoded as UTF-8.
                    val language = Locale.getDefault().language
                    val htmlPage =
                        "http://feeds.example:8080/dashboard/php/openfire/tradutor.php?mensagem=" + URLEncoder.encode(m.mensagem.toString(), "UTF-8") + "&idioma=" + language
                    web.loadUrl(htmlPage)
                }
                // Texts over 300 characters skip font and size handling. They keep the typeface
                // and size left from the previous bind of this holder.
                if (m.mensagem!!.length > 300) {
                    viewHolder.mensagem!!.text = m.mensagem
                } else {
                    viewHolder.mensagem!!.text = m.mensagem
                    // m.fonte is an asset path. If loading it throws, arial is used and written
                    // back to m.fonte, so later binds of this post load the fallback directly.
                    if (m.fonte != null) {
                        try {
                            val fonte = m.fonte
                            viewHolder.typeface =
                                Typeface.createFromAsset(viewHolder.mContext.assets, fonte!!)
                        } catch (e: Exception) {
                            val fonte = "font/arial.ttf"
                            m.fonte = fonte
                            viewHolder.typeface =
                                Typeface.createFromAsset(viewHolder.mContext.assets, fonte)
                        }
                        viewHolder.mensagem!!.typeface = viewHolder.typeface

                        viewHolder.mensagem!!.typeface = viewHolder.typeface
                        // Size by font: 40 for brasileirinha, 30 for beach and 20 for any other
                        // font.
                        if (m.fonte == "font/brasileirinha.ttf") {
                            viewHolder.mensagem!!.textSize = 40f
                        } else if (m.fonte == "font/beach.ttf") {
                            viewHolder.mensagem!!.textSize = 30f
                        } else {
                            viewHolder.mensagem!!.textSize = 20f
                        }
                    }
                    viewHolder.mensagem!!.visibility = View.VISIBLE
                    // This runs after the font-based size, so the size that stays on the view is
                    // chosen here. A 200-character text ends at 18, a 40-character text at 30.
                    if (viewHolder.mensagem!!.length() > 150) {
                        viewHolder.mensagem!!.textSize = 18f
                    } else {
                        viewHolder.mensagem!!.textSize = 30f
                    }
                }
            } else {
                viewHolder.mensagem!!.text = "No messege"
                viewHolder.mensagem!!.visibility = View.GONE
            }
            if (m.nome != null) {
                viewHolder.nome.text = m.nome
            } else {
                viewHolder.nome.text = "No Name"
            }
            // random border colour for the profile picture
            try {
                // Six random picks from the 16 hex digits form the colour. For example,
                // a,3,f,0,9,c gives "#a3f09c". A new colour is drawn on every bind.
                val jsonArray = JSONArray(
                    "[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]"
                )
                val dados = "" + jsonArray[Random().nextInt(jsonArray.length())] +
                        jsonArray[Random().nextInt(jsonArray.length())] +
                        jsonArray[Random().nextInt(jsonArray.length())] +
                        jsonArray[Random().nextInt(jsonArray.length())] +
                        jsonArray[Random().nextInt(jsonArray.length())] +
                        jsonArray[Random().nextInt(jsonArray.length())]
                Log.e("CORES", dados)
                (viewHolder as FeedViewHolder).foto!!.borderColor = Color.parseColor(
                    "#$dados"
                )
            } catch (e: Exception) {
            }
            // The same fixed query string is appended to the author photo URL. On a load error the
            // perfil drawable is shown.
            Glide.with(context)
                .load(m.foto + "?h=350&dpr=2&auto=compress&cs=tinysrgb")
                .override(100, 100)
                .centerCrop()
                .error(R.drawable.perfil)
                .into(foto!!)
            // The second-person row appears only when meunome is usable and the author id differs
            // from emaildestinatario. Otherwise it is hidden.
            if (m.meunome != null && m.meunome!!.length > 0 && m.meunome != "null" && m.meunome != "") {
                Log.e("NOMES", m.email.toString() + " &&&& " + m.emaildestinatario)
                if (m.email != m.emaildestinatario) {
                    nomeoutro!!.text = m.meunome
                    outroPerfil!!.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(m.minhafoto)
                        .override(100, 100)
                        .centerCrop()
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.perfil)
                        .into(fotooutro!!)
                } else {
                    outroPerfil!!.visibility = View.GONE
                }
            } else {
                nomeoutro!!.text = "No Name"
                outroPerfil!!.visibility = View.GONE
            }
            // The pattern has no explicit locale, so it uses the device default. A time of
            // 18:30:00 in criado shows as 06:30 PM after the day and month. A null or unparsable
            // value throws, and the catch shows the raw criado text.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val dataFormat =
                    simpleDateFormat.parse(m.criado)
                val getUnix = dataFormat.time
                val dados = (viewHolder as FeedViewHolder).tempo
                dados!!.text = DateFormat.format("dd-MM / hh:mm a", getUnix)
            } catch (E: Exception) {
                tempo.text = m.criado
            }
            }
        }
    }

    /**
     * Inflates layout_ad with no parent and adds it to the card. The fields give access to its
     * icon, title, description, action button, content frame and rating bar.
     */
    private class AdViewHolder internal constructor(context: Context, adCardView: View) :
        RecyclerView.ViewHolder(adCardView) {
        var cardView: CardView
        var adView: View
        var icon: ImageView
        var title: TextView
        var description: TextView
        var action: Button
        var adContent: FrameLayout
        var ratingBar: RatingBar

        init {
            cardView = adCardView as CardView
            val v = LayoutInflater.from(context).inflate(R.layout.layout_ad, null)
            adView = v
            icon = adView.findViewById(R.id.adIcon)
            title = adView.findViewById(R.id.adTitle)
            description = adView.findViewById(R.id.adDescription)
            action = adView.findViewById(R.id.adAction)
            adContent = adView.findViewById(R.id.adContent)
            ratingBar = adView.findViewById(R.id.adRating)

            cardView.addView(adView)
        }
    }

    /**
     * Looks up every card view once, at creation time. Some fields point at the same view:
     * thumbImage and foto, timeStamp and tempo, textoDaLinha and mensagem, image and imagemLinha,
     * comentar and verComentarios.
     */
    class FeedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var cardView: CardView
        var thumbImage: RoundedImageView
        val nome: EmojiconTextView
        var subTitle: EmojiconTextView
        var timeStamp: TextView
        var textoDaLinha: EmojiconTextView
        var image: ImageView
        var paraComentarios: LinearLayout
        val acimaPerfil: LinearLayout
        val verComentarios: CardView
        val ad_frame: FrameLayout
        val progressbb: ProgressBar
        val editEmojicon: EmojiconEditText
        val enviar: ImageButton
        val mContext: Context
        var reproduzirMusicas: LinearLayout?
        var botaopMusicas: ImageView?
        var tumbnail: ImageView?
        val comentar: CardView
        val ad_container: RelativeLayout
        val ad_container_inmobi: RelativeLayout
        val banner_container_facebook: LinearLayout
        var player: SimpleExoPlayer? = null
        /**
         * Starts as arial for each holder. Binding replaces it whenever the post names a font.
         */
        var typeface: Typeface
        val foto: RoundedImageView
        val fotooutro: RoundedImageView
        val nomeoutro: EmojiconTextView
        val mensagem: EmojiconTextView
        val imagemLinha: ImageView
        val like: ImageView
        val deslike: ImageView
        val zangado: ImageView
        val amei: ImageView
        val risa: ImageView
        val play: ImageView
        val comentarios: ImageView
        val lixeira: ImageView
        val tempo: TextView
        val traduzirTudo: TextView
        val contarAmei: TextView
        val contarLikes: TextView
        val contarDeslikes: TextView
        val contarZangado: TextView
        val contarRisa: TextView
        val contarComentario: TextView
        val fullWeb: WebView
        val youtubever: RelativeLayout
        val paraAdview: RelativeLayout
        val mAdView11: AdView
        val reproduzir: RelativeLayout
        val centralLayout: LinearLayout
        val outroPerfil: LinearLayout
        var emojinLayout: LinearLayout
        /**
         * Gives the bind code the stored data of the current user, whose id is compared with post
         * authors.
         */
        val meusDados: PreferenciasSalvarDados
        var animatioLikes: ImageView
        val denunciar: TextView

        init {
            cardView = v as CardView
            thumbImage = v.findViewById(R.id.imagemperfil)
            nome = v.findViewById(R.id.nome)
            subTitle = v.findViewById(R.id.subtitle)
            timeStamp = v.findViewById(R.id.tempo)
            textoDaLinha = v.findViewById(R.id.textoDaLinha)
            image = v.findViewById(R.id.imagemDaLinha)
            paraComentarios = v.findViewById(R.id.paraComentarios)
            acimaPerfil = v.findViewById(R.id.acimaPerfil)
            verComentarios = v.findViewById(R.id.verComentarios)
            ad_frame = v.findViewById(R.id.ad_frame)
            progressbb = v.findViewById(R.id.progressbb)
            editEmojicon = v.findViewById(R.id.editEmojicon)
            enviar = v.findViewById(R.id.enviar)
            mContext = cardView.context
            reproduzirMusicas = v.findViewById(R.id.reproduzirMusicas)
            botaopMusicas = v.findViewById(R.id.botaopMusicas)
            tumbnail = v.findViewById(R.id.tumbnail)
            comentar = v.findViewById(R.id.verComentarios)
            ad_container = v.findViewById(R.id.ad_container)
            ad_container_inmobi = v.findViewById(R.id.ad_container_inmobi)
            banner_container_facebook = v.findViewById(R.id.banner_container_facebook)
            // createFromAsset throws if font/arial.ttf is missing from the assets, and holder
            // creation then fails.
            typeface = Typeface.createFromAsset(mContext.assets, "font/arial.ttf")
            foto = v.findViewById(R.id.imagemperfil)
            fotooutro = v.findViewById(R.id.imagemperfil2)
            nomeoutro = v.findViewById(R.id.nome2)
            mensagem = v.findViewById(R.id.textoDaLinha)
            imagemLinha = v.findViewById(R.id.imagemDaLinha)
            like = v.findViewById(R.id.likes)
            deslike = v.findViewById(R.id.dislike)
            zangado = v.findViewById(R.id.zangado)
            amei = v.findViewById(R.id.amei)
            risa = v.findViewById(R.id.risa)
            play = v.findViewById(R.id.botaop)
            comentarios = v.findViewById(R.id.comentarios)
            lixeira = v.findViewById(R.id.lixeira)
            tempo = v.findViewById(R.id.tempo)
            traduzirTudo = v.findViewById(R.id.traduzir)
            contarAmei = v.findViewById(R.id.contaramei)
            contarLikes = v.findViewById(R.id.contarLikes)
            contarDeslikes = v.findViewById(R.id.contardislike)
            contarZangado = v.findViewById(R.id.contarzangado)
            contarRisa = v.findViewById(R.id.contarrisa)
            contarComentario = v.findViewById(R.id.contarcomentarios)
            fullWeb = v.findViewById(R.id.fullWeb)
            youtubever = v.findViewById(R.id.imagerVer3)
            paraAdview = v.findViewById(R.id.paraAdview)
            mAdView11 = v.findViewById(R.id.adView11)
            reproduzir = v.findViewById(R.id.reproduzir)
            centralLayout = v.findViewById(R.id.centralLayout)
            outroPerfil = v.findViewById(R.id.outroPerfil)
            emojinLayout = v.findViewById(R.id.emojinLayout)
            meusDados = PreferenciasSalvarDados(mContext)
            animatioLikes = v.findViewById(R.id.animatioLikes)
            denunciar = v.findViewById(R.id.denunciar)

            // Runs with the holder's context and the card view before fullWeb is configured.
            MyWebView2().runWebView(mContext, v)
            fullWeb.webChromeClient = WebChromeClient()
            // Setting any WebViewClient keeps link navigation inside fullWeb instead of handing it
            // to an external browser.
            fullWeb.webViewClient = object : WebViewClient() {}
            val webSettings = fullWeb.settings
            // Zoom: built-in zoom stays enabled, but the on-screen zoom buttons end up hidden,
            // because displayZoomControls is set to false again further down and the later
            // assignment wins.
            webSettings.javaScriptEnabled = true
            webSettings.minimumFontSize = 12
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.savePassword = true
            webSettings.setAppCacheEnabled(true)
            webSettings.setAppCachePath(mContext.cacheDir.path)
            webSettings.saveFormData = true
            webSettings.databaseEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.useWideViewPort = true
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = true
            // Cached content is used even when it is stale. The network is used only when nothing
            // is cached.
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            fullWeb.isScrollbarFadingEnabled = false
            fullWeb.isVerticalScrollBarEnabled = false
            fullWeb.isHorizontalScrollBarEnabled = false
            fullWeb.isVerticalScrollBarEnabled = false
            fullWeb.isHorizontalScrollBarEnabled = false
            fullWeb.settings.displayZoomControls = false
            fullWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    companion object {
        /**
         * onCreateViewHolder compares viewType with this value to decide whether the listitem
         * content is inflated.
         */
        private const val VIEW_TYPE_CONTENT_FEED = 0
        private const val VIEW_TYPE_INMOBI_STRAND = 1
    }
}
