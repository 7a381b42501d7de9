/*
 * Builds a story from a text field, a picture sent by the keyboard, or a picked video, audio or
 * picture, and posts it with the user's stored email, name and photo. A picked file is copied into
 * the cache and uploaded on a background thread while the loading bar shows; cancel clears the
 * upload flags and hides the bar. The links wait in the companion fields, which onCreate empties
 * so each screen starts blank.
 */
package com.peltefen.cashmanager.integrar.stories

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.bumptech.glide.Glide
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.integrar.Upload
import com.peltefen.cashmanager.integrar.WebViewPostGet

/**
 * A new story: a text, a background picture (the keyboard's or an uploaded one), a video or an
 * audio. Each finished upload publishes the story, as the send button does.
 */
class AddStore : AppCompatActivity() {
    var loading2: LinearLayout? = null
    // the slot of the file being uploaded: 1 video, 3 audio, any other the background picture
    var pegarValor = 0
    // false once the user cancels the upload of that kind
    var mVideos = false
    var mAudios = false
    private var storeEditText: StoreEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_store)
        imagemEnviar = null
        videosPegar = null
        musics = null
        fundoImagemView = findViewById(R.id.fundoImagem)
        loading2 = findViewById(R.id.loading2)
        storeEditText = StoreEditText(this, arrayOf("image/gif", "image/png", "image/jpeg"))
        findViewById<LinearLayout>(R.id.paraEditText).addView(storeEditText)
        findViewById<ImageButton>(R.id.video).setOnClickListener { escolherArquivo("video/*", 1) }
        findViewById<ImageButton>(R.id.audio).setOnClickListener { escolherArquivo("audio/*", 3) }
        findViewById<ImageButton>(R.id.imagem).setOnClickListener { escolherArquivo("image/*", 5) }
        findViewById<ImageButton>(R.id.enviar).setOnClickListener { fazerUploads() }
        findViewById<Button>(R.id.cancelarUpload).setOnClickListener {
            mVideos = false
            mAudios = false
            loading2!!.visibility = View.GONE
        }
    }

    /**
     * The slot is remembered before the chooser opens, because the result comes back only with the
     * ANEXO request code and does not say which kind was picked.
     */
    private fun escolherArquivo(tipo: String, valor: Int) {
        pegarValor = valor
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = tipo
        startActivityForResult(intent, ANEXO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ANEXO && resultCode == RESULT_OK) {
            // The flags follow the slot: a picture (5) leaves both false, and a video (1) sets
            // only mVideos.
            mVideos = pegarValor == 1
            mAudios = pegarValor == 3
            loading2!!.visibility = View.VISIBLE
            val uri = data!!.data!!
            // The copy and the upload both block, so they run on a new thread while the loading
            // bar stays on screen.
            Thread {
                val upload = Upload()
                uploadVideoAndShow(upload, upload.copiar(this, uri), this)
            }.start()
        }
    }

    /** Stores the story, so the feed's stories row shows it. */
    fun fazerUploads() {
        val texto = storeEditText!!.text.toString()
        // Sending is refused only when the text is empty and all three links are null; any one of
        // them is enough.
        if (texto.isEmpty() && imagemEnviar == null && videosPegar == null && musics == null) {
            Toast.makeText(this, getString(R.string.digite_algo), Toast.LENGTH_LONG).show()
            return
        }
        val dadosBase = DadosBase(this)
        // Missing profile values and empty slots are sent as empty strings, so every field is
        // present in each post.
        WebViewPostGet().postString("http://backend.example:8080/dashboard/php/openfire/enviarstore.php", this, mapOf(
            "email" to (dadosBase.myDados("email") ?: ""),
            "nome" to (dadosBase.myDados("nome") ?: ""),
            "foto" to (dadosBase.myDados("foto") ?: ""),
            "mensagem" to texto,
            "imagem" to (imagemEnviar ?: ""),
            "video" to (videosPegar ?: ""),
            "audio" to (musics ?: "")
        ))
        imagemEnviar = null
        videosPegar = null
        musics = null
        Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
        finish()
    }

    /** A picture or GIF from the keyboard becomes the background. */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, mimeTypes: Array<String>): Boolean {
        // The content is accepted only if its description matches one of the given types;
        // returning false reports it as not handled.
        if (mimeTypes.none { inputContentInfo.description.hasMimeType(it) }) {
            return false
        }
        // Without a link URI, nothing is stored and false is returned; the link itself, not a
        // local file, becomes the background sent with the story.
        imagemEnviar = inputContentInfo.linkUri?.toString() ?: return false
        Glide.with(this).load(imagemEnviar).into(fundoImagemView!!)
        return true
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val ANEXO = 8
        /**
         * Static, so they outlive this instance; onCreate clears the three links and reassigns the
         * view.
         */
        var fundoImagemView: ImageView? = null
        var imagemEnviar: String? = null
        var musics: String? = null
        var videosPegar: String? = null
    }
}
