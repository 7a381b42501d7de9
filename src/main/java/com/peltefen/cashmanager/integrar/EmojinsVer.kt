/*
 * Shows a grid of emoji images filtered by the text typed into an emoji-capable field.
 * GetDigitando fetches a JSON array of file names with Volley. On success it stores the array
 * through DadosOffline under "emojim"; on failure it reads that stored copy instead, so both paths
 * end in rodar. rodar keeps only the names that contain textoPesquisa, ignoring case, turns each
 * into a full image URL and hands the list to RecipeAdapterEmojin for the grid. textoPesquisa is
 * the shared state: the search button and a cleared field set it before calling GetDigitando, and
 * onCreate calls GetDigitando once with the empty filter so that every name is shown.
 */
package com.peltefen.cashmanager.integrar

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.salvos.FundoImagem
import io.github.rockerhieu.emojicon.EmojiconEditText
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

class EmojinsVer : AppCompatActivity() {
    private var myGridView: GridView? = null
    private var jsonStr: String? = null
    /**
     * Starts empty so that the first load matches every name, because any string contains the
     * empty string.
     */
    private var textoPesquisa = ""
    private var listContents: MutableList<String>? = null
    private lateinit var progresso: ProgressBar
    private lateinit var pesquisar: FloatingActionButton
    private var mAdView: AdView? = null
    private lateinit var editEmojicon: EmojiconEditText
    //fundo
    private lateinit var fundoImagem: FundoImagem
    private lateinit var fundoImagemView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emojins_ver)
        myGridView = findViewById(R.id.myGridView)
        progresso = findViewById(R.id.progresso)

        // Permits every operation on the main thread, so StrictMode does not flag disk or network
        // work done on it.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)

        pesquisar = findViewById(R.id.pesquisar)
        editEmojicon = findViewById(R.id.editEmojicon)
        // The filter is read only when rodar runs, so it must be set here before GetDigitando is
        // called.
        pesquisar.setOnClickListener {

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editEmojicon.windowToken, 0)
            textoPesquisa = editEmojicon.text.toString()
            GetDigitando()
        }

        editEmojicon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

                // Only an emptied field triggers a reload, which brings back the full list; other
                // typing waits for the search button.
                if (editEmojicon.text!!.isEmpty()) {
                    textoPesquisa = editEmojicon.text.toString()
                    GetDigitando()

                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        //fundo
        fundoImagem = FundoImagem(this)
        fundoImagemView = findViewById(R.id.fundoImagem)
        val fundo = fundoImagem.getDadosUsuario()["fundo"]

        // With no saved background, a default image is shown and saved, so later launches take the
        // else branch.
        if (fundo == null) {
            Glide.with(this)
                .load("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
                .into(fundoImagemView)
            fundoImagem.salvarUsuarioPreferencia("https://i.pinimg.com/474x/95/30/80/9530801dd668641efbb6676e4820e9e7.jpg")
        } else {
            Glide.with(this)
                .load(Uri.parse(fundo))
                .into(fundoImagemView)
        }

        GetDigitando()

    }

    fun GetDigitando() {
        // A new queue is made for each call and stopped in both callbacks, so it serves only this
        // one request.
        val queue = Volley.newRequestQueue(this)
        val jsonObjectRequest = JsonArrayRequest(
            Request.Method.GET,
            "http://cdn.example/files/carregaremojins.json",
            null,
            { response ->
                queue.stop()
                Log.e("LALALALA27", response.toString())
                Log.e("LALALALA27", response.length().toString())

                // cache the list for offline use
                DadosOffline().gravarFile("emojim", response.toString(), this)
                rodar(response.toString())
            },
            { error ->
                queue.stop()
                Log.e("LALALALA26", error.toString())
                try {
                    Log.e("RESPONSES", "That didn't work!")
                    // Falls back to the stored copy; if reading it throws, only the spinner is
                    // hidden and the grid keeps its current contents.
                    rodar(DadosOffline().lerFile("emojim", this))
                } catch (e: Exception) {
                    progresso.visibility = View.GONE
                }
            })
        // Sets a 10-second initial timeout and allows one retry before the error callback runs.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            10000, /* time in ms */
            1,
            1.0f
        )
        queue.add(jsonObjectRequest)
    }

    fun rodar(dados: String) {
        // Malformed JSON is swallowed here, which leaves the previous adapter and the spinner as
        // they were.
        try {
            val jsonArray = JSONArray(dados)
            val arraySize = jsonArray.length()
            // The list is rebuilt on every call, so results never build up across searches; it is
            // sized for the whole array even though only matches are added.
            listContents = ArrayList(arraySize)
            for (i in 0 until arraySize) {
                val re= jsonArray.getString(i).lowercase(Locale.getDefault())
                var repesq= textoPesquisa.lowercase(Locale.getDefault())
                // Example: the filter "Cat" becomes "cat", which keeps "happy_cat.png" and drops
                // "dog.png".
                if(re.contains(repesq)) {
                    listContents!!.add("http://cdn.example/files/emojins/" + jsonArray.getString(i))
                }
            }
            val adapter = RecipeAdapterEmojin(this, listContents!!)
            myGridView!!.adapter = adapter
            progresso.visibility = View.GONE
        } catch (ignored: JSONException) {
        }
    }

    override fun onUserInteraction() {
        val handler = Handler()
        handler.postDelayed({ }, 2000)
        super.onUserInteraction()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
