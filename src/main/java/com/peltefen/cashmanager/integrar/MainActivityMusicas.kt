/*
 * Shows a scrolling feed of posts that carry audio, fetched from a server whose row limit grows by
 * 100 each time the list is scrolled to its end. Each fetch goes through pegarValorDados, which
 * writes the JSON reply to a local file and passes it to rodar. If the request fails, the last
 * saved reply is read back from that file instead. rodar turns the JSON into ModelPosts and
 * attaches a new FeedsAdapter. Static fields in the companion object and in Variaveis, MyExoplayer
 * and ExoplayInstance hold views and flags that other classes also read. The back button uses
 * these flags to close the comments panel, then the player, and only then the screen.
 */
package com.peltefen.cashmanager.integrar

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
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
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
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

/**
 * Holds the feed state between fetches; contarPosts is both the limit sent to the server and the
 * bound of the parse loop in rodar.
 */
class MainActivityMusicas : AppCompatActivity() {
    private var inputMethodManager: InputMethodManager? = null
    // Any content from @mCurrentInputContentInfo should be released by
    // @[InputContentInfoCompat.releasePermission] as soon as the app no longer needs it.
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    /**
     * Flags from the last accepted content commit, kept next to mCurrentInputContentInfo.
     */
    private var mCurrentFlags: Int = 0
    /**
     * Rebuilt from scratch on every successful parse in rodar; it is null until the first parse
     * succeeds.
     */
    var listContents2: MutableList<ModelPosts>? = null
    var mFeedAdapter: RecyclerView.Adapter<*>? = null
    var mensagemEdit: EditText? = null
    private var fundoImagem: FundoImagem? = null
    var fundoImagemView: ImageView? = null
    private var progresso: ProgressBar? = null
    private var url: String? = null
    private var nomeFile: String? = null
    /**
     * Starts at 100 and grows by 100 on each scroll to the end of the list; pegarValorDados forces
     * it to 1 while Variaveis.paraAPPblo is "ativo".
     */
    var contarPosts: Int? = 100
    var typeface: Typeface? = null
    private var recyclerView: RecyclerView? = null
    private var mAdView: AdView? = null
    private var textoPesquisa = ""
    private var listContents: List<String>? = null
    private var email = "255661"
    private var conatar = 0
    private var video_view: PlayerView? = null
    private var jsonStr5: String? = null
    private var jsonString6: String? = null
    private var jsonStr52: String? = null
    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    private val MY_PERMISSIONS_REQUEST = 1

    /**
     * Views and flags kept static so code outside this activity can reach them; parafechar false
     * means the comments panel counts as open for onBackPressed.
     */
    companion object {
        var addmais: FloatingActionButton? = null
        var mostrarComentarios: LinearLayout? = null
        var parafechar: Boolean? = true
        var voltar: Button? = null
        @JvmField
        var expandirRecy: RecyclerView? = null
    }


    /**
     * Plays a short sound and opens AddPosts; the MediaPlayer frees itself when the sound
     * finishes, so the new activity starts without waiting for it.
     */
    fun addposts(v: View) {
        var mp: MediaPlayer? = MediaPlayer.create(this@MainActivityMusicas, R.raw.double_pop2)
        mp!!.start()
        mp!!.setOnCompletionListener {
            mp!!.release()
            mp = null
        }
        val intent: Intent = Intent(this@MainActivityMusicas, AddPosts::class.java)
        startActivity(intent)

    }


    /**
     * Stops the shared player when this screen is destroyed, so audio does not outlive it.
     */
    override fun onDestroy() {
        if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
            MyExoplayer.usPlayer!!.stop()
        }
        super.onDestroy()
    }

    /**
     * Needs ExoplayInstance.exoplay to be set, which onCreate does through iniciarExoplay before
     * any click can reach this method.
     */
    fun fecharExoplay(v: View) {
        ExoplayInstance.exoplay!!.setVisibility(View.GONE)
        if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
            MyExoplayer.usPlayer!!.stop()
        }

    }

    /**
     * Ad loading is handed to AdmobNewView, which is built around this activity.
     */
    fun loadAds() {
        AdmobNewView(this).loadAds()
    }

    /**
     * The player set-up comes right after setContentView, so fecharExoplay and onBackPressed can
     * reach ExoplayInstance.exoplay later on.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        //definir player de audio ou video
        ExoplayInstance().iniciarExoplay(this)

        permissaoexternalStorage()
        addmais = findViewById(R.id.addposts2)
        // This thread policy permits every kind of operation, so disk or network calls made on the
        // main thread are not flagged by StrictMode.
        val policy: StrictMode.ThreadPolicy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)


        fundoImagem = FundoImagem(this)
        fundoImagemView = findViewById(R.id.fundoImagem)
        // On the first run no "fundo" entry exists, so the default image is shown and saved; after
        // that, the saved value is parsed as a Uri and loaded.
        if (fundoImagem!!.dadosUsuario["fundo"] == null) {
            Glide
                .with(this)
                .load("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .into(fundoImagemView!!)

            fundoImagem!!.salvarUsuarioPreferencia("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        } else {
            Glide
                .with(this)
                .load(Uri.parse(fundoImagem!!.dadosUsuario["fundo"]))
                .into(fundoImagemView!!)
        }


        // These statics are shared with other classes; voltar only hides the panel and leaves
        // parafechar as it is.
        expandirRecy = findViewById(R.id.expandirRecy)
        mostrarComentarios =findViewById(R.id.mostrarComentarios)
        voltar = findViewById(R.id.voltar)
        voltar!!.setOnClickListener {
            mostrarComentarios!!.setVisibility(View.GONE)
        }
        recyclerView = findViewById(R.id.recyclerView)
        progresso = findViewById(R.id.progresso2)
        val manager = LinearLayoutManager(this)
        manager.reverseLayout = false
        manager.stackFromEnd = false
        recyclerView!!.layoutManager = manager


        // Loads more posts when scrolling down reaches the end. Example: the adapter holds 37
        // items and position 36 is fully visible, so 36+1 equals 37, contarPosts goes from 100 to
        // 200, and the feed is fetched again.
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    val visibleItemCount = manager.findLastCompletelyVisibleItemPosition() + 1


                    // mFeedAdapter is only set once rodar has attached an adapter.
                    if (visibleItemCount == mFeedAdapter!!.itemCount) {
                        contarPosts = contarPosts!! + 100
                        pegarValorDados()
                    }
                }

            }
        })


        val mSwipeRefreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.swipe)
        // Pull to refresh fetches again with the current limit; the spinner is turned off after a
        // fixed 4000 ms, whether or not the reply has arrived.
        mSwipeRefreshLayout.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener {
                pegarValorDados()
                val handler = Handler()
                handler.postDelayed({ mSwipeRefreshLayout.setRefreshing(false) }, 4000)
            }
        )

        // Ads and the first fetch come last, after the list, its layout manager and the progress
        // bar are in place.
        val menuDragable = MenuDragable(this)
        menuDragable.iniciarMenu()

        loadAds()
        pegarValorDados()
    }

    /**
     * Builds the request URL from contarPosts, caches a good reply and falls back to the cache on
     * error; both paths end in rodar.
     */
    fun pegarValorDados() {
        contarPosts = if (Variaveis.paraAPPblo == "ativo") {
            1
        } else {
            contarPosts
        }
        url =
            "http://musicas.example:8080/dashboard/php/openfire/recuperardadospostsmusicas.php?limite=" + contarPosts
        nomeFile = "musicasfile"
        // A new queue is made on each call, and each callback stops its own queue once the one
        // request has finished.
        val requestQueue = Volley.newRequestQueue(this)
        val jsonArrayRequest = JsonArrayRequest(com.android.volley.Request.Method.GET, url, null, Response.Listener<JSONArray?> { response ->
            requestQueue.stop()

            val dadosOffline = DadosOffline()

            // The reply is saved under "musicasfile" before it is shown, so a later failed request
            // can show this data.
            dadosOffline.gravarFile(nomeFile!!, response.toString(), this@MainActivityMusicas)
            rodar(response.toString())
        }, Response.ErrorListener { e ->
            requestQueue.stop()
            // If reading the saved file fails, for example because no reply was ever saved, only
            // the progress bar is hidden and the list keeps its current contents.
            try {
                val dadosOffline = DadosOffline()
                rodar(dadosOffline!!.lerFile(nomeFile!!, this@MainActivityMusicas))

            } catch (e: Exception) {
                progresso!!.visibility = View.GONE

            }
        })
        // Each try waits 10000 ms, with Volley's default retry count and backoff.
        jsonArrayRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Turns the JSON text into the post list, sets the scroll position and attaches a new adapter,
     * hiding the progress bar once that works.
     */
    fun rodar(dados: String) {

        try {
            val jsonArray = JSONArray(dados)
            listContents2 = ArrayList<ModelPosts>(jsonArray.length())
            val tamanho = jsonArray.length()
            // The loop runs up to contarPosts, not up to the array length. Indices past the end
            // make getJSONObject throw, and the inner catch skips them, so 40 entries with a limit
            // of 100 give at most 40 posts.
            for (i in 0 until contarPosts!!) {
                try {

                    val ressu = jsonArray.getJSONObject(i).optString("audio")

                    // Only entries whose "audio" value contains "audiohost" become posts; all
                    // others are skipped.
                    if (ressu.contains("audiohost")) {
                        val modelPosts = ModelPosts()
                        modelPosts.email = jsonArray.getJSONObject(i).optString("email")
                        modelPosts.nome = jsonArray.getJSONObject(i).optString("nome")
                        modelPosts.foto = jsonArray.getJSONObject(i).optString("foto")
                        modelPosts.imagem = jsonArray.getJSONObject(i).optString("imagem")
                        modelPosts.emaildestinatario = jsonArray.getJSONObject(i).optString("emaildestinatario")
                        // optString returns an empty string for a missing key, so parseInt throws
                        // and the inner catch drops the whole entry, not just this field.
                        modelPosts.emojinlike = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinlike"))
                        modelPosts.emojindislike = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojindislike"))
                        modelPosts.emojincoracao = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojincoracao"))
                        modelPosts.emojinzangado = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinzangado"))
                        modelPosts.likesotacoins = jsonArray.getJSONObject(i).optString("likesotacoins")
                        modelPosts.emojinrindo = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinrindo"))
                        modelPosts.emojinolhocora = Integer.parseInt(jsonArray.getJSONObject(i).optString("emojinolhocora"))
                        modelPosts.comentarios = Integer.parseInt(jsonArray.getJSONObject(i).optString("comentarios"))
                        modelPosts.id = Integer.parseInt(jsonArray.getJSONObject(i).optString("id"))
                        // These fields are set to the literal text "null", not to a null
                        // reference.
                        modelPosts.minhafoto = "null"
                        modelPosts.meunome = "null"
                        modelPosts.descricao = jsonArray.getJSONObject(i).optString("descricao")
                        modelPosts.audio = jsonArray.getJSONObject(i).optString("audio")
                        modelPosts.video = "null"
                        modelPosts.videothumbnail = jsonArray.getJSONObject(i).optString("videothumbnail")
                        modelPosts.criado = jsonArray.getJSONObject(i).optString("criado")
                        modelPosts.idpost = jsonArray.getJSONObject(i).optString("idpost")
                        modelPosts.mensagemcomparti = jsonArray.getJSONObject(i).optString("mensagemcomparti")

                        listContents2!!.add(modelPosts)
                    }

                } catch (ignored: Exception) {


                }
            }

            // With the first limit of 100 the list goes to the top. Otherwise it goes to the start
            // of the newest batch: a limit of 300 scrolls to position 200.
            if (contarPosts == 100) {
                recyclerView!!.scrollToPosition(0)
            } else {
                recyclerView!!.scrollToPosition(contarPosts!! - 100)
            }

        } catch (ignored: Exception) {

        }

        // If parsing failed on the first load, listContents2 is still null. The !! then throws,
        // the catch swallows it, and the progress bar stays visible.
        try {
            mFeedAdapter = FeedsAdapter(listContents2!!, this)
            recyclerView!!.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            progresso!!.visibility = View.GONE
        } catch (ignored: Exception) {

        }

    }




    //PERMISSSAO DO externalStorage
    fun permissaoexternalStorage() {
        // The camera permission is requested only on API 23 and up, through the framework call;
        // the storage permission goes through ActivityCompat with no version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(
                    Manifest.permission.CAMERA
                )
                !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    MY_CAMERA_PERMISSION_CODE
                )
            }
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            // The two requests use different codes, 100 for camera and 1 for storage, so their
            // results can be told apart.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST)

            // MY_PERMISSIONS_REQUEST is an
            // app-defined int constant

        }
    }

    /**
     * Runs on every resume, so MyApplication.saberActivity holds 2 each time this screen returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.saberActivity = 2
    }

    /**
     * Back closes one layer per press. An open comments panel closes first; next, while
     * Variaveis.fecharvideoaudio is false, the player is stopped and hidden; only when both are
     * settled does the activity finish.
     */
    override fun onBackPressed() {

        if (!parafechar!!) {
            parafechar = true
            mostrarComentarios!!.visibility = View.GONE

        } else {
            if (!Variaveis.fecharvideoaudio) {
                Variaveis.fecharvideoaudio = true
                if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
                    MyExoplayer.usPlayer!!.stop()
                }

                if (ExoplayInstance.exoplay != null) {
                    ExoplayInstance.exoplay!!.setVisibility(View.GONE)
                }
            } else {
                finish()
            }
        }


    }



    /**
     * Accepts committed keyboard content only when its read permission can be granted and it has a
     * link Uri; on success, both edit fields are cleared.
     */
    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        // The read permission is asked for only when the keyboard sets the grant flag; any
        // exception there rejects the content.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {

                return false // return false if failed
            }

        }

        // A missing linkUri is turned into the text "null", which is then rejected below.
        var sendscript: String
        if (inputContentInfo.linkUri == null) {
            sendscript = "null"
        } else {
            sendscript = inputContentInfo.linkUri.toString()
        }

        if (sendscript == "null") {
            return false
        }
        mensagemEdit!!.setText("")
        Variaveis.exitText!!.setText("")
        // Keep a reference for further permission revoking on
        // releasing/rebinding the input process.
        mCurrentInputContentInfo = inputContentInfo

        // The info is kept so onCommitContent can release its permission when the next commit
        // comes in.
        mCurrentFlags = flags

        return true
    }

    /**
     * Builds the comment input field and stores it in Variaveis.exitText; its text is copied into
     * mensagemEdit, which is looked up here first so the watcher can write to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)

    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText? {
        // In this method, we create a custom [EditText] that accepts the given
        // content MIME types to be committed.

        val supportedMimeTypes: Array<String>
        // A null or empty array of MIME types gives an empty list, so onCommitContent then rejects
        // every commit.
        if (contentMimeTypes == null || contentMimeTypes.size == 0) {
            val strMimeTypes = "MIME: []"
            supportedMimeTypes = arrayOf()

        } else {
            val strMimeTypes = "MIME: " + contentMimeTypes.contentToString()
            // A copy is made, so later changes to the caller's array do not affect what the editor
            // declares.
            supportedMimeTypes = Arrays.copyOf(contentMimeTypes, contentMimeTypes.size)
        }

        mensagemEdit = findViewById(R.id.editEmojicon)


        // The input connection is wrapped so that image or other content from the keyboard goes to
        // onCommitContent along with the accepted MIME types.
        Variaveis.exitText = object : EmojiconEditText(this) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {

                val ic = super.onCreateInputConnection(editorInfo)

                // Declare the content MIME types this editor accepts.
                EditorInfoCompat.setContentMimeTypes(editorInfo, supportedMimeTypes)

                val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                    onCommitContent(inputContentInfo, flags, opts, supportedMimeTypes)
                }

                // The wrapper passes normal text input on to the connection from super and sends
                // only content commits to the callback.
                return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
            }
        }



        val letras = Letras(this)
        val fontes = Fontes(this)

        // The hint is HTML whose tag name and color come from the Fontes preferences "fonte" and
        // "cor".
        Variaveis.exitText!!.setHint(Html.fromHtml("<" + fontes.dadosUsuario["fonte"].toString() + "><font color='" + fontes.dadosUsuario["cor"].toString() + "'>" + getString(R.string.comentariodig) + "</font></" + fontes.dadosUsuario["fonte"].toString() + ">"))
        Variaveis.exitText!!.setBackgroundResource(R.drawable.background_tab_texto)
        //SETAR LETRA
        if (letras.dadosUsuario["letras"] == "font/brasileirinha.ttf") {
            // The text size follows the chosen font file: 40 for one font, 30 for another, and 18
            // for all the rest.
            Variaveis.exitText!!.setTextSize(40f)
        } else if (letras.dadosUsuario["letras"] == "font/beach.ttf") {
            Variaveis.exitText!!.setTextSize(30f)
        } else {
            Variaveis.exitText!!.setTextSize(18f)

        }
        Variaveis.exitText!!.setEmojiconSize(36)
        Variaveis.exitText!!.setPadding(15, 15, 15, 15)
        Variaveis.exitText!!.setSingleLine(false)
        // The "letras" preference is used as an asset path for the typeface.
        typeface = Typeface.createFromAsset(assets, letras.dadosUsuario["letras"])
        Variaveis.exitText!!.setTypeface(typeface)
        Variaveis.exitText!!.setTextColor(Color.BLACK)
        // Every change in the input is copied in full to mensagemEdit, so mensagemEdit always
        // holds the same text.
        Variaveis.exitText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                mensagemEdit!!.setText(Variaveis.exitText!!.text.toString())

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        return Variaveis.exitText
    }


    /**
     * Entry point for content committed from the keyboard: it first releases any earlier content,
     * then checks the MIME type, then hands off to onCommitContentInternal.
     */
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, contentMimeTypes: Array<String>): Boolean {
        // Releasing the earlier permission may throw; the reference is cleared in finally either
        // way, so a permission is never released twice.
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }

        } catch (ignored: Exception) {

        } finally {
            mCurrentInputContentInfo = null
        }

        // The content is accepted if its description matches at least one of the declared MIME
        // types.
        var supported = false
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        if (!supported) {

            // Return false if no target MIME type is supported by the input view.
            return false
        }

        return onCommitContentInternal(inputContentInfo, flags)
    }


}
