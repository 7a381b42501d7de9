/*
 * Runs the chat screen of the group held in the companion idGrupo, which must be set before the
 * activity starts because onCreate reads it with !!. Messages show first from the file saved by
 * the last load; then loadMensagens fetches up to limite rows, shows them and rewrites that file.
 * A listener on the socket event named by idGrupo turns each payload into a join row, a reload or
 * a typing line, and onCreate emits the user's own join notice. Sending reads the text plus the
 * file links kept in companion fields, hands the message to EnviarAlertas, appends it locally and
 * then clears those fields.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.salvos.Fontes
import io.github.rockerhieu.emojicon.EmojiconEditText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * The group chat of idGrupo: its messages (posts with that idgrupo) paged, sent through
 * EnviarAlertas with an uploaded video, audio or picture, the typing line and the join notice over
 * the socket.
 */
class ChatPublicoMqtt : AppCompatActivity() {
    var nome: String? = null
    var foto: String? = null
    var mensagemEdit: EmojiconEditText? = null
    var fontes: Fontes? = null
    /**
     * Row count sent as the limite query parameter; loadMensagens reads it on each call, so a new
     * value takes effect on the next load.
     */
    var limite: Int? = 100
    var linearLayoutManager: LinearLayoutManager? = null
    var mAdapter2: MensagensAdapter? = null
    var loading2: LinearLayout? = null
    // the slot of the file being uploaded: 1 video, 3 music, 4 thumbnail, 5 picture
    var pegarValor = 0
    // false once the user cancels the upload of that kind
    var mVideos = false
    var mAudios = false
    var escolher: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val dadosBase = DadosBase(this)
        nome = dadosBase.myDados("nome")
        foto = dadosBase.myDados("foto")
        fontes = Fontes(this)
        // When dadosUsuario has no "cor" entry, "black" is saved through salvarMensagemPreferencia
        // before any message is formatted.
        if (fontes!!.dadosUsuario["cor"] == null) {
            fontes!!.salvarMensagemPreferencia("black", "")
        }
        // Falls back to the raw idGrupo as the title when nomegrupo is null.
        findViewById<TextView>(R.id.nome).text = nomegrupo ?: idGrupo
        findViewById<View>(R.id.imagemperfil).visibility = View.GONE
        loading2 = findViewById(R.id.loading2)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        mAdapter2 = MensagensAdapter(this, recyclerView)
        recyclerView.adapter = mAdapter2
        recyclerView.addOnScrollListener(ChatPublicoMqttScrollListener(this))

        // The message box is built in code and added to the paraEditText container rather than
        // declared in the layout.
        mensagemEdit = EmojiconEditText(this)
        findViewById<LinearLayout>(R.id.paraEditText).addView(mensagemEdit)
        mensagemEdit!!.addTextChangedListener(ChatPublicoMqttTextWatcher(this))
        findViewById<RadioGroup>(R.id.fontes).setOnCheckedChangeListener(ChatPublicoMqttFontesListener(this))
        findViewById<ImageButton>(R.id.enviar).setOnClickListener { fazerUploadTodos() }
        findViewById<ImageButton>(R.id.emojins).setOnClickListener {
            startActivityForResult(Intent(this, EmojinsVer::class.java), EMOJIN)
        }
        // The second argument becomes pegarValor and is read back when the picker answers: 1 for
        // video, 3 for audio, 5 for picture.
        findViewById<ImageButton>(R.id.video).setOnClickListener { escolherArquivo("video/*", 1) }
        findViewById<ImageButton>(R.id.audio).setOnClickListener { escolherArquivo("audio/*", 3) }
        findViewById<ImageButton>(R.id.imagem).setOnClickListener { escolherArquivo("image/*", 5) }
        // Cancelling clears both kind flags and hides the progress row; it does not touch the
        // companion links already set.
        findViewById<View>(R.id.cancelarUpload).setOnClickListener {
            mVideos = false
            mAudios = false
            loading2!!.visibility = View.GONE
        }

        // Shows the saved copy of the last load before the network answers. Any failure here, such
        // as no saved file yet or text that JSONArray rejects, is ignored, and the list stays
        // empty until loadMensagens returns.
        try {
            mAdapter2!!.mostrar(DadosOffline().lerFile("grupo$idGrupo", this))
        } catch (e: Exception) {
        }
        loadMensagens(idGrupo!!)

        val digitando = findViewById<TextView>(R.id.digitando)
        val entrada = findViewById<LinearLayout>(R.id.entrada)
        // The handler changes views, so each call is moved onto the UI thread with runOnUiThread,
        // whatever thread delivers it; the listener stays registered until onDestroy calls off
        // with the same event name.
        MyApplication.socket?.on(idGrupo) { args ->
            runOnUiThread {
                try {
                    val json = JSONObject(args[0].toString())
                    // Three cases are checked in order. A tipo of "entrada" shows the join row
                    // with the sender's name. A mensagem equal to "otakus" hides the typing line
                    // and reloads the list. Anything else shows the typing line, so a payload with
                    // nome N and mensagem M reads "N: M".
                    if (json.optString("tipo") == "entrada") {
                        entrada.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.entradaTexto).text = json.optString("nome") + " " + getString(R.string.uniu)
                        GlobalScope.launch { showDelayedToast(entrada, json.optString("nome"), getString(R.string.uniu)) }
                    } else if (json.optString("mensagem") == "otakus") {
                        digitando.visibility = View.GONE
                        loadMensagens(idGrupo!!)
                    } else {
                        digitando.visibility = View.VISIBLE
                        digitando.text = json.optString("nome") + ": " + json.optString("mensagem")
                    }
                } catch (e: JSONException) {
                    // A payload that is not a JSON object is logged and dropped, and the views
                    // keep their previous state.
                    Log.e("JASON", e.toString())
                }
            }
        }
        // The join notice carries tipo "entrada", the value the handler above checks, so wherever
        // it arrives on this group's event it shows as a join row rather than a typing line.
        val aviso = JSONObject()
        aviso.put("nome", nome)
        aviso.put("foto", foto)
        aviso.put("tipo", "entrada")
        aviso.put("nomegrupo", nomegrupo)
        MyApplication.socket?.emit("digitando", idGrupo, aviso.toString())
        GlobalScope.launch { runDelayedTask() }
    }

    override fun onDestroy() {
        // Removes the listener by the current companion idGrupo, so that field must still hold
        // this chat's id when the activity is destroyed.
        MyApplication.socket?.off(idGrupo)
        super.onDestroy()
    }

    /**
     * Each call builds a new Volley queue and asks for idgrupo and limite. On success the JSON
     * text is written to the file "grupo" plus the id, the same name onCreate reads, and then
     * shown. A failure is only logged and leaves the list as it was.
     */
    fun loadMensagens(idGrupo: String) {
        val queue = Volley.newRequestQueue(this)
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://servidor.example:8080/dashboard/php/openfire/recuperarmensagensgrupo.php?idgrupo=$idGrupo&limite=$limite", null, { response ->
                DadosOffline().gravarFile("grupo$idGrupo", response.toString(), this)
                mAdapter2!!.mostrar(response.toString())
            }, { error ->
                Log.e("LALALALA26", error.toString())
            }))
    }

    /**
     * Records which kind was asked for before opening the system content picker for the given MIME
     * type; the answer comes back in onActivityResult under ANEXO.
     */
    private fun escolherArquivo(tipo: String, valor: Int) {
        pegarValor = valor
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = tipo
        startActivityForResult(intent, ANEXO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, leaving pegarValor, the flags and the links
        // unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == EMOJIN) {
            // The URI returned by EmojinsVer becomes the picture link and is sent at once,
            // together with any text already typed.
            imagemEnviar = data!!.data.toString()
            fazerUploadTodos()
        } else if (requestCode == ANEXO) {
            // The flags follow the slot: pegarValor 1 sets mVideos only, 3 sets mAudios only, and
            // 5 clears both.
            mVideos = pegarValor == 1
            mAudios = pegarValor == 3
            loading2!!.visibility = View.VISIBLE
            // Throws if the result carries no URI.
            val uri = data!!.data!!
            // Copying and uploading run on a new thread, off the UI thread.
            Thread {
                val upload = Upload()
                uploadAndDeliver(upload, upload.copiar(this, uri))
            }.start()
        }
    }

    /** Sends the text and the uploaded files to the group, and marks the group in GruposSheet. */
    fun fazerUploadTodos() {
        val texto = mensagemEdit!!.text.toString()
        // Refuses only when the text and all three links are empty. myTumbnail is not checked, so
        // a thumbnail alone does not count as content.
        if (texto.isEmpty() && videosPegar == null && musics == null && imagemEnviar == null) {
            Toast.makeText(this, getString(R.string.digite_algo), Toast.LENGTH_LONG).show()
            return
        }
        val mensagem = ModelMensagem2()
        mensagem.nome = nome
        mensagem.foto = foto
        mensagem.email = DadosBase(this).myDados("email")
        // The text passes through fontes.formatar, and that result, not the raw text, is what is
        // sent and shown.
        mensagem.mensagem = fontes!!.formatar(texto)
        // Missing links become empty strings, which preencher in MensagensAdapter treats as no
        // attachment.
        mensagem.imagem = imagemEnviar ?: ""
        mensagem.video = videosPegar ?: ""
        mensagem.audio = musics ?: ""
        mensagem.idgrupo = idGrupo
        // Day comes first, then a 12-hour clock with an AM/PM marker, with " / " between the date
        // and the time.
        mensagem.datas = DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time).toString()
        EnviarAlertas().enviarAlerta(this, nome, mensagem.mensagem, foto, mensagem.email, mensagem.video, "0",
            mensagem.audio, mensagem.imagem, idGrupo, mensagem.datas, null)
        val verificar = JSONObject()
        verificar.put("id", mensagem.email)
        verificar.put("idgrupo", idGrupo)
        // Emits the sender's email as id together with idGrupo on the verificar event.
        MyApplication.socket?.emit("verificar", verificar.toString())
        // The sent message is appended locally at once, so it shows before any reload.
        mAdapter2!!.adicionar(mensagem)
        mensagemEdit!!.setText("")
        // Clearing the companion links after sending keeps the next message from carrying the same
        // attachments.
        videosPegar = null
        musics = null
        imagemEnviar = null
        myTumbnail = null
    }

    /**
     * Shared by every instance of the screen and kept after it finishes, so values stay until they
     * are overwritten or cleared.
     */
    companion object {
        /**
         * Request codes that tell emoji results apart from attachment results in onActivityResult.
         */
        private const val EMOJIN = 7
        private const val ANEXO = 8
        var idGrupo: String? = null
        var idGrupoTipo: String? = null
        var nomegrupo: String? = null
        /**
         * Links for the next message, where null means none; fazerUploadTodos reads them and sets
         * them back to null.
         */
        var videosPegar: String? = null
        var musics: String? = null
        var myTumbnail: String? = null
        var imagemEnviar: String? = null
    }
}
