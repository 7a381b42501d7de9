/*
 * Shows a bottom sheet grid of chat group types fetched from a server, filtered by a search box,
 * and lets the user open a group's public chat. abrir builds the sheet, and both it and the search
 * field call pegarValorDados, which fetches JSON with Volley, caches it under "grupotipo" and
 * falls back to that cache on failure. The JSON text goes to rodar, which fills listContents and
 * installs UsuariosAdapter. mudarCor listens on the shared socket for "verificar" events, and
 * their idgrupo becomes nomeGrupo, which the adapter uses to highlight the matching row. gridView
 * and progresso are lateinit and set in abrir, so the other methods and callbacks need abrir to
 * have run first.
 */
package com.peltefen.cashmanager.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.nkzawa.socketio.client.IO
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.makeramen.roundedimageview.RoundedImageView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.ChatPublicoMqtt
import com.peltefen.cashmanager.integrar.DadosOffline
import com.peltefen.cashmanager.integrar.ModelMensagem2
import com.peltefen.cashmanager.integrar.ModelPerfil
import com.peltefen.cashmanager.integrar.MyApplication
import com.peltefen.cashmanager.integrar.WebViewPostGet

import io.github.rockerhieu.emojicon.EmojiconEditText
import io.github.rockerhieu.emojicon.EmojiconTextView

import java.net.URISyntaxException
import java.net.URLEncoder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GruposSheet {

    private lateinit var gridView: GridView
    /**
     * Stays null until rodar runs, and each rodar call replaces it with a new list. The socket
     * callback and mytempo hand it to a new adapter with !!.
     */
    var listContents: MutableList<ModelPerfil>? = null
    private lateinit var progresso:ProgressBar
    /**
     * Sent URL-encoded as the nome query parameter. It is empty when the search field is cleared.
     */
    var nomePesquisa = ""
    /**
     * Group id whose row is highlighted. It starts as "nada" and is overwritten by socket events
     * or mytempo.
     */
    private var nomeGrupo: String? = "nada"

    fun abrir(context:Context){
        val dialog = BottomSheetDialog(context)
        val view = (context as Activity).layoutInflater.inflate(R.layout.activity_grupos_tipos_idiomas, null)

        val mAdView: AdView = view.findViewById(R.id.adView)


        val addgrupo: FloatingActionButton = view.findViewById(R.id.addgrupo)

        // This button does not create a group. It shows an alert whose positive button opens a
        // Play Store listing.
        addgrupo.setOnClickListener {

            val builder = AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                    .setTitle(context.getString(R.string.alerta2))
                    .setMessage(context.getString(R.string.criargrupo))
                    .setCancelable(false)
                    .setNegativeButton(context.getString(R.string.cancelar)) { dialog, id ->
                        Toast.makeText(context, context.getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                    .setPositiveButton("Otaku Animes Chat") { dialog, id ->

                        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.peltefen.otakuanimes"))
                        context.startActivity(intent)

                    }
                    .create()

            builder.show()
            // Here dialog is the bottom sheet, not the alert, so the sheet closes while the alert
            // stays up.
            dialog.dismiss()

        }

        val editEmojicon: EmojiconEditText = view.findViewById(R.id.editEmojicon)
        editEmojicon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every text change starts a new request, and an empty field sends an empty nome.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (editEmojicon.length() == 0) {
                    nomePesquisa = ""
                    pegarValorDados(context)
                } else {
                    nomePesquisa = editEmojicon.text.toString()
                    pegarValorDados(context)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        gridView = view.findViewById<GridView>(R.id.myGridView)
        progresso = view.findViewById<ProgressBar>(R.id.progresso2)
        gridView.horizontalSpacing = 9

        // gridView and progresso must be assigned above this line, because the request and socket
        // callbacks use them.
        pegarValorDados(context)
        mudarCor(context)

        // The sheet opens fully expanded and cannot be dragged, but back or an outside tap still
        // closes it.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    fun pegarValorDados(context:Context){


        // URLEncoder uses form encoding, so "anime chat" is sent as "anime+chat".
        val URL = "http://api-server.example:8080/dashboard/php/openfire/recuperardadosgrupotipo.php?nome="+URLEncoder.encode(nomePesquisa, "UTF-8")

        // A new queue is made for each call and stopped in both the success and the error
        // callback.
        val requestQueue = Volley.newRequestQueue(context)

        val jsonArrayRequest = JsonArrayRequest(Request.Method.GET, URL, null,
                { response ->
                    requestQueue.stop()
                    Log.e("LALALALA27", response.toString())
                    Log.e("LALALALA27", response.length().toString())

                    DadosOffline().gravarFile("grupotipo", response.toString(), context)

                    rodar(response.toString(), context)
                })
        { error ->
            requestQueue.stop()
            Log.e("LALALALA26", error.toString())
            try {

                Log.e("RESPONSES", "That didn't work!")

                // If the cache cannot be read or parsed, the catch block only hides the spinner
                // and leaves the grid as it was.
                val dados = DadosOffline().lerFile("grupotipo", context)
                rodar(dados, context)
            } catch (e: Exception) {
                progresso.visibility = View.GONE
            }
        }

        val socketTimeOut = 10000 // 10 seconds

        // With a 10000 ms timeout, 1 retry and multiplier 1f, the retry waits 20000 ms, so an
        // error can take about 30 seconds to arrive.
        val retryPolicy = DefaultRetryPolicy(socketTimeOut, 1, 1f)

        jsonArrayRequest.retryPolicy = retryPolicy


        requestQueue.add(jsonArrayRequest)
    }

    /**
     * Parses a JSON array of group objects into new ModelPerfil entries, then replaces the grid
     * adapter and hides the spinner.
     */
    fun rodar(dados:String, context:Context){

        try {
            val jsonArray = JSONArray(dados)
            val qtdUserGeral = jsonArray.length()

            Log.e("EMAIL2", qtdUserGeral.toString())


            // The list is sized to the array length, and entries are added only as each one is
            // built.
            listContents = ArrayList(qtdUserGeral)

            for (i in 0 until qtdUserGeral) {

                val jsonObject = jsonArray.getJSONObject(i)

                try {
                    val perfil = ModelPerfil()

                    // optString turns a missing key into an empty string, so absent fields do not
                    // throw.
                    perfil.quantidade = jsonObject.optString("quantidade")
                    perfil.nome = jsonObject.optString("nome")
                    perfil.id = jsonObject.optString("id")
                    perfil.foto = jsonObject.optString("foto")
                    perfil.nomegrupoid = jsonObject.optString("nomegrupoid")

                    listContents!!.add(perfil)

                } catch (e: Exception) {
                    // A bad element is logged and skipped, and the loop goes on with the next one.
                    Log.e("CERTO", e.toString())
                }
            }


        }catch (e:java.lang.Exception){

        }

        // The adapter is replaced on every load, so every visible row is inflated again.
        gridView.adapter = UsuariosAdapter(context, listContents!!)
        progresso.visibility = View.GONE


    }

    fun mudarCor(context:Context){

        try {
            // The socket is stored in MyApplication and shared across the app. It is created on
            // first use and connected whenever it is not already connected.
            if (MyApplication.socket == null) {
                MyApplication.socket = IO.socket("http://api-server.example:3300")
                if (!MyApplication.socket!!.connected()) {
                    MyApplication.socket!!.connect()
                }
            } else {
                if (!MyApplication.socket!!.connected()) {
                    MyApplication.socket!!.connect()
                }
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

            // Every call adds another "verificar" listener to the shared socket, and none are
            // removed here.
            MyApplication.socket!!.on("verificar") { args ->
                (context as Activity).runOnUiThread{

                    // recebe a mensagem do servidor
                    try {
                        Log.e("JASON", args[0].toString())
                        val responses = args[0].toString()
                        val json = JSONObject(responses)
                        val res = ModelMensagem2()
                        res.id = json.optString("id")
                        res.idgrupo = json.optString("idgrupo")

                        // Storing idgrupo and then rebuilding the adapter makes the row whose
                        // nomegrupoid matches switch to the highlighted background. The rebuild
                        // runs inside runOnUiThread because views must only be changed on the UI
                        // thread.
                        nomeGrupo = res.idgrupo
                        gridView.adapter = UsuariosAdapter(context, listContents!!)
                    } catch (e: JSONException) {
                        Log.e("JASON", e.toString())
                    }
                }
            }


    }


    /**
     * After 3 seconds on a background coroutine, sets nomeGrupo, rebuilds the adapter on the UI
     * thread and then calls itself again.
     */
    fun mytempo(context: Context) {

        GlobalScope.launch {

            delay(3000)

                nomeGrupo = "verde"
                if (nomeGrupo != "nada") {

                    (context as Activity).runOnUiThread {

                        gridView.adapter = UsuariosAdapter(context, listContents!!)

                    }
                    mytempo(context)

                }



        }

    }


    /**
     * Inner class, so getView reads the sheet's current nomeGrupo each time a row is bound.
     */
    inner class UsuariosAdapter(private var context: Context, private var dataSet: List<ModelPerfil>?) : BaseAdapter() {
        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return dataSet!!.size
        }

        override fun getItem(position: Int): Any {
            return dataSet!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            // convertView is ignored, so a fresh row is inflated for every position.
            val rowView = inflater.inflate(R.layout.online3, parent, false)

            val imagem = rowView.findViewById<RoundedImageView>(R.id.perfilImagem)
            val layout = rowView.findViewById<RelativeLayout>(R.id.amigosPerfil)
            val nome = rowView.findViewById<EmojiconTextView>(R.id.online)
            val excluir = rowView.findViewById<ImageButton>(R.id.excluir)
            val quantidade = rowView.findViewById<EmojiconTextView>(R.id.quantidade)

            imagem.cornerRadius = 10f

            quantidade.visibility = View.VISIBLE

            //attribute values
            val amigos = dataSet!![position]

            quantidade.text = amigos.quantidade

            Log.e("TESTAR", "${nomeGrupo}   ${amigos.nomegrupoid}")

            // Only the row whose nomegrupoid equals nomeGrupo gets the vermelho2 background, and
            // all other rows get the normal one.
            if (nomeGrupo == amigos.nomegrupoid) {

                layout.setBackgroundResource(R.drawable.vermelho2)

            } else {

                layout.setBackgroundResource(R.drawable.background_tab_normal_ex9)


            }

            if (amigos.nome != null) {

                val res = context.getResources()
                // The group name is looked up as a string resource name. If one exists, its
                // localized text is shown. A result of 0 means there is no such resource, so the
                // raw name is shown.
                val id = res.getIdentifier(amigos.nome, "string", context.getPackageName())

                if (id != 0) {
                    nome.text = context.getString(id)
                } else {

                    nome.text = amigos.nome

                    Log.e("DDDDD", amigos.nome.toString())
                }


            } else {
                nome.text = "No Name"
            }


            // Images are loaded at 300x300, and noimage is shown if the load fails.
            Glide.with(context)
                    .load(amigos.foto)
                    .override(300, 300)
                    .error(R.drawable.noimage)
                    .into(imagem)


            excluir.visibility = View.GONE

            layout.setOnClickListener {

                // The player releases itself when the sound completes.
                var mPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.double_pop2)
                mPlayer!!.start()

                mPlayer!!.setOnCompletionListener {
                    mPlayer!!.release()
                    mPlayer = null
                }

                // quantidade must be a numeric string, or toInt throws. For example, "4" becomes 5
                // and is sent as "quantidade=5&id=" followed by the group id.
                var qtdUserGrupo = amigos.quantidade!!.toInt()
                qtdUserGrupo += 1


                ChatPublicoMqtt.idGrupoTipo = amigos.id
                val HTTP_IMG = "http://api-server.example:8080/dashboard/php/openfire/updatetipogrupo.php"


                val HTTP_VARIAVEL = "quantidade="+qtdUserGrupo+"&id="+amigos.id


                Log.e("VERIFICAR", "$HTTP_IMG?$HTTP_VARIAVEL")

                // Hands the form body and the update endpoint to WebViewPostGet.Post_Get, together
                // with the incremented member count.
                WebViewPostGet().Post_Get(HTTP_VARIAVEL, HTTP_IMG, context)

                ChatPublicoMqtt.idGrupo = amigos.nomegrupoid

                val intent = Intent(context, ChatPublicoMqtt::class.java)
                context.startActivity(intent)

            }

            return rowView

        }

    }


}
