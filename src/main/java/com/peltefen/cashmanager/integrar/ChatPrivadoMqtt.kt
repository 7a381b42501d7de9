/*
 * Runs one private conversation. onCreate reads both users from DadosBase and shows the cached
 * "privado" file at once. It then reloads from the server, opens the room websocket and the typing
 * websocket, and starts a background task. fazerUploadTodos posts the message and the conversation
 * summary over HTTP, pushes the same fields to the room socket, sends a notification and appends
 * the message locally. Messages arriving on the socket are appended on the UI thread. The other
 * user's nome, imagem and email live in the companion and are overwritten by each onCreate.
 */
package com.peltefen.cashmanager.integrar

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.base.DadosBase
import com.peltefen.cashmanager.salvos.Fontes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.Date

/**
 * The private chat with the saved other user (nome, imagem, email); emailPrivado is the user's own
 * id. Messages are stored on the server and delivered live over a websocket of the pair; a second
 * websocket brings the other side's typing line.
 */
class ChatPrivadoMqtt : AppCompatActivity() {
    var emailPrivado: String? = null
    var mensagemEdit: EditText? = null
    var fontes: Fontes? = null
    /**
     * Sent as the limite query parameter by loadMensagens; it starts at 100.
     */
    var limite: Int? = 100
    var linearLayoutManager: LinearLayoutManager? = null
    var mAdapter2: MensagensAdapter? = null
    var webSocket: WebSocket? = null
    var webSocketDigitando: WebSocket? = null
    var conectarNovo = false
    var conectarNovo2 = false
    /**
     * Link of a picture waiting to be sent. fazerUploadTodos sends it and sets it back to null.
     */
    private var imagemEnviar: String? = null
    private var digitando: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val dadosBase = DadosBase(this)
        email = dadosBase.outroUsuario("email")
        nome = dadosBase.outroUsuario("nome")
        imagem = dadosBase.outroUsuario("foto")
        emailPrivado = dadosBase.myDados("email")
        fontes = Fontes(this)
        // A missing colour is stored as black once, so later reads of cor find a value.
        if (fontes!!.dadosUsuario["cor"] == null) {
            fontes!!.salvarMensagemPreferencia("black", "")
        }
        findViewById<TextView>(R.id.nome).text = nome
        Glide.with(this).load(imagem).error(R.drawable.perfil).into(findViewById<RoundedImageView>(R.id.imagemperfil))
        // Attachments are hidden in this chat.
        findViewById<View>(R.id.anexos).visibility = View.GONE
        digitando = findViewById(R.id.digitando)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        mAdapter2 = MensagensAdapter(this, recyclerView)
        recyclerView.adapter = mAdapter2
        recyclerView.addOnScrollListener(ChatPrivadoMqttScrollListener(this))

        // The text field is built in code from the three accepted MIME types and added to
        // paraEditText.
        mensagemEdit = ChatPrivadoMqttCreateEditTextWithContentMimeTypes(this, arrayOf("image/gif", "image/png", "image/jpeg"))
        findViewById<LinearLayout>(R.id.paraEditText).addView(mensagemEdit)
        mensagemEdit!!.addTextChangedListener(ChatPrivadoMqttDigitandoWatcher(this))
        findViewById<RadioGroup>(R.id.fontes).setOnCheckedChangeListener(ChatPrivadoMqttFonteCheckedListener(this))
        findViewById<ImageButton>(R.id.enviar).setOnClickListener { ChatPrivadoMqttFazerUploadTask(this).execute() }
        findViewById<ImageButton>(R.id.emojins).setOnClickListener {
            startActivityForResult(Intent(this, EmojinsVer::class.java), EMOJIN)
        }

        // The cached copy fills the list first. A missing or unreadable file leaves it empty until
        // loadMensagens answers.
        try {
            mAdapter2!!.mostrar(DadosOffline().lerFile("privado$email", this))
        } catch (e: Exception) {
        }
        // emailPrivado!! throws when no user email is saved.
        loadMensagens(emailPrivado!!)
        instantiateWebSocket(this)
        instantiateWebSocketDigitando(this)
        // GlobalScope is not tied to this activity, so the task can outlive the screen.
        GlobalScope.launch { pegarMusicasAposAtraso(this@ChatPrivadoMqtt) }
    }

    override fun onDestroy() {
        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, null)
        webSocketDigitando?.close(1000, null)
        webSocketDigitando = null
        super.onDestroy()
    }

    /**
     * The answer replaces both the cache file and the shown list, so the next opening starts from
     * this copy.
     */
    fun loadMensagens(meuEmail: String) {
        val queue = Volley.newRequestQueue(this)
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://servidor.example:8080/dashboard/php/openfire/recuperarmensagemprivada.php?email=$meuEmail&emailoutro=$email&limite=$limite", null, { response ->
                DadosOffline().gravarFile("privado$email", response.toString(), this)
                mAdapter2!!.mostrar(response.toString())
            }, { error ->
                Log.e("LALALALA26", error.toString())
            }))
    }

    /** Stores the message, updates the conversation, delivers it live and notifies the other side. */
    fun fazerUploadTodos() {
        val texto = mensagemEdit!!.text.toString()
        // A message needs text or a pending picture; a picture alone goes out with empty text.
        if (texto.isEmpty() && imagemEnviar == null) {
            Toast.makeText(this, getString(R.string.digite_algo), Toast.LENGTH_LONG).show()
            return
        }
        val dadosBase = DadosBase(this)
        val mensagem = ModelMensagem2()
        mensagem.nome = dadosBase.myDados("nome")
        mensagem.foto = dadosBase.myDados("foto")
        mensagem.email = emailPrivado
        // The stored message is the formatted text, while the conversation summary and the
        // notification below use the raw texto.
        mensagem.mensagem = fontes!!.formatar(texto)
        mensagem.imagem = imagemEnviar ?: ""
        mensagem.datas = DateFormat.format("dd-MM-yyyy / hh:mm a", Date().time).toString()
        // campos serves twice: as the HTTP form and, as JSON, as the live copy on the room socket.
        // The receiver therefore reads the same keys the server gets.
        val campos = mapOf(
            "nome" to (mensagem.nome ?: ""),
            "foto" to (mensagem.foto ?: ""),
            "email" to (emailPrivado ?: ""),
            "emailoutro" to (email ?: ""),
            "mensagem" to mensagem.mensagem!!,
            "imagem" to mensagem.imagem!!,
            "datas" to mensagem.datas!!
        )
        WebViewPostGet().postString("http://servidor.example:8080/dashboard/php/openfire/enviarmensagemprivada.php", this, campos)
        WebViewPostGet().postString("http://servidor.example:8080/dashboard/php/openfire/conversas.php", this, mapOf(
            "ultimamensagem" to texto,
            "nome" to (mensagem.nome ?: ""),
            "nomeoutro" to (nome ?: ""),
            "foto" to (mensagem.foto ?: ""),
            "imagemoutro" to (imagem ?: ""),
            "imagem" to mensagem.imagem!!,
            "email" to (emailPrivado ?: ""),
            "emailoutro" to (email ?: ""),
            "visualizado" to "Enviado",
            "tempo" to mensagem.datas!!,
            "alertamensagens" to (emailPrivado ?: "")
        ))
        // Skipped while webSocket is null; the server copy has been posted either way.
        webSocket?.send(JSONObject(campos).toString())
        try {
            // The notification carries the raw text and the receiver's email. A thrown error here
            // does not stop the local append below.
            EnviarNotif().enviar(mensagem.nome!!, emailPrivado!!, mensagem.foto ?: "", texto, email!!)
        } catch (e: Exception) {
        }
        // Appended without waiting for the server, so the sender sees the message at once.
        mAdapter2!!.adicionar(mensagem)
        mensagemEdit!!.setText("")
        imagemEnviar = null
    }

    /** A picture or GIF from the keyboard is sent as a message. */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, mimeTypes: Array<String>): Boolean {
        // The content is refused unless its description matches one of the accepted MIME types.
        if (mimeTypes.none { inputContentInfo.description.hasMimeType(it) }) {
            return false
        }
        // Read permission is requested only when the keyboard set the grant flag, and a failure
        // refuses the content.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        // Only the content's link URI is sent; content without one is refused.
        imagemEnviar = inputContentInfo.linkUri?.toString() ?: return false
        fazerUploadTodos()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The item picked in EmojinsVer is sent as an image right away.
        if (requestCode == EMOJIN && resultCode == RESULT_OK) {
            imagemEnviar = data!!.data.toString()
            fazerUploadTodos()
        }
    }

    fun instantiateWebSocket(activity: ChatPrivadoMqtt) {
        // Sorting makes both sides build the same room name. With ids y and x, each side sorts
        // them to x then y and joins xy, whoever opened the chat.
        val sala = listOf(emailPrivado ?: "", email ?: "").sorted().joinToString("")
        val request = okhttp3.Request.Builder().url("ws://webserver.example:2223/privado/$sala").build()
        webSocket = OkHttpClient().newWebSocket(request, SocketListener(activity))
    }

    // the other side's typing comes to the channel of this user followed by the other
    fun instantiateWebSocketDigitando(activity: ChatPrivadoMqtt) {
        val request = okhttp3.Request.Builder().url("ws://webserver.example:2223/$emailPrivado$email").build()
        webSocketDigitando = OkHttpClient().newWebSocket(request, SocketListenerDigitando(activity))
    }

    inner class SocketListener(val activity: ChatPrivadoMqtt) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // OkHttp calls listeners on its own thread, so the append is posted to the UI thread.
            activity.runOnUiThread { mAdapter2!!.adicionar(ModelMensagem2.lerJson(JSONObject(text))) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The two-argument onFailure called here is a different function from this override,
            // and it runs in GlobalScope.
            GlobalScope.launch { onFailure(webSocket, activity) }
        }
    }

    inner class SocketListenerDigitando(val activity: ChatPrivadoMqtt) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            activity.runOnUiThread {
                val mensagem = JSONObject(text).optString("mensagem")
                // "vazio" hides the typing line; any other text is shown as the line itself.
                if (mensagem == "vazio") {
                    digitando!!.visibility = View.GONE
                } else {
                    digitando!!.visibility = View.VISIBLE
                    digitando!!.text = mensagem
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            GlobalScope.launch { onFailure(activity) }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches against the EmojinsVer result.
         */
        private const val EMOJIN = 7
        /**
         * Static, so these hold the last opened chat's other user until the next onCreate
         * overwrites them.
         */
        var nome: String? = null
        var imagem: String? = null
        var email: String? = null
    }
}
