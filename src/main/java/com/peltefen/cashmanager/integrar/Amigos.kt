/*
 * Base screen for lists of users. onCreate fetches a JSON array from link(), keeps each entry that
 * mostrar() accepts as a ModelPerfil, and shows them with UsuariosAdapter. Subclasses override
 * only link() and mostrar(), so fetching, building the rows and opening a profile are shared. Each
 * row shows the user's name and photo, and a tap opens PerfilDialogo with that user's data.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import io.github.rockerhieu.emojicon.EmojiconTextView
import org.json.JSONObject

/**
 * The friends of the saved other user: those who added each other with addamigos.php. Seguindo,
 * Seguidores and UsuariosListaOline list other users the same way; a tap opens PerfilDialogo.
 */
open class Amigos : AppCompatActivity() {

    /**
     * Uses the other user saved by DadosBase.salvarDadosOutroUsuario, not the signed-in user.
     */
    open fun link(): String {
        return "http://webserver.example:8080/dashboard/php/openfire/recuperaramigos.php?tipo=amigos&email=" +
                DadosBase(this).outroUsuario("email")
    }

    /**
     * The filter is called once per entry, and the base keeps every entry.
     */
    open fun mostrar(usuario: JSONObject): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amigos)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val queue = Volley.newRequestQueue(this)
        // link() is overridable, so a subclass's URL is used even though the call sits in this
        // base onCreate.
        queue.add(JsonArrayRequest(Request.Method.GET, link(), null, { response ->
            val usuarios = ArrayList<ModelPerfil>()
            for (i in 0 until response.length()) {
                val usuario = response.getJSONObject(i)
                if (mostrar(usuario)) {
                    val perfil = ModelPerfil()
                    // optString gives an empty string for a missing key, so a row never holds null
                    // fields.
                    perfil.email = usuario.optString("email")
                    perfil.nome = usuario.optString("nome")
                    perfil.foto = usuario.optString("foto")
                    usuarios.add(perfil)
                }
            }
            recyclerView.adapter = UsuariosAdapter(usuarios)
        }, { error ->
            Log.e("LALALALA26", error.toString())
        }))
    }

    /**
     * Declared inner so the rows can use this activity for Glide and for the Intent.
     */
    inner class UsuariosAdapter(private val dataSet: List<ModelPerfil>) : RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val layout: RelativeLayout = v.findViewById(R.id.amigosPerfil)
            val imagem: RoundedImageView = v.findViewById(R.id.perfilImagem)
            val nome: EmojiconTextView = v.findViewById(R.id.online)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.online3, viewGroup, false))
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val usuario = dataSet[position]
            viewHolder.nome.text = usuario.nome
            // The photo is decoded at 300 by 300 pixels, and R.drawable.perfil shows when loading
            // fails.
            Glide.with(this@Amigos).load(usuario.foto).override(300, 300).error(R.drawable.perfil).into(viewHolder.imagem)
            viewHolder.layout.setOnClickListener {
                val intent = Intent(this@Amigos, PerfilDialogo::class.java)
                intent.putExtra("foto", usuario.foto)
                intent.putExtra("nome", usuario.nome)
                intent.putExtra("email", usuario.email)
                // This extra is "amigos" for every subclass too, whichever list opened the
                // profile.
                intent.putExtra("activities", "amigos")
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return dataSet.size
        }
    }
}
