/*
 * Shows a feed of posts fetched over HTTP as a JSON array and lists them in a RecyclerView through
 * FeedsAdapter, alongside a saved background image, a draggable menu, ads and a comments panel.
 * onCreate wires the views, then calls pegarValorDados, which requests up to contarPosts posts,
 * writes the response to a file through DadosOffline and passes the text to rodar. If the request
 * fails, rodar gets the last saved file instead. rodar rebuilds listContents2 and attaches a new
 * adapter on every load. Reaching the end of the list adds 100 to contarPosts and fetches again,
 * and pulling to refresh fetches again with the same count.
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
import android.view.inputmethod.InputMethodManager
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
import com.android.volley.Response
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
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados

import io.github.rockerhieu.emojicon.EmojiconEditText

import java.util.ArrayList
import java.util.Arrays

import org.json.JSONArray

class MainActivity6 : AppCompatActivity() {
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Replaced by rodar on every load; the scroll listener reads its itemCount to detect the end
     * of the list.
     */
    var mFeedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Click handler that takes the clicked View and opens the AddPosts screen.
     */
    fun addposts(v: View){

        startActivity(Intent(this, AddPosts::class.java))
    }

    private var mAdView: AdView? = null

    /**
     * Hides the shared player view and stops MyExoplayer's player only when one exists and is
     * playing; ExoplayInstance.exoplay must already be set, which iniciarExoplay does in onCreate.
     */
    fun fecharExoplay(v: View) {
        ExoplayInstance.exoplay!!.visibility = View.GONE
        if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
            MyExoplayer.usPlayer!!.stop()
        }
    }

    fun loadAds(){
        AdmobNewView(this).loadAds()
    }

    /**
     * Rebuilt from scratch by rodar on each load, so it always holds the whole feed up to
     * contarPosts, not just the latest batch.
     */
    var listContents2: MutableList<ModelPosts>? = null

    private var recyclerView: RecyclerView? = null
    private var progresso: ProgressBar? = null
    private var fundoImagem: FundoImagem? = null

    var fundoImagemView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        // Runs before anything else touches ExoplayInstance.exoplay, which fecharExoplay
        // dereferences with !!.
        ExoplayInstance().iniciarExoplay(this)
        permissaoexternalStorage()


        addmais = findViewById(R.id.addposts2)


        // A permitAll thread policy turns off StrictMode checks on this thread, so later disk or
        // network work here is not flagged.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

            fundoImagem = FundoImagem(this)
            fundoImagemView = findViewById(R.id.fundoImagem)

            // The stored background address is null on first use; the default image is then shown
            // and saved, so later launches take the else branch.
            val fundo = fundoImagem!!.dadosUsuario["fundo"]
            if (fundo == null){

                Glide.with(this).load("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg").into(fundoImagemView!!)
                fundoImagem!!.salvarUsuarioPreferencia("http://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")

            }else{
                Glide.with(this).load(Uri.parse(fundo)).into(fundoImagemView!!)
            }


        expandirRecy = findViewById(R.id.expandirRecy)
        mostrarComentarios = findViewById(R.id.mostrarComentarios)
        voltar = findViewById(R.id.voltar)

        // Hides the comments panel without touching parafechar; only onBackPressed resets that
        // flag.
        voltar!!.setOnClickListener {

            mostrarComentarios!!.visibility = View.GONE
        }




        recyclerView = findViewById(R.id.recyclerView)
        progresso = findViewById(R.id.progresso2)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.reverseLayout = false
        layoutManager.stackFromEnd = false
        recyclerView!!.layoutManager = layoutManager

        //SCROOL DA TELA PRINCIPAL
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (positive dy) can trigger loading more posts.
                if (dy > 0) { // check for scroll down
                    // Positions are zero-based, so the last item is fully visible when position +
                    // 1 equals itemCount; with 100 items that is position 99, which raises
                    // contarPosts to 200 and refetches.
                    val pastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition()
                    // ao chegar no fim da lista carrega mais 100 posts
                    if (pastVisibleItems + 1 == mFeedAdapter!!.itemCount) {
                        contarPosts = contarPosts!! + 100

                        pegarValorDados()
                    }
                }
            }
        })


        // puxar para atualizar recarrega os posts
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe)
        // Refetches with the current contarPosts; the spinner is hidden after 4000 ms whether or
        // not the request has finished.
        swipeRefreshLayout.setOnRefreshListener {

            pegarValorDados()
            Handler().postDelayed({
                swipeRefreshLayout.isRefreshing = false
            }, 4000)

        }


        MenuDragable(this).iniciarMenu() // criar o menu

        // incializando o menu de arrastar

        // carregar REQUEST GOOGLE ADS
        loadAds()



        // First load, requesting 100 posts unless paraAPPblo is "ativo".
        pegarValorDados()

    }
    /**
     * Chooses how many posts to ask for, builds the request URL from that number, and routes
     * either the live response or the saved file into rodar.
     */
    fun pegarValorDados(){

        // quantidade de posts: 1 quando paraAPPblo esta ativo, senao os contados ate aqui
        val numeroposts = if(Variaveis.paraAPPblo== "ativo"){
            1
        }else{
            contarPosts!!
        }
        // contarPosts is overwritten with the chosen count, so in the "ativo" case it becomes 1,
        // rodar reads one post, and the next end-of-list scroll asks for 1 + 100 = 101.
        contarPosts = numeroposts
        // The server is asked for at most numeroposts rows through the limite query parameter.
        url = "http://webserver.example:8080/dashboard/php/openfire/recuperardadospostsimagens.php?limite=${numeroposts}"
        // Same file name for writing and reading, so the offline path always sees the last
        // successful response.
        nomeFile = "imagensfile"


        // A new queue is created per call and stopped in both callbacks once a response or error
        // arrives.
        val mRequestQueue = Volley.newRequestQueue(this)

        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, url, null,
                Response.Listener { response ->
                    mRequestQueue.stop()

                    // grava a resposta para uso offline
                    DadosOffline().gravarFile(nomeFile!!, response.toString(), this@MainActivity6)
                    // The array is turned back into text so the online and offline paths go
                    // through the same parser.
                    rodar( response.toString())
                })
        { error ->
            mRequestQueue.stop()
            // sem rede: carrega a ultima resposta gravada
            try {
                // If the saved file can't be read, only the spinner is hidden and the current list
                // stays as it is.
                rodar(DadosOffline().lerFile(nomeFile!!, this@MainActivity6))
            } catch (e: Exception) {
                progresso!!.visibility = View.GONE
            }
        }


        // 10000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest.retryPolicy = DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        mRequestQueue.add(jsonArrayRequest)

    }

    private var nomeFile: String? = null
    private var url: String? = null
    private var textoPesquisa = ""

    /**
     * Parses the JSON text into ModelPosts, then attaches a fresh adapter. The loop runs to
     * contarPosts, not to the array length, so indices past the end throw inside the inner try and
     * are skipped. Posts whose counter fields are not integers are skipped the same way, because
     * toInt throws on them, including the empty string optString returns for a missing key.
     * Example: contarPosts 200 and 150 items gives 150 posts and 50 skipped iterations.
     */
    fun rodar(jsonStr: String) {

        try {
            val jsonArray = JSONArray(jsonStr)

            // Capacity comes from the response size, even though the loop bound is contarPosts.
            listContents2 = ArrayList(jsonArray.length())

            for (i in 0 until contarPosts!!) {

                try {

                    val dados = ModelPosts()


                    dados.email = jsonArray.getJSONObject(i).optString("email")
                    dados.nome = jsonArray.getJSONObject(i).optString("nome")
                    dados.foto = jsonArray.getJSONObject(i).optString("foto")
                    dados.imagem = jsonArray.getJSONObject(i).optString("imagem")
                    dados.emaildestinatario = jsonArray.getJSONObject(i).optString("emaildestinatario")
                    dados.emojinlike = jsonArray.getJSONObject(i).optString("emojinlike").toInt()
                    dados.emojindislike = jsonArray.getJSONObject(i).optString("emojindislike").toInt()
                    dados.emojincoracao = jsonArray.getJSONObject(i).optString("emojincoracao").toInt()
                    dados.emojinzangado = jsonArray.getJSONObject(i).optString("emojinzangado").toInt()
                    dados.emojinrindo = jsonArray.getJSONObject(i).optString("emojinrindo").toInt()
                    dados.likesotacoins = jsonArray.getJSONObject(i).optString("likesotacoins")
                    dados.emojinolhocora = jsonArray.getJSONObject(i).optString("emojinolhocora").toInt()
                    dados.comentarios = jsonArray.getJSONObject(i).optString("comentarios").toInt()
                    dados.id = jsonArray.getJSONObject(i).optString("id").toInt()
                    // These three fields are set to the literal text "null" instead of being read
                    // from the JSON.
                    dados.minhafoto = "null"
                    dados.meunome = "null"
                    dados.descricao = jsonArray.getJSONObject(i).optString("descricao")
                    dados.audio = jsonArray.getJSONObject(i).optString("audio")
                    dados.video = "null"
                    dados.videothumbnail = jsonArray.getJSONObject(i).optString("videothumbnail")

                    dados.criado = jsonArray.getJSONObject(i).optString("criado")
                    dados.idpost = jsonArray.getJSONObject(i).optString("idpost")
                    dados.mensagemcomparti = jsonArray.getJSONObject(i).optString("mensagemcomparti")



                    listContents2!!.add(dados)



                } catch (ignored: Exception) {

                }
            }
            // After the first page, the feed scrolls to where the newest batch begins: contarPosts
            // 200 gives position 100. With exactly 100 it goes to the top.
            if (contarPosts == null || contarPosts != 100) {
                recyclerView!!.scrollToPosition(contarPosts!! - 100)
            } else {
                recyclerView!!.scrollToPosition(0)
            }
        } catch (ignored: Exception) {
        }

        try {
            // If listContents2 was never built because the text was not a JSON array, the !!
            // throws inside this try and the spinner keeps its current state.
            mFeedAdapter = FeedsAdapter(listContents2!!, this@MainActivity6)
            recyclerView!!.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
            progresso!!.visibility = View.GONE
        } catch (ignored: Exception) {
        }
    }


    /**
     * Asks for the camera permission on API 23 and later, then for write access to external
     * storage. Both rationale branches make the same request, so the result is the same either
     * way. The request codes are 100 and 1.
     */
    public fun permissaoexternalStorage() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA),
                        MY_CAMERA_PERMISSION_CODE);
            }
        }

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            //request permission from user if the app hasn't got the required permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,),
                        MY_PERMISSIONS_REQUEST
                )
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,),
                        MY_PERMISSIONS_REQUEST
                )
            }
        }

    }
    private val CAMERA_REQUEST = 1888
    private val MY_CAMERA_PERMISSION_CODE = 100
    private val MY_PERMISSIONS_REQUEST = 1


    override fun onResume() {
        super.onResume()


                    // Records this screen as 3 in MyApplication each time it comes to the
                    // foreground.
                    MyApplication.saberActivity = 3

    }




    /**
     * Views and flags held statically so other classes can reach this screen's comment panel and
     * list; they point to the views of the last created instance.
     */
    companion object {
        var voltar: Button? = null
        var mostrarComentarios: LinearLayout? = null
        var addmais: FloatingActionButton? = null
        @JvmField
        var expandirRecy: RecyclerView? = null

        /**
         * true means Back closes the screen; false means the comments panel is open and Back
         * should only hide it.
         */
        var parafechar: Boolean? = true
    }

    /**
     * Back is used once to close an open comments panel, and only a second press, with parafechar
     * true again, finishes the activity.
     */
    override fun onBackPressed() {

        // fecha os comentarios antes de sair da tela
        if (!parafechar!!) {
            parafechar= true

            mostrarComentarios!!.visibility = View.GONE

            return
        }

        finish()
    }



    /**
     * Layout field that gets a copy of every change typed into Variaveis.exitText.
     */
    var mensagemEdit: EditText? = null
    private var mCurrentInputContentInfo: InputContentInfoCompat? = null
    private var mCurrentFlags: Int = 0
    private var jsonStr5: String? = null
    private var jsonStr52: String? = null
    private var jsonString6: String? = null
    private var email: String? = "255661"
    private var dados: PreferenciasSalvarDados? = null
    private var listContents: List<String>? = null

    /**
     * Accepts committed keyboard content. It first asks for read access when the grant flag is
     * set, returning false if that throws. A null link Uri becomes the text "null" in Kotlin and
     * is rejected. Otherwise both text fields are cleared, and the info is kept so onCommitContent
     * can release its permission on the next commit.
     */
    private fun onCommitContentInternal(inputContentInfo: InputContentInfoCompat, flags: Int): Boolean {
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // return false if failed
            }

        }
        if (inputContentInfo.linkUri.toString().equals("null")){
            return false
        }else {
            mensagemEdit!!.setText("")
            Variaveis.exitText!!.setText("")
        }
        mCurrentInputContentInfo = inputContentInfo
        mCurrentFlags = flags
        return true // return true if succeeded
    }

    /**
     * Releases the previous commit's permission first and clears the reference in finally, even if
     * the release throws. The new content is passed on only if its description matches one of the
     * supported types, so an empty array always returns false.
     */
    internal fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?,
                                 contentMimeTypes: Array<String>): Boolean {
        try {
            if (mCurrentInputContentInfo != null) {
                mCurrentInputContentInfo!!.releasePermission()
            }
        } catch (e: Exception) {
        } finally {
            mCurrentInputContentInfo = null
        }
        var supported = false
        for (mimeType in contentMimeTypes) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                supported = true
                break
            }
        }
        return if (!supported) {
            false
        } else onCommitContentInternal(inputContentInfo, flags)
    }


    /**
     * Number of posts requested and parsed; starts at 100 and grows by 100 at each end-of-list
     * scroll.
     */
    var contarPosts: Int? = 100

    var typeface: Typeface? = null

    /**
     * @param contentMimeTypes The MIME types requested to be supported.
     * @return An EditText which supports the requested content MIME types.
     */
    private fun createEditTextWithContentMimeTypes(contentMimeTypes: Array<String>?): EmojiconEditText {

        // The list of MIME types requested to be supported.
        val supportedMimeTypes: Array<String>
            // Note: if contentMimeTypes is a zero length array, the behavior is the same as a null value.
        if (contentMimeTypes == null || contentMimeTypes.size == 0) {
            val strMimeTypes = "MIME: []"
            supportedMimeTypes = arrayOf()
        } else {
            val strMimeTypes = "MIME: " + Arrays.toString(contentMimeTypes)
            // A copy keeps later changes to the caller's array from altering the types given to
            // the keyboard.
            supportedMimeTypes = Arrays.copyOf(contentMimeTypes, contentMimeTypes.size)
        }

        // The comment field from the layout, while the editor below is created in code and kept in
        // Variaveis.exitText.
        mensagemEdit = findViewById(R.id.editEmojicon)
        // Each new input connection advertises supportedMimeTypes and is wrapped, so content the
        // keyboard commits reaches onCommitContent with the same list.
        Variaveis.exitText = object : EmojiconEditText(this) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
                val ic = super.onCreateInputConnection(editorInfo)
                EditorInfoCompat.setContentMimeTypes(editorInfo, supportedMimeTypes)
                val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
                    this@MainActivity6.onCommitContent(inputContentInfo, flags, opts, supportedMimeTypes)
                }
                return InputConnectionCompat.createWrapper(ic!!, editorInfo, callback)
            }
        }

        val letras = Letras(this@MainActivity6)
        val fontes = Fontes(this@MainActivity6)
        val cor5 = fontes.dadosUsuario["cor"]
        // Builds the hint by wrapping a colored font tag in a tag named by the saved fonte; with
        // fonte "b" and cor "#FF0000" it becomes <b><font color='#FF0000'>…</font></b>.
        Variaveis.exitText!!.hint = Html.fromHtml("<" + fontes.dadosUsuario["fonte"] + "><font color='" + cor5 + "'>"+getString(R.string.comentariodig)+"</font></" + fontes.dadosUsuario["fonte"] + ">")
        // abaixo e a cor de fundo do TAB texto para escrever
        Variaveis.exitText!!.setBackgroundResource(R.drawable.background_tab_texto)
        // Text size depends on the saved font path: 40 for brasileirinha, 30 for beach, 18 for any
        // other.
        if (letras.dadosUsuario["letras"] == "font/brasileirinha.ttf") {

            Variaveis.exitText!!.textSize = 40f
        } else if (letras.dadosUsuario["letras"] == "font/beach.ttf") {
            Variaveis.exitText!!.textSize = 30f
        }else{
            Variaveis.exitText!!.setTextSize(18f)
        }
        // abaixo e a barra de emoji
        Variaveis.exitText!!.setEmojiconSize(36)
        Variaveis.exitText!!.setPadding(15, 15, 15, 15)
        Variaveis.exitText!!.isSingleLine = false

        // The saved letras value must be a font path inside assets; the cast fails if it is
        // missing.
        typeface = Typeface.createFromAsset(assets, letras.dadosUsuario["letras"] as String)
        Variaveis.exitText!!.typeface = typeface
        Variaveis.exitText!!.setTextColor(Color.BLACK)
        Variaveis.exitText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each change replaces mensagemEdit's entire text with exitText's current text,
            // keeping the two fields identical.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mensagemEdit!!.setText(Variaveis.exitText!!.text.toString())


            }
        })

        return Variaveis.exitText!!
    }

}
