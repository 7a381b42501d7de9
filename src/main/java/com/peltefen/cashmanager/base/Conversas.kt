/*
 * Shows the signed-in user's list of chat conversations and opens a private chat when a row is
 * tapped. onCreateView wires the buttons, the swipe refresh and a socket listener, then calls
 * pegarValorDados. pegarValorDados first renders the local conversas.json copy, then fetches the
 * server's JSON array, caches it and renders it again through rodar. rodar turns the array into
 * OnlinesLista items and installs a fresh UsuariosAdapter. The adapter binds each row, fetches a
 * missing name or photo from the profile endpoint, posts a read status before opening a chat, and
 * deletes a conversation from the trash icon.
 */
package com.peltefen.cashmanager.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.github.nkzawa.emitter.Emitter
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.ChatPrivadoMqtt
import com.peltefen.cashmanager.integrar.ChatPublicoMqtt
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.DetailActivity
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.OnlinesLista
import com.peltefen.cashmanager.integrar.WebViewPostGet
import com.peltefen.cashmanager.salvos.Pontos

import io.github.rockerhieu.emojicon.EmojiconTextView

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException

/**
 * The view fields below are null until onCreateView runs, and the listeners and onResume read them
 * through !! or a null guard.
 */
class Conversas : Fragment() {
    var progresso: ProgressBar? = null
    /**
     * rodar replaces this with a new list on every call and hands the same reference to the
     * adapter, so removals in the adapter's dataSet also change this list.
     */
    var listContents: MutableList<OnlinesLista>? = null
    var root: View? = null
    var recyclerView: RecyclerView? = null
    /**
     * Kept as a field so onDestroyView can pass the exact same listener instance to off(). A newly
     * built lambda would not match the registered one and would stay subscribed.
     */
    private var aviso: Emitter.Listener? = null

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ):View? {
        // Every later lookup uses root!!, so all views must be looked up after this inflate.
        root = inflater.inflate(R.layout.activity_main2, container, false)

        val entrarchat1 = root!!.findViewById<Button>(R.id.bucarOnline)
        entrarchat1.setOnClickListener {
            startActivity(Intent(context, UsuariosListaOline::class.java))
        }
        val chatpub = root!!.findViewById<Button>(R.id.chatpub)
        chatpub.setOnClickListener {
            // The group id is set on ChatPublicoMqtt before startActivity, so this assignment must
            // stay ahead of the launch.
            ChatPublicoMqtt.idGrupo = "otaku_animes"
            startActivity(Intent(context, ChatPublicoMqtt::class.java))
        }
        recyclerView = root!!.findViewById(R.id.recyclerView)
        progresso=root!!.findViewById(R.id.progresso2)
        val linearLayoutManager = LinearLayoutManager(context)
        // With both flags false, item 0 is drawn at the top and the list starts scrolled to its
        // head.
        linearLayoutManager.reverseLayout = false
        linearLayoutManager.stackFromEnd = false
        recyclerView!!.layoutManager = linearLayoutManager



        val swipe = root!!.findViewById<SwipeRefreshLayout>(R.id.swipe)
        // A pull reloads the data, but a fixed 4-second timer stops the spinner, not the request's
        // completion. A fast reply leaves it spinning until the timer ends, and a slow one lets it
        // stop before the rows change.
        swipe.setOnRefreshListener {
            pegarValorDados(requireContext(), root!!,  recyclerView!!,progresso!!)
            GlobalScope.launch {
                delay(4000)
                // activity is null once the fragment is detached, and then the spinner is left
                // untouched.
                activity?.runOnUiThread{
                    swipe.isRefreshing = false // Stop animation (after 4 seconds)
                }
            }
        }
        // On each socket event the listener waits 3 seconds and then reloads on the main thread.
        // runOnUiThread is needed because pegarValorDados changes views, and the delay runs inside
        // a coroutine so the socket's thread is not blocked.
        aviso = Emitter.Listener { args ->
            GlobalScope.launch {
                delay(3000)
                activity?.runOnUiThread{
                    pegarValorDados(requireContext(), root!!,  recyclerView!!,progresso!!)
                }
            }
        }
        // The event name is "noti" followed by the user's email, so each account listens on its
        // own channel. If socketprivado is null, no listener is registered.
        MyApplication.socketprivado?.on("noti" + DadosBase(requireContext()).myDados("email"), aviso)
        pegarValorDados(requireContext(), root!!,  recyclerView!!,progresso!!)
        return root
    }

    override fun onDestroyView() {
        // The name must be built exactly as in onCreateView, and aviso must be the same instance,
        // or off() removes nothing.
        MyApplication.socketprivado?.off("noti" + DadosBase(requireContext()).myDados("email"), aviso)
        super.onDestroyView()
    }

    override fun onResume() {
        // The guard keeps this from running before onCreateView has set the views. On first
        // display the data loads twice, once from onCreateView and once here.
        if(root!=null&&recyclerView!=null&&progresso != null){
            pegarValorDados(requireContext(), root!!,  recyclerView!!,progresso!!)
        }
        super.onResume()


    }


    // Shows the offline copy first, then refreshes it from the server
    fun pegarValorDados(context:Context, view:View, recyclerView: RecyclerView,progresso:ProgressBar) {


        // vermensa is the empty-state panel. It is shown when there are no conversations and
        // hidden when rows exist.
        val vermensa =view.findViewById<LinearLayout>(R.id.vermensa)
try {
    // The cache file is looked up directly in filesDir, while DadosOffline reads and writes it by
    // the bare name "conversas".
    val pegarfile = File("${context.filesDir}/conversas.json")


    val pegar = pegarfile.exists()
    Log.e("PEGARFILE", pegar.toString())
    if (pegar) {


        // If the cached text is not a JSON array, rodar throws. The catch below only logs it, so
        // vermensa and the old adapter stay as they were.
        rodar(DadosOffline().lerFile("conversas", requireContext()), context, recyclerView,progresso)
        vermensa.visibility = View.GONE


    } else {



        vermensa.visibility = View.VISIBLE


        // With no cache, rendering "[]" still installs an empty adapter and hides the progress
        // bar. The network request below therefore never starts with a visible spinner.
        rodar("[]", context, recyclerView,progresso)

    }
}catch (e:Exception){
    Log.e("PEGARFILE", e.toString())
}
        // The email is appended without URL encoding, so it is sent as it is stored.
        val url = "http://servidor.example:8080/dashboard/php/openfire/recuperarconversas.php?email=" + DadosBase(
            context
        ).myDados("email")
        // A new queue is made for each load, and both callbacks stop it once the single request
        // finishes.
        val requestQueue = Volley.newRequestQueue(context)
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET, url, null,
            { response ->
                requestQueue.stop()
                // An empty JSONArray prints as "[]", so both tests describe the same case.
                if (response.length() == 0 || response.toString() == "[]") {
                    view.findViewById<LinearLayout>(R.id.vermensa).visibility = View.VISIBLE
                }else{
                    view.findViewById<LinearLayout>(R.id.vermensa).visibility = View.GONE

                }

                // The reply is cached before it is shown, so the next cold start first displays
                // this data.
                DadosOffline().gravarFile("conversas", response.toString(), context)
                rodar(response.toString(), context, recyclerView, progresso)

            }, { error ->
                requestQueue.stop()
                Log.e("LALALALA26", error.toString())
                try {
                    // On a network failure the cache is read again. If there is no file, only the
                    // empty-state panel is shown, and the adapter set earlier from "[]" remains.
                    val pegarfile = File("${context.filesDir}/conversas.json")


                    val pegar = pegarfile.exists()
                    if (pegar) {
                        view.findViewById<LinearLayout>(R.id.vermensa).visibility = View.GONE

                        rodar(DadosOffline().lerFile("conversas", requireContext()), context, recyclerView,progresso)




                    } else {

                        view.findViewById<LinearLayout>(R.id.vermensa).visibility = View.VISIBLE



                    }

                } catch (e: Exception) {
                    // This runs only if the fallback itself throws, so that a failed cache parse
                    // does not leave the spinner showing.
                    progresso.visibility = View.GONE
                }

            })

        // The second attempt's timeout grows by timeout × multiplier, giving 10 s and then 20 s.
        // The error callback can therefore arrive after about 30 s.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            10000, // tempo de espera em milissegundos para a tentativa de conexão
            1, // número de tentativas automáticas que você deseja fazer antes de desistir da solicitação
            1f // fator de multiplicação do tempo de espera entre tentativas
        )


        requestQueue.add(jsonObjectRequest)

    }

    fun  rodar(jsonString6:String,context: Context,
               recyclerView: RecyclerView,progresso:ProgressBar){


        // The argument must be a JSON array text. Otherwise JSONArray throws out of rodar to the
        // caller.
        val jsonObject = JSONArray(jsonString6)

        val size = jsonObject.length()

        Log.e("EMAIL2", size.toString())

        // A new list is made each time, so an adapter made by an earlier call keeps its own older
        // list.
        listContents = ArrayList(size)

        for (i in 0 until size) {
            val itemObject = jsonObject.getJSONObject(i)


             // optString never throws on a missing key and returns "". A JSON null becomes the
             // text "null", which is why the adapter compares usuario and imagemPerfil with
             // "null".
             try {
                val data = OnlinesLista()
                 data.id=itemObject.optString("id")
                data.usuario = itemObject.optString("nome")



                data.imagemPerfil = itemObject.optString("foto")


                data.email = itemObject.optString("email")



                data.tempo2 = itemObject.optString("tempo")
                // Holds the server's "visualizado" value. The adapter shows the read icon only
                // when it equals "Visualizado".
                data.online = itemObject.optString("visualizado")

                // pontos holds the "imagem" URL. When it is not empty, the adapter shows it as an
                // image preview.
                data.pontos = itemObject.optString("imagem")
                data.mensagemExtra = itemObject.optString("ultimamensagem")




                 // The adapter compares this with the user's own email to pick the row background
                 // and to decide whether a tap posts a read status.
                 data.alertaMensagens = itemObject.optString("alertamensagens")

                 data.nomeoutro = itemObject.optString("nomeoutro")

                 data.imagemoutro = itemObject.optString("imagemoutro")



                listContents!!.add(data)
            } catch (e: Exception) {
                Log.e("CERTO", e.toString())
            }
        }


        // A new adapter replaces the old one on every render, so the whole list is rebound rather
        // than diffed.
        val usuariosAdapter = UsuariosAdapter(context, listContents!!)

        try {
            recyclerView.adapter = usuariosAdapter
        } catch(e: Exception) {
        }

        // The progress bar is hidden after every render, including an empty one.
        progresso.visibility=View.GONE

    }



    /**
     * It is declared inner so the click handler can call the fragment's startActivity. dataSet is
     * the list built by rodar, not a copy.
     */
    inner class UsuariosAdapter(
        private val context: Context,
        private val dataSet: MutableList<OnlinesLista>?
    ) :
        RecyclerView.Adapter<UsuariosAdapter.ViewHolder>() {

        /**
         * Caches the row views once per holder, so onBindViewHolder only sets their values.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            private var pontos: Pontos? = null
            var visualizado: ImageView? = null
            var naovisualizado: ImageView? = null
            var tempo: TextView? = null
            var online: EmojiconTextView? = null
            var nome: EmojiconTextView? = null
            var mudarCor: LinearLayout? = null
            var perfilImagem: RoundedImageView? = null
            var imagemPreviewLayout: RelativeLayout? = null
            var quadro: RelativeLayout? = null
            lateinit var fullWeb44: ImageView
            lateinit var lixeira: ImageView

            init {
                visualizado = v.findViewById(R.id.visualizado)
                naovisualizado = v.findViewById(R.id.naovisualizado)
                tempo = v.findViewById(R.id.tempo)
                online = v.findViewById(R.id.online)
                nome = v.findViewById(R.id.nome)
                perfilImagem = v.findViewById(R.id.perfilImagem)
                imagemPreviewLayout = v.findViewById(R.id.imagemPreviewLayout)
                quadro = v.findViewById(R.id.quadro2)
                fullWeb44 = v.findViewById(R.id.fullWeb)
                pontos = Pontos(context)

                lixeira=v.findViewById(R.id.lixeira)



            }
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            // Create a new view, which defines the UI of the list item
            val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.online2, viewGroup, false)
            return ViewHolder(view)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

            // position indexes dataSet directly, so dataSet must match what getItemCount reported.
            val dadosUsuarios = dataSet!![position]


            // When online is empty, neither icon is touched, so both keep the visibility left by
            // the layout or by an earlier bind.
            if (dadosUsuarios.online != null && dadosUsuarios.online != "") {

                if (dadosUsuarios.online == "Visualizado") {
                viewHolder.visualizado!!.visibility=View.VISIBLE
                    viewHolder.naovisualizado!!.visibility=View.GONE
                }else{
                    viewHolder.visualizado!!.visibility=View.GONE
                    viewHolder.naovisualizado!!.visibility=View.VISIBLE
                }


            }
            if (dadosUsuarios.mensagemExtra != null) {

                // The HTML is converted to plain text only to test for blank content. For example,
                // "<b></b>" gives "", and the message line is hidden.
                val espacos = Html.fromHtml(dadosUsuarios.mensagemExtra).toString()
                if (espacos != "") {
                    viewHolder.online!!.visibility = View.VISIBLE
                    viewHolder.online!!.textSize = 20f
                    viewHolder.online!!.text=Html.fromHtml(dadosUsuarios.mensagemExtra)
                    viewHolder.online!!.setBackgroundColor(Color.WHITE)
                } else {
                    viewHolder.online!!.visibility = View.GONE
                }


            } else {
                viewHolder.online!!.visibility = View.GONE
            }


            // A non-empty pontos means the last message carries an image. The preview layout is
            // shown and Glide loads the URL, falling back to gato1 on failure.
            if (dadosUsuarios.pontos != null && dadosUsuarios.pontos != "") {
                if (Html.fromHtml(dadosUsuarios.mensagemExtra) != null) {
                    viewHolder.online!!.text=Html.fromHtml(dadosUsuarios.mensagemExtra)
                    viewHolder.online!!.setBackgroundColor(Color.WHITE)
                }


                viewHolder.imagemPreviewLayout!!.visibility=View.VISIBLE


                Glide.with(context)
                    .load(dadosUsuarios.pontos)
                    .error(R.drawable.gato1)
                    .into(viewHolder.fullWeb44)


            }else{
                viewHolder.imagemPreviewLayout!!.visibility=View.GONE
            }







            // "null" is the text optString gives for a JSON null, so such names fall through to
            // the profile lookup below.
            if (dadosUsuarios.usuario != null && dadosUsuarios.usuario != "null") {


                if (dadosUsuarios.id == null) {
                    viewHolder.nome!!.text = "Erro ID"

                } else {
                    viewHolder.nome!!.text = dadosUsuarios.usuario

                }

            } else {

                // The name is fetched from the profile endpoint, and only the first element of the
                // reply array is used. An empty array throws JSONException, which is ignored, and
                // the row keeps its old text.
                val url = "http://servidor.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=" + dadosUsuarios.email
                val requestQueue = Volley.newRequestQueue(context)
                val jsonObjectRequest = JsonArrayRequest(
                    Request.Method.GET, url, null,
                    { response ->
                        requestQueue.stop()
                        try {

                            val pessoas = JSONArray(response.toString())


                            val itemObject22 =
                                pessoas.getJSONObject(0)


                            val nome = itemObject22.optString("nome")


                            // adapterPosition is checked because the holder may have been recycled
                            // for another row before the reply arrived. The name is still stored
                            // on the item, so the next bind needs no request.
                            if (viewHolder.adapterPosition == position) viewHolder.nome!!.text = nome
                            dadosUsuarios.usuario = nome


                        } catch (e: JSONException) {
                        }
                    }, { error ->
                        requestQueue.stop()
                        Log.e("LALALALA26", error.toString())


                    })

                requestQueue.add(jsonObjectRequest)
            }



            // A photo URL is loaded directly at 100×100. A missing or "null" URL triggers the same
            // profile lookup, which also fills in imagemPerfil for later binds.
            if (dadosUsuarios.imagemPerfil != null && dadosUsuarios.imagemPerfil != "null") {
                Glide.with(context)
                    .load(dadosUsuarios.imagemPerfil)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(100, 100)
                    .error(R.drawable.perfil)
                    .into(viewHolder.perfilImagem!!)

            } else {

                val url = "http://servidor.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=" + dadosUsuarios.email
                val requestQueue = Volley.newRequestQueue(context)
                val jsonObjectRequest = JsonArrayRequest(
                    Request.Method.GET, url, null,
                    { response ->
                        requestQueue.stop()
                        try {

                            val pessoas = JSONArray(response.toString())


                            val itemObject22 =
                                pessoas.getJSONObject(0)


                            val nome = itemObject22.optString("nome")


                            val foto = itemObject22.optString("foto")
                            Log.e("LALALALA28", nome.toString())
                            Log.e("LALALALA30", foto.toString())
                            dadosUsuarios.imagemPerfil = foto

                            // As with the name, the photo goes into the view only if the holder
                            // still shows this position.
                            if (viewHolder.adapterPosition == position) Glide.with(context)
                                .load(foto)
                                .error(R.drawable.perfil)
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .into(viewHolder.perfilImagem!!)


                        } catch (e: JSONException) {
                        }
                    }, { error ->
                        requestQueue.stop()
                        Log.e("LALALALA26", error.toString())


                    })

                requestQueue.add(jsonObjectRequest)
            }




            // tempo2 is shown as received, with no date formatting.
            viewHolder.tempo!!.text=dadosUsuarios.tempo2








            // The user's own email is read for each bound row and reused by the click handler
            // below.
            val email = DadosBase(context).myDados("email")

            // Text is black in every branch, and only the background changes. azul marks a row
            // whose alertaMensagens names another account, and branco2 covers the user's own email
            // or an empty value.
            if (dadosUsuarios.alertaMensagens != null && dadosUsuarios.alertaMensagens != "") {
                if (dadosUsuarios.alertaMensagens != email) {

                    viewHolder.online!!.setTextColor(Color.BLACK)
                    viewHolder.tempo!!.setTextColor(Color.BLACK)
                    viewHolder.quadro!!.setBackgroundResource(R.drawable.azul)
                }else{
                    viewHolder.online!!.setTextColor(Color.BLACK)
                    viewHolder.tempo!!.setTextColor(Color.BLACK)
                    viewHolder.quadro!!.setBackgroundResource(R.drawable.branco2)
                }
            }else{
                viewHolder.online!!.setTextColor(Color.BLACK)
                viewHolder.tempo!!.setTextColor(Color.BLACK)
                viewHolder.quadro!!.setBackgroundResource(R.drawable.branco2)
            }




            // A row whose usuario equals the user's own name is corrected with the name stored on
            // the server for that row's email.
            if (dadosUsuarios.usuario == DadosBase(context).myDados("nome")) {
                val url = "http://servidor.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=" +dadosUsuarios.email
                val requestQueue = Volley.newRequestQueue(context)
                val jsonObjectRequest = JsonArrayRequest(
                    Request.Method.GET, url, null,
                    { response ->
                        requestQueue.stop()
                        try {

                            val pessoas = JSONArray(response.toString())


                            val itemObject22 =
                                pessoas.getJSONObject(0)


                            val nome = itemObject22.optString("nome")


                            val foto = itemObject22.optString("foto")


                            if (viewHolder.adapterPosition == position) viewHolder.nome!!.text = nome


                        } catch (e: JSONException) {
                        }
                    }, { error ->
                        requestQueue.stop()
                        Log.e("LALALALA26", error.toString())


                    })

                requestQueue.add(jsonObjectRequest)
            }


            // Each bind sets a new listener that captures this row's item and its bind-time
            // position.
            viewHolder.quadro!!.setOnClickListener {

                // When BoqueioAsync reports "sim", DetailActivity opens instead of the chat.
                if (BoqueioAsync(context).pegarBlock() == "sim") {
                    startActivity(Intent(context, DetailActivity::class.java))
                } else {

                    // If the stored name and photo both differ from the user's own, the row's data
                    // is trusted as it is. Otherwise the other party's profile is fetched before
                    // the chat opens.
                    if ((dadosUsuarios.usuario != DadosBase(context).myDados("nome")) && (dadosUsuarios.imagemPerfil != DadosBase(
                            context
                        ).myDados("foto"))
                    ) {


                        // alertaMensagens comes from optString, so it is non-null for rows built
                        // by rodar. If the alert is not from this user, the conversation is posted
                        // back as read.
                        if (dadosUsuarios.alertaMensagens!! != email) {

                            val foto = DadosBase(context).myDados("foto")
                            val nome = DadosBase(context).myDados("nome")


                            // The body is form-encoded, and each value goes through Uri.encode.
                            // The sequence &' is removed from the message first, and tempo and
                            // alertamensagens are sent empty, so the alert is cleared.
                            val mensagemStatus =
                                "ultimamensagem=" + Uri.encode(dadosUsuarios.mensagemExtra!!.replace("&'", "")) + "&nome=" + Uri.encode(nome) +
                                        "&nomeoutro=" + Uri.encode(dadosUsuarios.usuario) +
                                        "&imagemoutro=" + Uri.encode(dadosUsuarios.imagemPerfil) +
                                        "&foto=" + Uri.encode(foto) + "&imagem=" + Uri.encode(dadosUsuarios.pontos) + "&email=" + Uri.encode(email) + "&emailoutro=" + Uri.encode(dadosUsuarios.email) +
                                        "&visualizado=Visualizado&tempo=&alertamensagens="


                            WebViewPostGet().Post_Get(
                                mensagemStatus,
                                "http://servidor.example:8080/dashboard/php/openfire/conversas.php",
                                context
                            )
                        }
                        // The other user's data is saved and chatPrivado is called before the
                        // activity starts, so both happen before the chat screen opens.
                        DadosBase(context).salvarDadosOutroUsuario(dadosUsuarios.email, dadosUsuarios.usuario,dadosUsuarios.imagemPerfil)


                        RecuperarDadosChats(context).chatPrivado(email,dadosUsuarios.email)
                        val ChatPrivadoMqtt = Intent(context, ChatPrivadoMqtt::class.java)

                        context.startActivity(ChatPrivadoMqtt)


                    } else {

                        // The name and photo are fetched fresh from the server for the row's
                        // email, and the chat opens only from inside the callbacks.
                        val url = "http://servidor.example:8080/dashboard/php/openfire/recuperarusuarioperfil.php?email=" +dadosUsuarios.email
                        val requestQueue = Volley.newRequestQueue(context)
                        val jsonObjectRequest = JsonArrayRequest(
                            Request.Method.GET, url, null,
                            { response ->
                                requestQueue.stop()
                                try {

                                    val pessoas = JSONArray(response.toString())


                                    val itemObject22 =
                                        pessoas.getJSONObject(0)


                                    val nome = itemObject22.optString("nome")


                                    val foto = itemObject22.optString("foto")

                                    // The fetched name and photo are saved for the chat screen,
                                    // and the same values go into the read-status post.
                                    DadosBase(context).salvarDadosOutroUsuario(dadosUsuarios.email,nome,foto)

                                    if (dadosUsuarios.alertaMensagens!! != email) {

                                        val minhaFoto = DadosBase(context).myDados("foto")
                                        val meuNome = DadosBase(context).myDados("nome")


                                        val mensagemStatus =
                                            "ultimamensagem=" + Uri.encode(dadosUsuarios.mensagemExtra!!.replace("&'", "")) + "&nome=" + Uri.encode(meuNome) +
                                                    "&nomeoutro=" + Uri.encode(nome) +
                                                    "&imagemoutro=" + Uri.encode(foto) +
                                                    "&foto=" + Uri.encode(minhaFoto) + "&imagem=" + Uri.encode(dadosUsuarios.pontos) + "&email=" + Uri.encode(email) + "&emailoutro=" + Uri.encode(dadosUsuarios.email) +
                                                    "&visualizado=Visualizado&tempo=&alertamensagens="


                                        WebViewPostGet().Post_Get(
                                            mensagemStatus,
                                            "http://servidor.example:8080/dashboard/php/openfire/conversas.php",
                                            context
                                        )
                                    }
                                    DadosBase(context).salvarDadosOutroUsuario(dadosUsuarios.email, nome, foto)


                                    RecuperarDadosChats(context).chatPrivado(email,dadosUsuarios.email)
                                    val ChatPrivadoMqtt = Intent(context, ChatPrivadoMqtt::class.java)

                                    context.startActivity(ChatPrivadoMqtt)



                                } catch (e: JSONException) {
                                }
                            }, { error ->
                                requestQueue.stop()
                                // On a network error, the row's own name and photo are used, so
                                // the tap still opens the chat.
                                Log.e("LALALALA26", error.toString())

                                if (dadosUsuarios.alertaMensagens!! != email) {

                                    val foto = DadosBase(context).myDados("foto")
                                    val nome = DadosBase(context).myDados("nome")


                                    val mensagemStatus =
                                        "ultimamensagem=" + Uri.encode(dadosUsuarios.mensagemExtra!!.replace("&'", "")) + "&nome=" + Uri.encode(nome) +
                                                "&nomeoutro=" + Uri.encode(dadosUsuarios.usuario) +
                                                "&imagemoutro=" + Uri.encode(dadosUsuarios.imagemPerfil) +
                                                "&foto=" + Uri.encode(foto) + "&imagem=" + Uri.encode(dadosUsuarios.pontos) + "&email=" + Uri.encode(email) + "&emailoutro=" + Uri.encode(dadosUsuarios.email) +
                                                "&visualizado=Visualizado&tempo=&alertamensagens="


                                    WebViewPostGet().Post_Get(
                                        mensagemStatus,
                                        "http://servidor.example:8080/dashboard/php/openfire/conversas.php",
                                        context
                                    )
                                }
                                DadosBase(context).salvarDadosOutroUsuario(dadosUsuarios.email, dadosUsuarios.usuario,dadosUsuarios.imagemPerfil)


                                RecuperarDadosChats(context).chatPrivado(email,dadosUsuarios.email)
                                val ChatPrivadoMqtt = Intent(context, ChatPrivadoMqtt::class.java)

                                context.startActivity(ChatPrivadoMqtt)


                            })


                        requestQueue.add(jsonObjectRequest)





                    }
                }
            }
            // The trash icon is shown on every row.
            viewHolder.lixeira.visibility=View.VISIBLE
            viewHolder.lixeira.setOnClickListener {
                // The dialog cannot be cancelled by touching outside it. Only "sim" deletes, and
                // the neutral button just shows a toast.
                AlertDialog.Builder(context, 2).setTitle(context.getString(R.string.alerta2)).setMessage(context.getString(R.string.remover))
                    .setCancelable(false).setPositiveButton(context.getString(R.string.sim)) { dialog, which ->
                        try {
                            // The entry is removed from dataSet, which is the same list as
                            // listContents, at the position captured at bind time. The success
                            // toast appears whatever happens to the removal or the server call.
                            notifyDataSetChanged()
                            dataSet!!.removeAt(position)
                        }catch (e:Exception){}
                        Toast.makeText(context, context.getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
                        // The WebView is never attached to a layout. It only issues the GET that
                        // deletes the conversation on the server by id.
                        val myWebView: WebView = WebView(context)
                        myWebView.loadUrl("http://servidor.example:8080/dashboard/php/openfire/deletarconversa.php?id=" + dadosUsuarios.id)

                    }
                    .setNeutralButton(context.getString(R.string.cancelar)) { dialog, which ->
                        Toast.makeText(context, context.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }.create().show()
            }




        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount(): Int {
            // The count is the size of the shared list, so removals from the delete dialog are
            // reflected here.
            return dataSet!!.size
        }
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Builds the fragment with its section number stored in the arguments Bundle under
         * ARG_SECTION_NUMBER.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): Conversas {
            val fragment =
                Conversas()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
