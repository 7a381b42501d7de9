/*
 * Edits the user's name and photo link, prefilled from saved preferences. On a valid save it
 * stores them, marks the user online and moves on to PrinciapalActivity.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.OnlineOffLine
import com.peltefen.cashmanager.base.PrinciapalActivity
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados
import java.util.Date

/**
 * The profile form: a name and a photo link. The user's id is made on the first save and kept;
 * the social side's guarded items open once it is saved.
 */
class Entrar : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entrar)
        val dados = PreferenciasSalvarDados(this)
        val nome = findViewById<EditText>(R.id.nome)
        val foto = findViewById<EditText>(R.id.foto)
        nome.setText(dados.dadosUsuario["nome"])
        foto.setText(dados.dadosUsuario["imagemperfil"])
        findViewById<Button>(R.id.entrar).setOnClickListener {
            // An empty name shows an error on the field and nothing is saved; the photo link may
            // be empty.
            if (nome.text.toString().isEmpty()) {
                nome.error = getString(R.string.vazio)
                return@setOnClickListener
            }
            // The stored id is reused, and only the first save makes one from the current time in
            // milliseconds, so the id stays the same across later edits.
            val id = dados.dadosUsuario["id"] ?: Date().time.toString()
            dados.salvarUsuarioPreferencia(id, nome.text.toString(), foto.text.toString())
            OnlineOffLine().online(this)
            Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
            startActivity(Intent(this, PrinciapalActivity::class.java))
            // Finishing removes the form from the back stack.
            finish()
        }
    }
}
