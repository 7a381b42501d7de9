/*
 * Builds the home screen: a vertical feed of posts, a row of stories and a count of other users
 * who are online, each filled by its own Volley GET request. onCreateView wires the views, shows
 * any cached posts file at once, then starts all three loaders and starts them again on
 * pull-to-refresh. Post and story responses are written to local files through DadosOffline and
 * parsed by rodar and rodar2 into ModelPosts lists, which replace the adapters whole. rodar22 only
 * updates a counter. Paging raises the shared Variaveis.contarPosts by 100 and fetches the whole,
 * larger list again.
 */
package com.peltefen.cashmanager.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.ModelPerfil
import com.peltefen.cashmanager.integrar.ModelPosts
import com.peltefen.cashmanager.integrar.Variaveis
import com.peltefen.cashmanager.integrar.stories.AddStore
import com.peltefen.cashmanager.integrar.stories.VisualizarStore

import java.io.File
import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Fragment holding the feed state; every load replaces its adapter and lists rather than appending
 * to them.
 */
class InicioActivity : Fragment() {
    /**
     * Reassigned by rodar on every load. The scroll listener reads its itemCount through !!, so it
     * must be non-null before the user scrolls the feed.
     */
    var mFeedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Rebuilt from scratch by each rodar call and handed to a new FeedsAdapter.
     */
    var listContents: MutableList<ModelPosts>? = null
    /**
     * Stories list, rebuilt by each rodar2 call; its indices are the positions passed to
     * VisualizarStore.
     */
    private var informations: MutableList<ModelPosts>? = null
    /**
     * Running count of other users marked online; rodar22 resets it to zero at the start of each
     * pass.
     */
    private var contarUsers = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout, sets which toolbar controls are visible, and attaches the click, scroll
     * and refresh listeners. It then shows cached posts and starts the three network loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.activity_main1, container, false)
        val swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        val myRecycleView = rootView.findViewById<RecyclerView>(R.id.myRecycleView)

        val carregarmais = rootView.findViewById<ProgressBar>(R.id.progresso2)
        rootView.findViewById<AppBarLayout>(R.id.appbar).setVisibility(View.VISIBLE)
        rootView.findViewById<FloatingActionButton>(R.id.botaoadd).setVisibility(View.GONE)

        val addstore = rootView.findViewById<ImageView>(R.id.addstore)
        val menuver = rootView.findViewById<ImageView>(R.id.menuver)
        addstore.setVisibility(View.VISIBLE)
        menuver.setVisibility(View.GONE)
        // Each tap creates a new MediaPlayer for the pop sound and releases it when playback ends.
        // AddStore opens straight away without waiting for the sound to finish.
        addstore.setOnClickListener{

            var mediaPlayer: MediaPlayer? = MediaPlayer.create(
                context,
                R.raw.double_pop2
            )
                mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener {
                mediaPlayer!!.release()
                mediaPlayer = null

            }

            startActivity(Intent(context, AddStore::class.java))
        }

        val outrosbotoes = rootView.findViewById<LinearLayout>(R.id.outrosbotoes)
        outrosbotoes.startAnimation(AnimationUtils.loadAnimation(context, R.anim.perfil2))
        outrosbotoes.setVisibility(View.VISIBLE)

        // Tapping the animated button row opens UsuariosListaOline.
        outrosbotoes.setOnClickListener{
            startActivity(Intent(context, UsuariosListaOline::class.java))
        }



        addstore.startAnimation(AnimationUtils.loadAnimation(context, R.anim.perfil2))
        val myToolbar = rootView.findViewById<LinearLayout>(R.id.myToolbar)
        myToolbar.setVisibility(View.VISIBLE)
        // The same manager is the feed's layout and also the source of the last fully visible
        // position read inside the scroll listener.
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) //check for scroll down
                {
                    // reached the last loaded post: load 100 more
                    if(mLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == mFeedAdapter!!.itemCount){
                        // Raising the limit makes the next request return the whole larger list,
                        // not just the next page. For example, 100 becomes 200 and myDatabase
                        // fetches 200 posts, then rodar rebuilds the adapter.
                        Variaveis.contarPosts = Variaveis.contarPosts!! + 100
                       myDatabase(requireContext(), recyclerView,carregarmais)


                    }
                }
            }
        })
        // Items are laid out top to bottom, in the order the server returns them, starting from
        // the first item.
        mLayoutManager.reverseLayout = false
        mLayoutManager.stackFromEnd = false
        recyclerView.layoutManager = mLayoutManager

        try {
            // Posts from the last successful fetch are shown at once, so the feed is not empty
            // while the request runs. Any read or parse error is swallowed and the screen waits
            // for the network.
            val caminho11 = File(requireContext().filesDir.toString() + "/" + "postes.json")
            if (caminho11.exists()) {
                rodar(DadosOffline().lerFile("postes", requireContext()), recyclerView, requireContext())
                carregarmais.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }


        // The three loaders each use their own queue, so their responses can arrive in any order.
        pegarValorDados(rootView)
        myDatabase2(myRecycleView)
        myDatabase(requireContext(), recyclerView,carregarmais)



        swipeRefreshLayout.setOnRefreshListener {
            // The coroutine is not tied to the fragment's lifecycle. activity?. skips the UI work
            // if the fragment has been detached when the 4-second wait ends.
            GlobalScope.launch { // launch a new coroutine in background
                delay(4000) // non-blocking delay for 4 seconds (default time unit is ms)
                activity?.runOnUiThread { //Aqui do seu nó principal que poderá mudar a interface

                    // Reruns the same three loads as the first display, then hides the refresh
                    // spinner. The spinner does not wait for the requests to finish.
                    pegarValorDados(rootView)
                    myDatabase2(myRecycleView)
                    myDatabase(requireContext(), recyclerView,carregarmais)
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        return rootView
    }

    /**
     * Fetches up to Variaveis.contarPosts posts. On success it caches the response under "postes",
     * renders it through rodar and hides the progress bar. On error it only hides the bar and
     * leaves the feed as it was.
     */
    fun myDatabase(context: Context, recyclerView:RecyclerView, progressBar:ProgressBar){
        var url: String? =
            "http://backend.example:8080/dashboard/php/openfire/recuperardadosposts.php?limite=" + Variaveis.contarPosts
        // A new RequestQueue is made per call and stopped in both listeners, so nothing stays
        // queued after its single request.
        val queue = Volley.newRequestQueue(context)
        val objectRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            queue.stop()
            // The raw response is cached before parsing, so the file keeps the server text even if
            // rodar later drops entries from it.
            DadosOffline().gravarFile("postes", response.toString(),context )
            rodar(response.toString(), recyclerView,context)
            progressBar.setVisibility(View.GONE)

        }, Response.ErrorListener { error ->
            queue.stop()
            progressBar.setVisibility(View.GONE)
        })
        // Each attempt times out after 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        objectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        queue.add(objectRequest)
    }

    /**
     * Parses a JSON array of posts into ModelPosts, scrolls the feed to the newest batch and
     * installs a new FeedsAdapter. It is used both for the cached file and for fresh responses.
     */
    fun rodar(dados: String, recyclerView: RecyclerView, context: Context) {
        try {
            val jsonArray = JSONArray(dados)
            listContents = ArrayList<ModelPosts>(1)
            val tamanho = jsonArray.length()
            // The loop runs up to the requested limit, not the array length. Indices past the end
            // make getJSONObject throw, and the inner catch swallows that, so a shorter response
            // just adds fewer posts.
            for (i in 0 until Variaveis.contarPosts!!) {
                try {
                    val modelPosts = ModelPosts()
                    modelPosts.email = jsonArray.getJSONObject(i).optString("email")
                    modelPosts.video = jsonArray.getJSONObject(i).optString("video")
                    // Entries whose email is empty or the text "null" are left out of the list.
                    if (modelPosts.email != null && modelPosts.email!="" && modelPosts.email.toString() != "null" ) {
                        modelPosts.nome = jsonArray.getJSONObject(i).optString("nome")
                        modelPosts.foto = jsonArray.getJSONObject(i).optString("foto")
                        modelPosts.imagem = jsonArray.getJSONObject(i).optString("imagem")
                        modelPosts.emaildestinatario =
                            jsonArray.getJSONObject(i).optString("emaildestinatario")
                        modelPosts.mensagem = jsonArray.getJSONObject(i).optString("mensagem")
                        // Integer.parseInt throws on a missing or non-numeric count. The inner
                        // catch then drops the whole post, not just this field; the same holds for
                        // comentarios and id below.
                        modelPosts.setEmojinlike(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojinlike")
                            )
                        )
                        modelPosts.setEmojindislike(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojindislike")
                            )
                        )
                        modelPosts.setEmojincoracao(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojincoracao")
                            )
                        )
                        modelPosts.setEmojinzangado(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojinzangado")
                            )
                        )
                        modelPosts.setEmojinrindo(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojinrindo")
                            )
                        )
                        modelPosts.setEmojinolhocora(
                            Integer.parseInt(
                                jsonArray.getJSONObject(i)
                                    .optString("emojinolhocora")
                            )
                        )
                        modelPosts.comentarios =
                            jsonArray.getJSONObject(i).optString("comentarios").toInt()
                        modelPosts.id = jsonArray.getJSONObject(i).optString("id").toInt()
                        modelPosts.setMinhafoto(jsonArray.getJSONObject(i).optString("minhafoto"))
                        modelPosts.setLikesotacoins(
                            jsonArray.getJSONObject(i).optString("likesotacoins")
                        )
                        modelPosts.meunome = jsonArray.getJSONObject(i).optString("meunome")
                        modelPosts.fonte =
                            if (jsonArray.getJSONObject(i).optString("fonte") != null) jsonArray.getJSONObject(
                                i
                            ).optString(
                                "fonte"
                            ) else "font/arial.ttf"
                        modelPosts.setAudio(jsonArray.getJSONObject(i).optString("audio"))
                        modelPosts.setVideothumbnail(
                            jsonArray.getJSONObject(i).optString("videothumbnail")
                        )
                        modelPosts.criado = jsonArray.getJSONObject(i).optString("criado")
                        modelPosts.setIdpost(jsonArray.getJSONObject(i).optString("idpost"))
                        modelPosts.mensagemcomparti =
                            jsonArray.getJSONObject(i).optString("mensagemcomparti")
                        modelPosts.setAds(jsonArray.getJSONObject(i).optString("ads"))
                        modelPosts.setDescricao(jsonArray.getJSONObject(i).optString("descricao"))

                        listContents!!.add(modelPosts)
                    }
                } catch (ignored: Exception) {
                }
            }
            // Jumps to the first item of the latest batch. With a limit of 300 it scrolls to
            // position 200; with a limit of exactly 100 it goes to the top.
            if (Variaveis.contarPosts != 100) {

              recyclerView.scrollToPosition(Variaveis.contarPosts!! -100)
            } else {
                recyclerView.scrollToPosition(0)
            }
        } catch (ignored: Exception) {
        }
        try {
            // A fresh adapter is built on every call. If listContents is null because the outer
            // parse failed, the !! throws and the catch keeps the previous adapter.
            mFeedAdapter = FeedsAdapter(listContents!!, context)
            recyclerView.adapter = mFeedAdapter
            mFeedAdapter!!.notifyDataSetChanged()
        } catch (igonre: Exception) {
        }
    }

    /**
     * Requests the user list with an empty name parameter and passes the response to rodar22 to
     * update the online counter.
     */
    fun pegarValorDados(view: View) {
        var url: String? = "http://backend.example:8080/dashboard/php/openfire/recuperarusuariobusca2.php?nome="
        val queue = Volley.newRequestQueue(context)
        val objectRequest = JsonArrayRequest(Request.Method.GET, url, null, Response.Listener { response ->
            queue.stop()
            rodar22(response.toString(), view)

        }, Response.ErrorListener { error ->
            queue.stop()
            try {
                val dadosOffline = DadosOffline()
                dadosOffline.lerFile("usuarios", requireContext())
            } catch (e: Exception) {
            }
        })
        objectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        queue.add(objectRequest)
    }

    /**
     * Counts the users in the response who are online and are not the current user, and writes the
     * running total into the pessoas TextView.
     */
    fun rodar22(dados: String, view: View) {
        // The current user's email, read from DadosBase, is what gets excluded from the count.
        val uuid = DadosBase(view.context).myDados("email")

        contarUsers = 0
        // Showing 0 first means a refresh that finds nobody online still clears the old number.
        view.findViewById<TextView>(R.id.pessoas).setText(contarUsers.toString())
        val jsonArray = JSONArray(dados)

        val loopUntil = jsonArray.length()
        var index = 0
        while (index < loopUntil) {
            val jsonObject: JSONObject = jsonArray.getJSONObject(index)
            try {
                val modelPerfil2 = ModelPerfil()
                modelPerfil2.setEmail(jsonObject.optString("email"))
                // The "modo" value is stored through setPontos and compared with "online". For
                // example, three online entries, one of them the current user, give a count of 2.
                modelPerfil2.setPontos(jsonObject.optString("modo"))
                if (modelPerfil2.getEmail() != uuid && modelPerfil2.getPontos() == "online") {
                    contarUsers = contarUsers!! + 1
                    view.findViewById<TextView>(R.id.pessoas)
                        .setText(contarUsers.toString())
                }
            } catch (e: Exception) {
            }
            ++index
        }
    }


/**
 * Fetches up to 30 stories. On success it renders them and caches the response under "stories". On
 * error it falls back to the cached stories file if one exists.
 */
fun myDatabase2(recyclerView:RecyclerView){

    var url1: String? = "http://backend.example:8080/dashboard/php/openfire/recuperardadosstores.php?limite=30"
    val queue = Volley.newRequestQueue(context)
    val objectRequest = JsonArrayRequest(Request.Method.GET, url1, null, { response ->
        queue.stop()

        // The response is rendered first and cached second; a later failed request reads this
        // cache.
        rodar2(response.toString(),recyclerView)
        DadosOffline().gravarFile("stories", response.toString(), recyclerView.context)


    }, { error ->
        queue.stop()
        // Without a cache file the stories row keeps whatever adapter it already had.
        try {
            val caminho = File(requireContext().filesDir.toString() + "/" + "stories.json")
            if (caminho.exists()) {
                rodar2(DadosOffline().lerFile("stories", requireContext()),recyclerView)
            }
        } catch (igonre: Exception) {
        }
    })
    objectRequest.retryPolicy = DefaultRetryPolicy(
        10000,
        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )
    queue.add(objectRequest)

}


/**
 * Parses the stories JSON into ModelPosts and sets a new RecipeAdapterStatus on the row. Any
 * failure in the outer parse leaves the old adapter in place.
 */
fun rodar2(dados:String,recyclerView:RecyclerView) {
    try {
        val jsonArray = JSONArray(dados)
        informations = ArrayList<ModelPosts>(1)
        val tamanho = jsonArray.length()
        for (i in 0 until tamanho) {
            try {
                val modelPosts = ModelPosts()
                modelPosts.setEmail(jsonArray.getJSONObject(i).optString("email"))
                // A story is kept only if its email is non-empty and is not the text "null".
                if (modelPosts.getEmail() != null && modelPosts.getEmail()
                        .equals("") == false && modelPosts.getEmail()!!.length != 0 && modelPosts.getEmail()
                        .toString() != "null"
                ) {
                    modelPosts.setNome(jsonArray.getJSONObject(i).optString("nome"))
                    modelPosts.setFoto(jsonArray.getJSONObject(i).optString("foto"))
                    modelPosts.setImagem(jsonArray.getJSONObject(i).optString("imagem"))
                    modelPosts.setEmail(jsonArray.getJSONObject(i).optString("email"))
                    modelPosts.setMensagem(jsonArray.getJSONObject(i).optString("mensagem"))
                    // A non-numeric id throws here, and the catch drops that story.
                    modelPosts.setId(jsonArray.getJSONObject(i).optString("id").toInt())
                    modelPosts.setAudio(jsonArray.getJSONObject(i).optString("audio"))
                    modelPosts.setComentarios2(jsonArray.getJSONObject(i).optString("comentarios"))
                    modelPosts.setLikes(jsonArray.getJSONObject(i).optString("likes"))
                    modelPosts.setVideo(jsonArray.getJSONObject(i).optString("video"))
                    modelPosts.setVisualizados(jsonArray.getJSONObject(i).optString("visualizados"))

                    informations!!.add(modelPosts)
                }
            } catch (ignored: Exception) {
            }
        }
        // Adapter positions are indices into this filtered list, not into the raw JSON array.
        val adapter = RecipeAdapterStatus(informations)
        recyclerView.setAdapter(adapter)
    } catch (g: Exception) {
    }
}


/**
 * Binds each story to a round photo with a random border colour and a likes counter. Tapping a
 * story opens it in VisualizarStore.
 */
inner class RecipeAdapterStatus(private var dataSet: List<ModelPosts?>?) :
RecyclerView.Adapter<RecipeAdapterStatus.ViewHolder>() {
/**
 * Provide a reference to the type of views that you are using (custom ViewHolder)
 */
inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val quadro: RelativeLayout
    val foto: RoundedImageView
    val contar: Button

    /**
     * Looks up the three child views once per holder, so binding does not repeat findViewById.
     */
    init {

        quadro = v.findViewById(R.id.quadro)
        foto = v.findViewById(R.id.foto)
        contar = v.findViewById(R.id.contar)


    }
}

/**
 * Each row is inflated from para_status without attaching it to the parent; the RecyclerView
 * attaches it itself.
 */
override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
    val v: View = LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.para_status, viewGroup, false)
    return ViewHolder(v)
}

/**
 * Sets the likes badge, the tap handler, the border colour and the photo for one story.
 */
override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    var value = dataSet!![position]
    // The likes field is treated as a JSON array, and its length is the badge number. For example,
    // a three-element array shows 3. An empty likes value hides the badge.
    if (value!!.getLikes() != null && value!!.getLikes() != "") {
        try {
            val jsonArray1 = JSONArray(value!!.getLikes())
            viewHolder.contar.setText(jsonArray1.length().toString())
            viewHolder.contar.setVisibility(View.VISIBLE)
        } catch (ignored: Exception) {
        }
    } else {
        viewHolder.contar.setVisibility(View.GONE)
    }
    viewHolder.quadro.setOnClickListener {
        var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
        mediaPlayer!!.start()


        mediaPlayer!!.setOnCompletionListener {
            mediaPlayer!!.release()
            mediaPlayer = null

        }
        // Hands the tapped position to VisualizarStore through its static field before starting
        // the activity.
        VisualizarStore.paracontarStrory = position
        startActivity(Intent(context, VisualizarStore::class.java))
    }



    // random hex color for the story border
    val caracteres = JSONArray("[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]")
    val rand = Random()

    // Six random picks from the sixteen hex characters form an RRGGBB string, such as "3fa09c",
    // which parseColor accepts with the # prefix. A new colour is drawn on every bind, so it
    // changes when a row is rebound.
    val corBorda = ""+caracteres.get(rand.nextInt(caracteres.length())) + caracteres.get(rand.nextInt(caracteres.length())) + caracteres.get(rand.nextInt(caracteres.length())) + caracteres.get(rand.nextInt(caracteres.length())) + caracteres.get(
        rand.nextInt(caracteres.length())) + caracteres.get(rand.nextInt(caracteres.length()))



    viewHolder.foto.setBorderColor(Color.parseColor("#" + corBorda))
    // Glide loads the story owner's photo at 100 by 100 pixels with ARGB_8888 decoding, and shows
    // the perfil drawable if loading fails.
    Glide.with(requireContext())
        .load(value!!.getFoto())
        .format(DecodeFormat.PREFER_ARGB_8888)
        .override(100, 100)
        .error(R.drawable.perfil)
        .into(viewHolder.foto)

}

/**
 * Row count is the size of the filtered list given to the constructor.
 */
override fun getItemCount(): Int {
    return dataSet!!.size
}

}


    /**
     * Factory for building the fragment with its arguments set.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        @JvmStatic
        fun newInstance( sectionNumber: Int): InicioActivity {
            val fragment = InicioActivity()
            val args = Bundle()
            args.putInt(InicioActivity.ARG_SECTION_NUMBER, sectionNumber)
            fragment.setArguments(args)
            return fragment
        }
    }

}
