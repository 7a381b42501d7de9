/*
 * Shows another user's photo and name from the extras foto, nome and email, under three buttons.
 * Private chat and view profile both store that user through DadosBase.salvarDadosOutroUsuario
 * before starting their screen and closing this one. Add friend posts both users' details and
 * leaves this screen open.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase

/**
 * Another user (extras foto, nome, email) and the three choices of FeedsAdapter's dialog: private
 * chat, add as a friend, view the profile.
 */
class PerfilDialogo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perfil_dialogo)
        val foto = intent.getStringExtra("foto")
        val nome = intent.getStringExtra("nome")
        val email = intent.getStringExtra("email")
        findViewById<TextView>(R.id.nome).text = nome
        // Glide draws the perfil drawable when the photo fails to load.
        Glide.with(this).load(foto).error(R.drawable.perfil).into(findViewById<RoundedImageView>(R.id.imagemperfil))

        findViewById<Button>(R.id.chatPrivado).setOnClickListener {
            DadosBase(this).salvarDadosOutroUsuario(email, nome, foto)
            startActivity(Intent(this, ChatPrivadoMqtt::class.java))
            finish()
        }
        findViewById<Button>(R.id.addAmigo).setOnClickListener {
            val meuId = DadosBase(this).myDados("email")
            // Sends this user's email as email and the other's as emailoutro, with the other's
            // name and photo. The toast below does not depend on any reply.
            WebViewPostGet().Post_Get(
                "nome=$nome&foto=$foto&email=$meuId&emailoutro=$email",
                "http://webserver.example:8080/dashboard/php/openfire/addamigos.php",
                this
            )
            Toast.makeText(this, getString(R.string.adicionado3), Toast.LENGTH_LONG).show()
        }
        findViewById<Button>(R.id.verPerfil).setOnClickListener {
            DadosBase(this).salvarDadosOutroUsuario(email, nome, foto)
            startActivity(Intent(this, DetailActivity::class.java))
            finish()
        }
    }
}
