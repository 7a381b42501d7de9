/*
 * Shows a scrollable feed of video posts fetched as a JSON array, saving each response to a local
 * file and falling back to that file when the request fails. onCreate sets up the views, the
 * background image and the listeners, then calls pegarValorDados, which sends the request and
 * passes the text to rodar. rodar filters the entries into ModelPosts and installs a new
 * FeedsAdapter. The row limit contarPosts is shared state: scrolling to the bottom raises it by
 * 100 and fetches again, and rodar uses it both as the loop bound and to choose the scroll
 * position. The back button closes the comments panel first, then the video player, and only then
 * finishes, using flags kept in the companion object and in Variaveis. A separate path builds an
 * emoji text field that accepts rich content from the keyboard and copies its text into
 * mensagemEdit.
 */
package com.peltefen.cashmanager.integrar

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.adsterceiros.AdmobNewView
import com.peltefen.cashmanager.base.ExoplayInstance
import com.peltefen.cashmanager.base.FeedsAdapter
import com.peltefen.cashmanager.base.MenuDragable
import com.peltefen.cashmanager.integrar.salvos.FundoImagem
import com.peltefen.cashmanager.integrar.stories.MyExoplayer
import com.peltefen.cashmanager.salvos.Fontes
import com.peltefen.cashmanager.salvos.Letras

import io.github.rockerhieu.emojicon.EmojiconEditText

import java.util.Arrays

import org.json.JSONArray

class MainActivity7 : AppCompatActivity() {

    private var email = "255661"
    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    private var listContents: List<String?>? = null
    private var recyclerView: RecyclerView? = null
    private var progresso: ProgressBar? = null
    private var nomeFile: String? = null
    private var url: String? = null
    private var conatar: Int? = 0
    private var jsonStr5: String? = null
    private var jsonStr52: String? = null
    private var toglebuttonemojim = true
    /**
     * Row limit sent as the limite query value and used as rodar's loop bound. It starts at 100,
     * grows by 100 each time the list is scrolled to its end, and is set to 1 when
     * Variaveis.paraAPPblo is "ativo".
     */
    private var contarPosts: Int? = 100
    var typeface: Typeface? = null
    private var jsonString6: String? = null
    private var textoPesquisa = ""
    /**
     * Rebuilt from scratch by each rodar call, so it holds only the posts from the latest
     * response, not every page fetched so far.
     */
    var listContents2: MutableList<ModelPosts>? = null
    private var mAdView: AdView? = null
    var mensagemEdit: EditText? = null
    private var fundoImagem: FundoImagem? = null
    var fundoImagemView: ImageView? = null
    /**
     * Content committed from the keyboard is kept here until the next commit, which releases its
     * read permission before replacing it; mCurrentFlags keeps the matching flags.
     */
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var mCurrentFlags = 0

    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    private val MY_PERMISSIONS_REQUEST = 1

    fun addposts(v: View) {
        startActivity(Intent(this, AddPosts::class.java))
    }

    /**
     * Stops the shared player only when it is playing, because the player is reached through
     * MyExoplayer rather than held by this activity.
     */
    override fun onDestroy() {
        if (MyExoplayer.usPlayer != null) {
            if (MyExoplayer.usPlayer!!.isPlaying) {
                MyExoplayer.usPlayer!!.stop()
            }
        }
        super.onDestroy()
    }

    /**
     * Requires ExoplayInstance.exoplay to be non-null; the shared player is stopped only if it is
     * playing.
     */
    fun fecharExoplay(v: View) {
        ExoplayInstance.exoplay!!.visibility = View.GONE
        if (MyExoplayer.usPlayer != null) {
            if (MyExoplayer.usPlayer!!.isPlaying) {
                MyExoplayer.usPlayer!!.stop()
            }
        }
    }

    fun loadAds() {
        AdmobNewView(this).loadAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        ExoplayInstance().iniciarExoplay(this)
        permissaoexternalStorage()
        addmais = findViewById(R.id.addposts2)
        // Lifts StrictMode's thread checks for the main thread, so disk or network work done there
        // is not reported or penalised.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        fundoImagem = FundoImagem(this)
        fundoImagemView = findViewById(R.id.fundoImagem)
        // Local value that shadows the url field. When there is no "fundo" preference, the default
        // image is loaded and also saved, so later launches take the else branch.
        val url = fundoImagem!!.dadosUsuario["fundo"]
        if (url == null) {
            Glide.with(this)
                .load("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .into(fundoImagemView!!)
            fundoImagem!!.salvarUsuarioPreferencia("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        } else {
            Glide.with(this)
                .load(Uri.parse(url))
                .into(fundoImagemView!!)
        }
        expandirRecy = findViewById(R.id.expandirRecy)
        mostrarComentarios = findViewById(R.id.mostrarComentarios)
        voltar = findViewById(R.id.voltar)
        voltar!!.setOnClickListener { mostrarComentarios!!.visibility = View.GONE }
        recyclerView = findViewById(R.id.recyclerView)
        progresso = findViewById(R.id.progresso2)
        val manager = LinearLayoutManager(this)
        // Items run top to bottom with the first item at the top; the scroll listener below relies
        // on this to treat a downward scroll as reaching the end of the list.
        manager.reverseLayout = false
        manager.stackFromEnd = false
        recyclerView!!.layoutManager = manager
        pegarValorDados()
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked. Example: with 100 rows, the last fully
                // visible index is 99, so pos is 100 and equals itemCount. The limit then becomes
                // 200 and the whole list is fetched again.
                if (dy > 0) {
                    val pos = manager.findLastCompletelyVisibleItemPosition() + 1
                    val numItems = mFeedAdapter!!.itemCount
                    if (pos == numItems) {
                        contarPosts = contarPosts!! + 100
                        pegarValorDados()
                    }
                }
            }
        })
        val swipe = findViewById<SwipeRefreshLayout>(R.id.swipe)
        swipe.setOnRefreshListener {
            pegarValorDados()
            // The refresh spinner is cleared after a fixed 4 seconds whatever the request outcome,
            // since neither request callback touches it.
            Handler().postDelayed({ swipe.isRefreshing = false }, 4000)
        }
        MenuDragable(this).iniciarMenu()
        loadAds()
    }

    /**
     * Fetches up to contarPosts rows, saves a successful response under nomeFile and renders it;
     * on any request error it renders the last saved copy instead.
     */
    fun pegarValorDados() {
        if (Variaveis.paraAPPblo == "ativo") {
            contarPosts = 1
        }
        url =
            "http://server.example:8080/dashboard/php/openfire/recuperardadospostsvideos.php?limite=$contarPosts"
        nomeFile = "videosfiles"
        // A new queue is created on each call, and each callback stops that queue once its single
        // request has finished.
        val queue: RequestQueue = Volley.newRequestQueue(this@MainActivity7)
        val stringRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->
                queue.stop()
                val dadosOffline = DadosOffline()
                dadosOffline.gravarFile(nomeFile!!, response.toString(), this@MainActivity7)
                rodar(response.toString())
            }
        ) {
            // Error path: reads the saved file. If the file is missing or unreadable, the catch
            // only hides the progress bar and the list stays as it was.
            queue.stop()
            try {
                val dadosOffline = DadosOffline()
                rodar(dadosOffline.lerFile(nomeFile!!, this))
            } catch (e: Exception) {
                progresso!!.visibility = View.GONE
            }
        }
        // 10 second timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(stringRequest)
    }


    /**
     * Parses the JSON text into ModelPosts, keeping only entries whose "video" field contains
     * "webrstapp", then replaces the adapter. A count that Integer.parseInt cannot read, such as
     * an empty string, drops that entry through the inner catch without stopping the others.
     */
    fun rodar(dados: String) {
        try {
            val jsonArray = JSONArray(dados)
            listContents2 = ArrayList(jsonArray.length())
            val len = jsonArray.length()
            // Reads up to contarPosts entries; indexes past the end fail inside the loop and are skipped
            for (i in 0 until contarPosts!!) {
                try {
                    val user_name = jsonArray.getJSONObject(i).optString("video")
                    if (user_name.contains("webrstapp")) {
                        val noticia = ModelPosts()
                        noticia.email = jsonArray.getJSONObject(i).optString("email")
                        noticia.nome = jsonArray.getJSONObject(i).optString("nome")
                        noticia.foto = jsonArray.getJSONObject(i).optString("foto")
                        noticia.imagem = jsonArray.getJSONObject(i).optString("imagem")
                        noticia.emaildestinatario =
                            jsonArray.getJSONObject(i).optString("emaildestinatario")
                        noticia.emojinlike =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinlike"))
                        noticia.emojindislike =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojindislike"))
                        noticia.emojincoracao =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojincoracao"))
                        noticia.emojinzangado =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinzangado"))
                        noticia.emojinrindo =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinrindo"))
                        noticia.likesotacoins = jsonArray.getJSONObject(i).optString("likesotacoins")
                        noticia.emojinolhocora =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinolhocora"))
                        noticia.comentarios =
                            Integer.parseInt(jsonArray.getJSONObject(i).optString("comentarios"))
                        noticia.id = Integer.parseInt(jsonArray.getJSONObject(i).optString("id"))
                        // The literal text "null" is stored in these two fields, not a null
                        // reference.
                        noticia.minhafoto = "null"
                        noticia.meunome = "null"
                        noticia.descricao = jsonArray.getJSONObject(i).optString("descricao")
                        noticia.audio = jsonArray.getJSONObject(i).optString("audio")
                        noticia.video = jsonArray.getJSONObject(i).optString("video")
                        noticia.videothumbnail =
                            jsonArray.getJSONObject(i).optString("videothumbnail")
                        noticia.criado = jsonArray.getJSONObject(i).optString("criado")
                        noticia.idpost = jsonArray.getJSONObject(i).optString("idpost")
                        noticia.mensagemcomparti =
                            jsonArray.getJSONObject(i).optString("mensagemcomparti")
                        listContents2!!.add(noticia)
                    }
                } catch (erro: Exception) {
                }
            }
            // The scroll target is the limit minus one page. At 200 it scrolls to position 100; at
            // the initial 100 it goes to the top.
            if (contarPosts == null || contarPosts != 100) {
                recyclerView!!.scrollToPosition(contarPosts!! - 100)
            } else {
                recyclerView!!.scrollToPosition(0)
            }
        } catch (erro: Exception) {
        }
        // A new adapter is built on every call instead of updating the old one. If listContents2
        // is still null, the exception is swallowed and the progress bar stays visible.
        try {
            mFeedAdapter = FeedsAdapter(listContents2!!, this)
            recyclerView!!.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            progresso!!.visibility = View.GONE
        } catch (erro: Exception) {
        }
    }

    /**
     * Asks for the camera permission on API 23 and above, then for external storage write access;
     * both requests can be sent during the same onCreate.
     */
    fun permissaoexternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), MY_CAMERA_PERMISSION_CODE)
            }
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Whether or not a rationale should be shown, the same request is sent with
                // MY_PERMISSIONS_REQUEST.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back from another screen restores this activity's value
        // in the shared MyApplication.saberActivity.
        MyApplication.saberActivity = 4
    }

    /**
     * Each press handles one stage. If parafechar is false, it closes the comments panel. If
     * Variaveis.fecharvideoaudio is false, it stops and hides the player. Only when both flags are
     * true does it finish the activity. This method only ever sets the flags to true, so the
     * earlier stages run again only after other code resets them.
     */
    override fun onBackPressed() {
        if (!parafechar!!) {
            parafechar = true
            mostrarComentarios!!.visibility = View.GONE
        } else if (!Variaveis.fecharvideoaudio) {
            Variaveis.fecharvideoaudio = true
            if (MyExoplayer.usPlayer != null) {
                if (MyExoplayer.usPlayer!!.isPlaying) {
                    MyExoplayer.usPlayer!!.stop()
                }
            }
            if (ExoplayInstance.exoplay != null) {
                ExoplayInstance.exoplay!!.visibility = View.GONE
            }
        } else {
            finish()
        }
    }

    /**
     * Keyboard rich-content callback. It releases the permission held for the previous item and
     * clears that reference in finally, so the reference is dropped even if the release fails. It
     * then accepts the new item only if its description matches one of the given MIME types.
     */
    fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
        contentMimeTypes: Array<String>
    ): Boolean {
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (ignored: Exception) {
        } finally {
            mCurrentInputContentInfo = null
        }
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                return onCommitContentInternal(inputContentInfo, flags)
            }
        }
        return false
    }

    private fun onCommitContentInternal(
        inputContentInfo: InputContentInfoCompat,
        flags: Int
    ): Boolean {
        // When the keyboard grants temporary read access, the permission is requested before the
        // URI is used; if the request fails, the content is rejected.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        // A missing link URI becomes the text "null" and is rejected, so only content that carries
        // a link is accepted.
        val linkUri = inputContentInfo.linkUri?.toString() ?: "null"
        if (linkUri == "null") {
            return false
        }
        // Both fields are cleared on acceptance. Clearing exitText also fires its watcher, which
        // copies the empty text into mensagemEdit again.
        mensagemEdit!!.setText("")
        Variaveis.exitText!!.setText("")
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags
        return true
    }

    /**
     * Builds the shared Variaveis.exitText field, which advertises the given MIME types to the
     * keyboard and sends committed content to onCommitContent. Null or empty types produce an
     * empty array, so no content type is advertised.
     */
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText? {
        val mimeTypes: Array<String> =
            if (contentMimeTypes == null || contentMimeTypes.size == 0) {
                val text: CharSequence = "MIME: []"
                arrayOf()
            } else {
                val text: CharSequence = "MIME: " + Arrays.toString(contentMimeTypes)
                // Copied so that later changes to the caller's array do not change what the field
                // advertises.
                Arrays.copyOf(contentMimeTypes, contentMimeTypes.size)
            }
        mensagemEdit = findViewById(R.id.editEmojicon)
        Variaveis.exitText = object : EmojiconEditText(this@MainActivity7) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
                // Each new input connection is wrapped so the keyboard sees the MIME types and
                // committed content reaches the callback.
                val ic = super.onCreateInputConnection(editorInfo)
                EditorInfoCompat.setContentMimeTypes(editorInfo, mimeTypes)
                val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->

                    onCommitContent(inputContentInfo, flags, opts, mimeTypes)
                }
                return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
            }
        }
        val letras = Letras(this@MainActivity7)
        val fontes = Fontes(this@MainActivity7)
        // The hint is HTML built from the saved "fonte" value, used as a tag name, and the "cor"
        // value, used as the font color.
        Variaveis.exitText!!.hint = Html.fromHtml(
            "<" + fontes.dadosUsuario["fonte"] + ">" +
                    "<font color='" + fontes.dadosUsuario["cor"] + "'>" + getString(R.string.comentariodig) +
                    "</font>" + "</" + fontes.dadosUsuario["fonte"] + ">"
        )
        Variaveis.exitText!!.setBackgroundResource(R.drawable.background_tab_texto)
        // Text size follows the chosen font asset: 40 for brasileirinha, 30 for beach, 18 for any
        // other.
        if (letras.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            Variaveis.exitText!!.textSize = 40f
        } else if (letras.dadosUsuario["letras"] == "font/beach.ttf") {
            Variaveis.exitText!!.textSize = 30f
        } else {
            Variaveis.exitText!!.textSize = 18f
        }
        Variaveis.exitText!!.setEmojiconSize(36)
        Variaveis.exitText!!.setPadding(15, 15, 15, 15)
        Variaveis.exitText!!.isSingleLine = false
        // Loads the font asset named by the saved "letras" value; a missing asset makes this call
        // throw.
        typeface = Typeface.createFromAsset(this.assets, letras.dadosUsuario["letras"])
        Variaveis.exitText!!.typeface = typeface
        Variaveis.exitText!!.setTextColor(Color.BLACK)
        Variaveis.exitText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Copies the whole text into mensagemEdit on every change, so mensagemEdit always
            // holds what exitText shows.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mensagemEdit!!.setText(Variaveis.exitText!!.text.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return Variaveis.exitText
    }

    /**
     * Views and flags held statically so other code can reach them; the views point at those found
     * by the most recently created instance.
     */
    companion object {


        var expandirRecy: RecyclerView? = null
        var mostrarComentarios: LinearLayout? = null
        var voltar: Button? = null
        @JvmField
        var comentarPosts: Boolean? = true
        /**
         * Takes comentarPosts's value once, when the companion is initialized; later changes to
         * comentarPosts do not affect it.
         */
        var parafechar: Boolean? = comentarPosts
        var addmais: FloatingActionButton? = null
    }
}
