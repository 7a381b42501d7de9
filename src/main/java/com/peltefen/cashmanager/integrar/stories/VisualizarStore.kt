/*
 * Requests the stories with a limit of 30, keeps those that have an author email, and shows the
 * one at the shared index paracontarStrory. Each tap on next moves to the following story until
 * the list runs out and the screen closes. Showing a story first stops the previous player, then
 * fills in the name, message, picture and a player for its video or audio, and records the view.
 */
package com.peltefen.cashmanager.integrar.stories

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.integrar.ModelPosts
import com.peltefen.cashmanager.integrar.WebViewPostGet
import org.json.JSONArray

/**
 * The stories, from the one at paracontarStrory on; a tap goes to the next. Each story shown
 * records the viewer in its visualizados, and the like button adds the user to its likes.
 */
class VisualizarStore : AppCompatActivity() {
    /**
     * Holds only stories with an author email; the index counts within this filtered list.
     */
    private val stories = ArrayList<ModelPosts>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visualizar_store)
        findViewById<View>(R.id.proximo).setOnClickListener {
            // The index moves forward before drawing, so a tap past the last story closes the
            // screen through mostrar.
            paracontarStrory += 1
            mostrar()
        }
        findViewById<ImageView>(R.id.curtir).setOnClickListener { registrar("likes") }
        val queue = Volley.newRequestQueue(this)
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://backend.example:8080/dashboard/php/openfire/recuperardadosstores.php?limite=30", null, { response ->
                // the same stories, in the same order, as the feed's row
                for (i in 0 until response.length()) {
                    val story = ModelPosts.lerJson(response.getJSONObject(i))
                    if (story.email != "" && story.email != "null") {
                        stories.add(story)
                    }
                }
                // Drawn only after the list is filled; a failed request leaves the screen blank
                // and logs the error.
                mostrar()
            }, { error ->
                Log.e("LALALALA26", error.toString())
            }))
    }

    override fun onDestroy() {
        MyExoplayer.usPlayer?.stop()
        super.onDestroy()
    }

    private fun mostrar() {
        MyExoplayer.usPlayer?.stop()
        // For example, index 3 with three stories, or any index with none, closes the screen at
        // once.
        if (paracontarStrory >= stories.size) {
            finish()
            return
        }
        val story = stories[paracontarStrory]
        findViewById<TextView>(R.id.nome).text = story.nome
        findViewById<TextView>(R.id.mensagem).text = Html.fromHtml(story.mensagem)
        Glide.with(this).load(story.foto).error(R.drawable.perfil).into(findViewById<RoundedImageView>(R.id.foto))
        val imagem = findViewById<ImageView>(R.id.imagem)
        if (story.imagem.isNullOrEmpty()) {
            imagem.visibility = View.GONE
        } else {
            imagem.visibility = View.VISIBLE
            Glide.with(this).load(story.imagem).into(imagem)
        }
        val playerView = findViewById<PlayerView>(R.id.playerStore)
        val link = if (story.video.isNullOrEmpty()) story.audio else story.video
        if (link.isNullOrEmpty()) {
            playerView.visibility = View.GONE
        } else {
            playerView.visibility = View.VISIBLE
            // Uses the first entry MyExoplayer builds for the link and keeps its player in the
            // shared usPlayer, which the next story and onDestroy stop.
            val componentes = MyExoplayer().iniciarExoplayer(this, link)[0]
            MyExoplayer.usPlayer = componentes.myPlay
            playerView.player = MyExoplayer.usPlayer
            MyExoplayer.usPlayer!!.setMediaSource(componentes.myMediaSource!!, true)
            MyExoplayer.usPlayer!!.prepare()
            MyExoplayer.usPlayer!!.playWhenReady = true
        }
        // A view is recorded every time a story is drawn, but registrar adds the user only once.
        registrar("visualizados")
    }

    /** Adds the user once to the story's list of that field (visualizados or likes). */
    private fun registrar(campo: String) {
        if (paracontarStrory >= stories.size) {
            return
        }
        val story = stories[paracontarStrory]
        val meuEmail = DadosBase(this).myDados("email")
        val lista = try {
            JSONArray(if (campo == "likes") story.likes else story.visualizados)
        } catch (e: Exception) {
            JSONArray()
        }
        for (i in 0 until lista.length()) {
            if (lista.optString(i) == meuEmail) {
                return
            }
        }
        lista.put(meuEmail)
        // Saved on the cached story as well, so a second tap on this screen finds the user and
        // posts nothing.
        if (campo == "likes") story.likes = lista.toString() else story.visualizados = lista.toString()
        // Posts only the changed field, with the story's id, and sends the whole list, not just
        // the new email.
        WebViewPostGet().postString("http://backend.example:8080/dashboard/php/openfire/atualizarstore.php", this,
            mapOf("id" to story.id.toString(), campo to lista.toString()))
    }

    companion object {
        /**
         * Static index into stories; it keeps its last value after the screen closes, so the next
         * opening starts there unless it is reset.
         */
        var paracontarStrory = 0
    }
}
