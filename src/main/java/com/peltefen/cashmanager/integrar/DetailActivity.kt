/*
 * Shows another user's profile, taken from DadosBase.outroUsuario. It shows the name, the photo
 * loaded with Glide, a button to the friends list, and that user's posts fetched by email into a
 * FeedsAdapter. When the viewer is signed in as someone else, opening it also posts a visit to the
 * server. fecharExoplay hides the shared player view and stops playback.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.base.ExoplayInstance
import com.peltefen.cashmanager.base.FeedsAdapter
import com.peltefen.cashmanager.integrar.stories.MyExoplayer
import io.github.rockerhieu.emojicon.EmojiconTextView

/**
 * The profile of the user last saved with DadosBase.salvarDadosOutroUsuario: photo, name, friends
 * and posts. Opening it records the visit that the visited user's PerfilPage shows.
 */
class DetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perfil_outro)
        ExoplayInstance().iniciarExoplay(this)
        val dadosBase = DadosBase(this)
        val email = dadosBase.outroUsuario("email")
        val foto = dadosBase.outroUsuario("foto")
        findViewById<EmojiconTextView>(R.id.myname).text = dadosBase.outroUsuario("nome")
        val imagem = findViewById<RoundedImageView>(R.id.imagemperfil)
        Glide.with(this).load(foto).error(R.drawable.perfil).into(imagem)
        imagem.setOnClickListener {
            // ImagemVer reads the static link in its onCreate, so it is set before that activity
            // starts.
            ImagemVer.linkImagem = foto
            startActivity(Intent(this, ImagemVer::class.java))
        }
        findViewById<Button>(R.id.amigos).setOnClickListener {
            startActivity(Intent(this, Amigos::class.java))
        }

        val recyclerView = findViewById<RecyclerView>(R.id.myRecycle)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val queue = Volley.newRequestQueue(this)
        // Each row of the answer goes through ModelPosts.lerJson, and the adapter is set once all
        // rows are parsed. The progress bar hides only on success, so after a logged error it
        // stays visible.
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://webserver.example:8080/dashboard/php/openfire/recuperardadospostsperfil.php?email=$email", null, { response ->
                val posts = ArrayList<ModelPosts>()
                for (i in 0 until response.length()) {
                    posts.add(ModelPosts.lerJson(response.getJSONObject(i)))
                }
                recyclerView.adapter = FeedsAdapter(posts, this)
                findViewById<ProgressBar>(R.id.progressver).visibility = View.GONE
            }, { error ->
                Log.e("LALALALA26", error.toString())
            }))

        val meuEmail = dadosBase.myDados("email")
        // A visit is recorded only when the viewer's own email is known and differs from the
        // profile's, so viewing one's own profile records nothing.
        if (meuEmail != null && meuEmail != email) {
            WebViewPostGet().Post_Get(
                "email=$email&emailvisitante=$meuEmail&nome=${dadosBase.myDados("nome")}&foto=${dadosBase.myDados("foto")}",
                "http://webserver.example:8080/dashboard/php/openfire/visitarperfil.php",
                this
            )
        }
    }

    fun fecharExoplay(v: View) {
        ExoplayInstance.exoplay!!.visibility = View.GONE
        // Stops usPlayer only when it exists and is playing; the view is hidden either way.
        if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
            MyExoplayer.usPlayer!!.stop()
        }
    }
}
