/*
 * Collects a post from four fields and sends it with EnviarAlertas.enviarAlerta, then closes. The
 * author's name, photo and email come from DadosBase, and the date comes from the clock. Nothing
 * is sent when all four fields are empty.
 */
package com.peltefen.cashmanager.integrar

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import java.util.Date

/**
 * A new post of the user: a text and an optional picture, video or audio link, sent through
 * EnviarAlertas with no group, so the feeds show it.
 */
class AddPosts : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_posts)
        val mensagem = findViewById<EditText>(R.id.editEmojicon)
        val imagem = findViewById<EditText>(R.id.imagem)
        val video = findViewById<EditText>(R.id.video)
        val audio = findViewById<EditText>(R.id.audio)
        findViewById<Button>(R.id.enviar).setOnClickListener {
            // Any one filled field is enough; a post with only a video link passes.
            if (mensagem.text.isEmpty() && imagem.text.isEmpty() && video.text.isEmpty() && audio.text.isEmpty()) {
                Toast.makeText(this, getString(R.string.digite_algo), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            val dadosBase = DadosBase(this)
            // The arguments are positional and include fixed values ("0", an empty string, a null
            // last one), so their order must match enviarAlerta's parameters.
            EnviarAlertas().enviarAlerta(
                this,
                dadosBase.myDados("nome"),
                mensagem.text.toString(),
                dadosBase.myDados("foto"),
                dadosBase.myDados("email"),
                video.text.toString(),
                "0",
                audio.text.toString(),
                imagem.text.toString(),
                "",
                DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time).toString(),
                null
            )
            // The form closes right after the toast.
            Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
