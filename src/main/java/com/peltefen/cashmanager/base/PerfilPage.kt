/*
 * Shows the signed-in user's own profile screen, built from locally stored user data and from
 * several HTTP requests keyed by the user's email. onCreateView inflates the layout, fills the
 * name, photo and background from local stores, and wires the click handlers. It then starts
 * separate Volley GET requests for profile data, coins, posts, profile objects and visitors. Each
 * request uses its own queue, which is stopped in its callback, and each callback fills a
 * different part of the view. Responses for profile data, objects and posts are written to local
 * files through DadosOffline and read back when the request fails. The posts list is fetched in
 * full again whenever scrolling raises contarPosts, which caps how many posts rodar3 builds.
 */
package com.peltefen.cashmanager.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.Amigos
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.DetailActivity
import com.peltefen.cashmanager.integrar.ImagemVer
import com.peltefen.cashmanager.integrar.ModelPosts
import com.peltefen.cashmanager.integrar.PerfilDialogo
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.integrar.salvos.FundoImagem
import com.peltefen.cashmanager.salvos.CoresFundoMensagem
import com.peltefen.cashmanager.salvos.FundoPeixe

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URISyntaxException
import java.nio.charset.Charset

import org.json.JSONArray

class PerfilPage : Fragment() {

    /**
     * Posts shown in the main list; rodar3 replaces it with a new list on every successful parse.
     */
    var listContents: MutableList<ModelPosts>? = null
    private var recyclerView: RecyclerView? = null
    private var recyclerView3: RecyclerView? = null
    private var progressver: ProgressBar? = null
    private var jsonStr5: String? = null
    /**
     * Upper bound on how many posts rodar3 builds. It starts at 100 and grows by 25 each time the
     * scroll trigger in loadingDados fires.
     */
    var contarPosts: Int? = 100
    /**
     * Replaced by a new FeedsAdapter on every rodar3 run, not updated in place.
     */
    private var mFeedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Email from the latest myDatabase call, used as the cache file name for posts. The callbacks
     * read it when they run, so a later call changes the name an earlier response is saved under.
     */
    private var nomeFile: String? = null
    private var cp: ColorPicker? = null
    private var peixeFundo: FundoPeixe? = null
    /**
     * The seven esfera values are parsed by rodar from the profile-objects response.
     */
    private var esfera1: Int? = null
    private var esfera2: Int? = null
    private var esfera3: Int? = null
    private var esfera4: Int? = null
    private var esfera5: Int? = null
    private var esfera6: Int? = null
    private var esfera7: Int? = null
    /**
     * Drawable resource name from the profile-objects response, resolved to an id in rodar.
     */
    private var gifs: String? = null
    /**
     * Visitor entries built by auxiliares for RecipeAdapter5.
     */
    private var listContents3: MutableList<ModelPosts>? = null
    /**
     * Socket opened in rodar4 when the visitor data arrives.
     */
    private var atualizarVisitantes: Socket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_detail2, container, false)

        peixeFundo = FundoPeixe(requireContext())

        // Both fish images open the same color picker for this background. The saved color is
        // applied at start, with white when nothing is stored. A stored string that is not a valid
        // color makes Color.parseColor throw.
        var fundoPeixe = rootView.findViewById<RelativeLayout>(R.id.fundoPeixe)
        var peixe = rootView.findViewById<ImageView>(R.id.peixe2)
        peixe!!.setOnClickListener {
            selecionarCor(fundoPeixe)
        }
        val corFundo = peixeFundo!!.getDadosUsuario()["fundopeixe"]
        fundoPeixe.setBackgroundColor(Color.parseColor(corFundo ?: "#FFFFFF"))

        peixe = rootView.findViewById(R.id.peixe)
        peixe!!.setOnClickListener {
            selecionarCor(fundoPeixe)
        }

        // The user's own photo, name and email. The email is the key passed to every request
        // started below.
        val dadosBase = DadosBase(requireContext())
        val fotoemail = dadosBase.myDados("foto")
        val nomeemail = dadosBase.myDados("nome")
        val email = dadosBase.myDados("email")

        rootView.findViewById<FloatingActionButton>(R.id.addMais2).visibility = View.GONE

        // Copies the user's own email, name and photo into DadosBase's other-user data before
        // opening Amigos.
        rootView.findViewById<CardView>(R.id.amigos).setOnClickListener {
            DadosBase(requireContext()).salvarDadosOutroUsuario(email, nomeemail, fotoemail)
            val amigos = Intent(context, Amigos::class.java)
            this.startActivity(amigos)
        }

        rootView.findViewById<CardView>(R.id.seguindo).setOnClickListener {
            // The id goes through a static field instead of an Intent extra, so it is set before
            // startActivity. The same applies to Seguidores below.
            Seguindo.seguindoId = email
            startActivity(Intent(requireContext(), Seguindo::class.java))
        }

        rootView.findViewById<CardView>(R.id.seguidores).setOnClickListener {
            Seguidores.seguidoresId = email
            startActivity(Intent(requireContext(), Seguidores::class.java))
        }



        val back = rootView.findViewById<ImageView>(R.id.backdrop)
        // Background image link from FundoImagem. Glide shows R.drawable.fundo if loading fails.
        val fundo = FundoImagem(requireContext()).getDadosUsuario()["fundo"]
        Glide.with(requireContext())
            .load(fundo)
            .error(R.drawable.fundo) // Drawable to show, if it encounters some errors to load the Image
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(back)

        // ImagemVer receives the link through its static field, set before the activity starts.
        back.setOnClickListener {
            ImagemVer.linkImagem = fundo
            startActivity(Intent(requireContext(), ImagemVer::class.java))
        }

        val imagem = rootView.findViewById<RoundedImageView>(R.id.imagemperfil)
        imagem.setOnClickListener{
            ImagemVer.linkImagem = fotoemail
            startActivity(Intent(requireContext(), ImagemVer::class.java))
        }
        // Center crop in full ARGB_8888, with the default profile drawable on error.
        val options = RequestOptions.centerCropTransform().format(DecodeFormat.PREFER_ARGB_8888).error(R.drawable.perfil)

        Glide.with(requireActivity())
            .load(fotoemail)
            .apply(options)
            .into(imagem)

        val texto = rootView.findViewById<EmojiconTextView>(R.id.myname)
        texto.text = nomeemail
        val titulo = rootView.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        titulo.title = nomeemail


        // These calls only start asynchronous requests. Their responses can arrive in any order,
        // and each fills different views, so the order of completion does not matter.
        pegarDadosValor(email, rootView)
        pegarOtacoins(rootView, email)
        loadingDados(rootView,email)
        pegarMeusObjetos(email, rootView)
        carregarVisitadores(email, rootView)

        // Two separate instances each count one figure into the same root view.
        ContarSeguindoSeguidores2(requireContext(), rootView).seguidores()
        ContarSeguindoSeguidores2(requireContext(), rootView).seguindo()

        val coresFundoMensagem = CoresFundoMensagem(requireContext())
        // Seeds a white message color the first time, when no preference exists yet.
        if(coresFundoMensagem.getDadosUsuario()["coresmensagem"] == null){
            coresFundoMensagem.salvarMensagemPreferencia("#ffffff")
        }



        return rootView
    }


    /**
     * Requests the same profile endpoint as pegarDadosValor, but hands the result to rodar4 for
     * the visitor list. On failure it shows a not-found toast. Unlike the other loaders, it has no
     * offline file fallback.
     */
    @SuppressLint("WrongConstant")
    fun carregarVisitadores(id: String?, view: View) {
        val url2 = "http://webserver.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=$id"
        val filaRequisicoes = Volley.newRequestQueue(context)
        val pedido =
            JsonArrayRequest(com.android.volley.Request.Method.GET, url2, null, Response.Listener { response ->
                filaRequisicoes.stop()

                rodar4(response.toString(), view);

            }, Response.ErrorListener { error ->
                filaRequisicoes.stop()

                Toast.makeText(view.context, view.context.getString(R.string.naoencontrado), Toast.LENGTH_LONG).show()


            })
        // 10-second initial timeout, with Volley's default retry count and backoff.
        pedido.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        filaRequisicoes.add(pedido)
    }

    /**
     * Makes the visitor list visible and opens the socket. It then takes the base64 "visitantes"
     * field of the first array element, decodes it into JSON text and passes it to auxiliares. An
     * empty array, bad JSON or invalid base64 throws inside the try and is ignored, which leaves
     * the list visible but without an adapter.
     */
    fun rodar4(dados: String, view: View) {
        recyclerView3 = view.findViewById(R.id.myRecycleView)
        recyclerView3!!.visibility = View.VISIBLE

        try {

            // Creating the socket only throws on a malformed URI, which is printed. connect()
            // returns at once and connects in the background.
            atualizarVisitantes = IO.socket("http://webserver.example:2222")
            atualizarVisitantes!!.connect()


        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        try {

            val jsoncita = JSONArray(dados)

            val bytes = Base64.decode(jsoncita.getJSONObject(0).optString("visitantes"), Base64.DEFAULT)
            // Android's default charset is UTF-8, so the decoded bytes are read as UTF-8 text.
            val myDados = String(bytes, Charset.defaultCharset())
            auxiliares(myDados)


        } catch (e: Exception) {

        }



    }


    /**
     * Parses the decoded visitor JSON array into ModelPosts entries with nome, foto and email. An
     * entry is skipped when its email is empty or the text "null", which org.json's optString
     * gives for a JSON null. For example, [{"email":""},{"email":"x@y","nome":"A"}] yields one
     * entry. An exception on one entry skips only that entry, while a parse failure of the whole
     * array leaves the old list and adapter in place.
     */
    fun auxiliares(myDados: String) {
        try {
            val json = myDados

            val array = JSONArray(json)
            listContents3 = ArrayList(1)
            val size: Int = array.length()

            for (i in 0 until size) {
                try {
                    val itemModel2 = ModelPosts()
                    itemModel2.setEmail(array.getJSONObject(i).optString("email"))


                    if (itemModel2.email != null) {
                        if (itemModel2.email != "" && itemModel2.email != "null") {
                            itemModel2.nome = array.getJSONObject(i).optString("nome")
                            itemModel2.foto = array.getJSONObject(i).optString("foto")
                            itemModel2.email = array.getJSONObject(i).optString("email")

                            (listContents3 as ArrayList<ModelPosts>).add(itemModel2)

                        }
                    }

                } catch (e: Exception) {

                }
            }
            // An adapter is set even when no entry passed the filter, so the list simply shows
            // nothing.
            val mAdapter2 = listContents3?.let { RecipeAdapter5(it) }
            recyclerView3!!.adapter = mAdapter2


        } catch (e: Exception) {

        }
    }

    /**
     * Loads the profile objects. A successful response is saved under "3030" plus the email, and
     * that saved copy is read back when the request fails. If no copy can be read, the exception
     * is ignored.
     */
    @SuppressLint("WrongConstant")
    fun pegarMeusObjetos(id: String?, view: View) {
        val url2 = "http://webserver.example:8080/dashboard/php/openfire/recuperarobjetosperfil.php?email=$id"
        val filaRequisicoes = Volley.newRequestQueue(requireContext())
        val pedido =
            JsonArrayRequest(com.android.volley.Request.Method.GET, url2, null, Response.Listener { response ->
                filaRequisicoes.stop()

                DadosOffline().gravarFile("3030" + id, response.toString(), view.context)

                rodar(response.toString(), view);

            }, Response.ErrorListener { error ->
                filaRequisicoes.stop()

                try {
                    rodar(DadosOffline().lerFile("3030" + id, requireContext()), view)


                } catch (e: Exception) {

                }

            })
        pedido.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        filaRequisicoes.add(pedido)
    }

    /**
     * Reads the first object's gifs name and the seven esfera values, then loads the named GIF
     * into both fish images. Each esfera value goes through toInt. A missing or non-numeric value
     * (optString gives "") throws before the GIF is loaded, so the fish only animate when all
     * seven values parse.
     */
    fun rodar(jsonString7: String, view: View) {

        try {
            val json = jsonString7

            val array = JSONArray(json)
            val a = array.getJSONObject(0)

            gifs = a.optString("gifs")
            esfera1 = a.optString("esfera1").toInt()
            esfera2 = a.optString("esfera2").toInt()
            esfera3 = a.optString("esfera3").toInt()
            esfera4 = a.optString("esfera4").toInt()
            esfera5 = a.optString("esfera5").toInt()
            esfera6 = a.optString("esfera6").toInt()
            esfera7 = a.optString("esfera7").toInt()
            val editor1 = view.findViewById<ImageView>(R.id.peixe)
            val editor2 = view.findViewById<ImageView>(R.id.peixe2)

            // getIdentifier returns 0 when no drawable with that name exists in the package.
            val gifImage1 = this.getResources().getIdentifier(gifs, "drawable", requireContext().packageName)

            Glide.with(requireContext()).asGif().load(gifImage1).into(editor1)
            Glide.with(requireContext()).asGif().load(gifImage1).into(editor2)


        } catch (e: Exception) {

        }
    }

    /**
     * Sets up the posts list: the scroll trigger, the first fetch and the layout manager. The
     * layout manager can be attached after myDatabase because the response is delivered later on
     * the main thread.
     */
    @SuppressLint("WrongConstant")
    fun loadingDados(view: View, id: String?){

        recyclerView = view.findViewById(R.id.myRecycle)
        progressver = view.findViewById(R.id.progressver)


        val mLayoutManager = LinearLayoutManager(context)

        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (positive dy) can trigger more loading.
                if (dy > 0) //check for scroll down
                {

                    var pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition()


                    // Fires only when the first visible position equals contarPosts - 3. With the
                    // default 100 that is position 97. contarPosts then becomes 125 and the next
                    // trigger is at 122. A fling that skips that exact position does not trigger.
                    if (pastVisiblesItems == contarPosts!! - 3) {

                        val con = contarPosts!! + 25
                        contarPosts = con

                        myDatabase(id)
                    }
                }
            }
        })
        myDatabase(id)

        mLayoutManager.reverseLayout = false
        mLayoutManager.stackFromEnd = false
        recyclerView!!.layoutManager = mLayoutManager

    }

    /**
     * Fetches the complete post list for the email. The URL has no page or limit, so each call
     * downloads everything. The response is cached in a file named by the email, and on failure
     * the cached copy is parsed instead.
     */
    @SuppressLint("WrongConstant")
    fun myDatabase(id: String?) {

        nomeFile = id

        val url2 = "http://webserver.example:8080/dashboard/php/openfire/recuperardadospostsperfil.php?email=$id"

        val filaRequisicoes = Volley.newRequestQueue(context)
        val pedido =
            JsonArrayRequest(com.android.volley.Request.Method.GET, url2, null, Response.Listener { response ->
                filaRequisicoes.stop()

                // The list view's context is used for writing the cache file.
                DadosOffline().gravarFile(nomeFile!!, response.toString(), recyclerView!!.context)

                rodar3(response.toString());

            }, Response.ErrorListener { error ->
                filaRequisicoes.stop()

                try {
                    rodar3(DadosOffline().lerFile(nomeFile!!, requireContext()))


                } catch (e: Exception) {

                }

            })
        pedido.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        filaRequisicoes.add(pedido)

    }

    /**
     * Builds posts by looping from 0 to contarPosts regardless of the array length. An index past
     * the end throws and is caught per item. With 40 posts and contarPosts at 100, that gives 40
     * items and 60 skipped indexes. With 300 posts, only the first 100 are built. A post whose
     * numeric fields fail toInt is dropped as well.
     */
    fun rodar3(jsonStr5: String) {

        try {
            val json = jsonStr5

            val array = JSONArray(json)
            val length: Int = array.length()
            listContents = ArrayList(length)

            val size: Int = array.length()
            var intSize = 0
            intSize = contarPosts!!

            // The loop bound is contarPosts, not size, so the list never holds more than
            // contarPosts items.
            for (i in 0 until intSize) {
                try {

                    val itemModel = ModelPosts()

                    itemModel.setEmail(array.getJSONObject(i).optString("email"))
                    itemModel.setNome(array.getJSONObject(i).optString("nome"))
                    itemModel.setFoto(array.getJSONObject(i).optString("foto"))
                    itemModel.setImagem(array.getJSONObject(i).optString("imagem"))
                    itemModel.setEmaildestinatario(array.getJSONObject(i).optString("emaildestinatario"))
                    itemModel.setMensagem(array.getJSONObject(i).optString("mensagem"))
                    itemModel.setEmojinlike(array.getJSONObject(i).optString("emojinlike").toInt())
                    itemModel.setEmojindislike(array.getJSONObject(i).optString("emojindislike").toInt())
                    itemModel.setEmojincoracao(array.getJSONObject(i).optString("emojincoracao").toInt())
                    itemModel.setEmojinzangado(array.getJSONObject(i).optString("emojinzangado").toInt())
                    itemModel.setEmojinrindo(array.getJSONObject(i).optString("emojinrindo").toInt())
                    itemModel.setEmojinolhocora(array.getJSONObject(i).optString("emojinolhocora").toInt())
                    itemModel.setComentarios(array.getJSONObject(i).optString("comentarios").toInt())
                    itemModel.setLikesotacoins(array.getJSONObject(i).optString("likesotacoins"))
                    itemModel.setId(array.getJSONObject(i).optString("id").toInt())
                    itemModel.setMinhafoto(array.getJSONObject(i).optString("minhafoto"))
                    itemModel.setMeunome(array.getJSONObject(i).optString("meunome"))
                    itemModel.setFonte(
                        if (array.getJSONObject(i).optString("fonte") != null) {
                            array.getJSONObject(i).optString("fonte")
                        } else {
                            "font/arial.ttf"
                        }
                    )
                    itemModel.setDescricao(array.getJSONObject(i).optString("descricao"))
                    itemModel.setAudio(array.getJSONObject(i).optString("audio"))
                    itemModel.setVideo(array.getJSONObject(i).optString("video"))
                    itemModel.setVideothumbnail(array.getJSONObject(i).optString("videothumbnail"))
                    itemModel.setCriado(array.getJSONObject(i).optString("criado"))
                    itemModel.setIdpost(array.getJSONObject(i).optString("idpost"))
                    itemModel.setMensagemcomparti(array.getJSONObject(i).optString("mensagemcomparti"))

                    (listContents as ArrayList<ModelPosts>).add(itemModel)

                } catch (ex: Exception) {

                }
            }
            if (contarPosts != null) {
                if (contarPosts!! < length) {
                } else {
                }
            }

        } catch (e: Exception) {

        }
        try {
            // If parsing failed on the first run, listContents is still null and the !! throws
            // here. The exception is caught, so the progress bar stays visible.
            mFeedAdapter = FeedsAdapter(listContents!!, requireContext())

            recyclerView!!.adapter = mFeedAdapter

            mFeedAdapter!!.notifyDataSetChanged()
            // The progress spinner is hidden only after an adapter has been set.
            progressver!!.visibility = View.GONE


        } catch (e: Exception) {

        }


    }


    /**
     * Shows the user's coin count. An empty array shows "0". Otherwise the otacoins text is shown
     * and also set as the progress of progressPontos, which ProgressBar clamps to its range. A
     * non-numeric value leaves the text set but skips the progress. Request errors change nothing
     * on screen, and the default retry policy applies.
     */
    fun pegarOtacoins(view: View, id: String?){
        val otacoins = view.findViewById<TextView>(R.id.pontos)

        val url2 = "http://webserver.example:8080/dashboard/php/openfire/recuperarotacoins.php?email=$id"
        val filaRequisicoes = Volley.newRequestQueue(context)
        val pedido =
            JsonArrayRequest(com.android.volley.Request.Method.GET, url2, null, Response.Listener { response ->
                filaRequisicoes.stop()
                val meuarray = response.toString()
                // The response is already a JSONArray and is re-parsed from its text.
                val array = JSONArray(meuarray)
                if (array.length() != 0) {
                    try {
                        val dados = array.getJSONObject(0)
                        val pontos = dados.optString("otacoins")
                        otacoins.text = pontos

                        val progress_bar = view.findViewById<ProgressBar>(R.id.progressPontos)
                        progress_bar.visibility = View.VISIBLE

                        progress_bar.progress = pontos.toInt()

                    } catch (e: Exception) {

                    }
                } else {
                    otacoins.text = "0"
                }


            }, Response.ErrorListener { error ->
                filaRequisicoes.stop()
            })
        filaRequisicoes.add(pedido)
    }

    /**
     * Generic fetcher for the profile data. The response is cached under "9090" plus the id, and
     * that copy feeds rodar2 when the request fails. The outer try also absorbs errors while
     * building the request.
     */
    @SuppressLint("WrongConstant")
    fun httGet(url: String?, id: String?, view: View) {
        try {

            val Fila = Volley.newRequestQueue(context)
            val Requisicao =
                JsonArrayRequest(com.android.volley.Request.Method.GET, url, null, Response.Listener { response ->
                    Fila.stop()

                    DadosOffline().gravarFile("9090" + id, response.toString(), view.context)


                    rodar2(response.toString(), view);

                }, Response.ErrorListener { error ->
                    Fila.stop()
                    try {
                        rodar2(DadosOffline().lerFile("9090" + id, requireContext()), view)


                    } catch (e: Exception) {

                    }

                })
            Requisicao.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            Fila.add(Requisicao)

        } catch (e: Exception) {
        }
    }

    /**
     * Takes pontos, visitas and descricao from the first element. It fills the description and the
     * "<visitas> <label>" text, then passes the points to meusPontos. A non-numeric pontos throws
     * at toLong after the two texts are set, so only the points section is missing.
     */
    fun rodar2(jsonString66: String, view: View) {

        try {
            val json = jsonString66

            val array = JSONArray(json)

            val dados = array.getJSONObject(0)

            val pontos = dados.optString("pontos")
            val visitas = dados.optString("visitas")
            val descricao = dados.optString("descricao")

            view.findViewById<EmojiconTextView>(R.id.descricao).text = descricao
            view.findViewById<TextView>(R.id.visitarPerfil).text = "$visitas ${getString(R.string.visitas)}"
            meusPontos(pontos.toLong(), view)


        } catch (e: Exception) {

        }
    }

    /**
     * Shows the points and a level equal to points / 100000 with integer division. For example,
     * 2,550,000 points gives level 25. From 1,000,000,000 points (level 10000), the crystal icon
     * is shown too. The level text is computed the same way in both branches.
     */
    fun meusPontos(pontosvariado: Long?, view: View) {
        val nome2 = view.findViewById<LinearLayout>(R.id.nome2)
        val crischat = view.findViewById<ImageView>(R.id.cristal2)
        nome2.visibility = View.VISIBLE


        val textViewnivel = view.findViewById<EmojiconTextView>(R.id.nivel)

        val mypontos = view.findViewById<EmojiconTextView>(R.id.mypontos)
        mypontos.text = getString(R.string.pontos) + ": " + pontosvariado

        crischat.visibility = View.GONE

        // The caller always passes a parsed Long, so the !! does not fail on that path.
        if (pontosvariado!! >= 1000000000) {
            textViewnivel.text = getString(R.string.superu) + " " + pontosvariado / 100000

            crischat.visibility = View.VISIBLE
        } else {

            textViewnivel.text = getString(R.string.superu) + " " + pontosvariado / 100000
        }
    }

    /**
     * Builds the profile-data URL for the email and leaves fetching, caching and display to
     * httGet.
     */
    fun pegarDadosValor(id: String?, view: View) {


        val url2 = "http://webserver.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=$id"

        httGet(url2, id, view)


    }

    /**
     * Opens a color picker that starts at RGB 151, 241, 114. The fragment's context is its host
     * activity, so the cast holds while attached. The OK button is looked up after show(), because
     * the dialog's views are created when it is first shown.
     */
    fun selecionarCor(relativeLayout: RelativeLayout){
        cp = ColorPicker(
            requireContext() as Activity?, 151, 241, 114
        )

        /* Show color picker dialog */
        cp!!.show()

        /* On Click listener for the dialog, when the user select the color */

        /* Once the user pick the color, set it as the layout background and save it */
        val okColor =
            cp!!.findViewById<Button>(R.id.okColorButton)
        // Masking with 0xFFFFFF drops the alpha byte, and %06X writes six hex digits: 0xFF97F172
        // becomes "#97F172". The same string colors the layout and is saved to the FundoPeixe
        // store that onCreateView reads at start.
        okColor.setOnClickListener {
            relativeLayout.setBackgroundColor(
                Color.parseColor(
                    String.format(
                        "#%06X",
                        0xFFFFFF and cp!!.getColor()
                    )
                )
            )
            peixeFundo!!.salvarMensagemPreferencia(
                String.format(
                    "#%06X",
                    0xFFFFFF and cp!!.getColor()
                )
            )
            cp!!.dismiss()
        }

    }

    /**
     * Stores the section number in the fragment's arguments.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        @JvmStatic
        fun newInstance(sectionNumber: Int): PerfilPage {
            val fragment = PerfilPage()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Adapter for the visitor avatars. Tapping one plays a short sound, then opens PerfilDialogo
     * with the visitor's photo, name and email. On API 21 and later this uses a shared-element
     * transition; on older versions an options dialog is shown instead.
     */
    inner class RecipeAdapter5(private var dataSet: List<ModelPosts>?) :
        RecyclerView.Adapter<RecipeAdapter5.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecipeAdapter5.ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.modelvisualizadores, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val bigModel3 =  dataSet!![position]
            viewHolder.foto.setOnClickListener {

                // MediaPlayer.create returns null when it cannot prepare the sound, and the !!
                // then throws. The player is released when playback completes.
                var mMediaPlayer: MediaPlayer? = MediaPlayer.create(requireContext(), R.raw.double_pop2)
                mMediaPlayer!!.start() // no need to call prepare(); create() does that for you

                //when the sound has finished playing, release the MediaPlayer resources to save memory
                mMediaPlayer.setOnCompletionListener { mp ->
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }

                val it2 = Intent(requireContext(), PerfilDialogo::class.java)
                it2.putExtra("foto", bigModel3.foto)

                it2.putExtra("nome", bigModel3.nome)

                it2.putExtra("email", bigModel3.email)

                it2.putExtra("activities", "posts")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The tapped avatar is the shared element, under the transition name
                    // "transition".
                    val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), it, "transition")
                    requireContext().startActivity(it2, options.toBundle())
                } else {

                    // Pre-Lollipop dialog. The negative button saves the visitor as the other user
                    // and opens the private chat. The neutral button sends a friend request.
                    AlertDialog.Builder(requireContext(), AlertDialog.THEME_HOLO_DARK).setTitle(getString(R.string.alerta2))
                        .setMessage(getString(R.string.aviso2))
                        .setCancelable(true).setNegativeButton(getString(R.string.chat_privado)) { dialog, which ->

                            DadosBase(requireContext()).salvarDadosOutroUsuario(bigModel3.email, bigModel3.nome, bigModel3.foto)

                            startActivity(Intent(requireContext(), ChatPrivadoMqtt::class.java))

                        }
                        .setNeutralButton("${getString(R.string.adda)} ${getString(R.string.amigos)}") { dialog, which ->
                            val meuemail = DadosBase(requireContext()).myDados("email")
                            // Form-style body with the visitor's name and photo, the user's own
                            // email as email, and the visitor's email as emailoutro.
                            val adda = "nome=${bigModel3.nome}&foto=${bigModel3.foto}&email=${meuemail}&emailoutro=${bigModel3.email}"
                            WebViewPostGet().Post_Get(
                                adda,
                                "http://webserver.example:8080/dashboard/php/openfire/addamigos.php",
                                requireContext()
                            )


                            // The toast is shown right after the request is handed to
                            // WebViewPostGet, without waiting for a result.
                            Toast.makeText(requireContext(), getString(R.string.adicionado3), Toast.LENGTH_LONG).show()

                        }

                        .setPositiveButton(
                            getString(R.string.myperfil)
                        ) { dialog, id ->
                            val meuperfil = Intent(requireContext(), DetailActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                        }.create().show()
                }


            }
            // Loads the avatar at 100x100, with a loading placeholder and the default profile
            // drawable on error.
            Glide.with(requireContext())
                .load(bigModel3.foto) // image url
                .placeholder(R.drawable.loading) // any placeholder to load at start
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(100, 100) // resizing
                .error(R.drawable.perfil)  // Drawable to show, if it encounters some errors to load the Image
                .into(viewHolder.foto)

        }

        /**
         * dataSet is never null here, because the adapter is only built from a non-null list in
         * auxiliares.
         */
        override fun getItemCount(): Int {
            return dataSet!!.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val foto: RoundedImageView

            init {
                foto = v.findViewById<RoundedImageView>(R.id.visualizadores)

            }

        }
    }



}
