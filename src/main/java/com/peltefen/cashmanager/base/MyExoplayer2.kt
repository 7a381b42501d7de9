/*
 * Loads posts from the server with Volley and turns the ones with matching audio URLs into a
 * playlist. The playlist sits on a player held in the companion object and is shown in the
 * video_view2 PlayerView. pegarMusicas either reattaches the existing player or requests the list,
 * and its success callback passes the raw JSON text to rodar25, which builds, fills and prepares
 * the player.
 */
package com.peltefen.cashmanager.base

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.ModelPosts
import org.json.JSONArray

class MyExoplayer2 {

    companion object{

        /**
         * JvmField exposes player as a plain static field, so every instance and caller shares one
         * player.
         */
        @JvmField
        var player : SimpleExoPlayer? = null
        var usPlayer : SimpleExoPlayer? = null
    }


    /**
     * Used both as the server's limite parameter and as the loop bound in rodar25, so the two stay
     * in step.
     */
    private var contarPosts2 : Int? = 500

    private var musicasListar = JSONArray()



    fun pegarMusicas(context: Context){

        // The list is fetched only while player is null; after that only the view is rebound. The
        // context must be an Activity whose layout holds video_view2.
        if (player != null){
            (context as Activity).findViewById<PlayerView>(R.id.video_view2).setPlayer(player)
        }else{

        val url2: String = "http://appserver.example:8080/dashboard/php/openfire/recuperardadospostsmusicas.php?limite="+contarPosts2
        val queue2 = Volley.newRequestQueue(context)
        val request2 = JsonArrayRequest(Request.Method.GET,
                url2,
                null,
                Response.Listener { response ->

                    Log.e("LALALALA27", response.toString())
                    Log.e("LALALALA27", response.length().toString())

                    val dados = response.toString()

                    rodar25(dados,context)

                },
                Response.ErrorListener { error ->
                    Log.e("LALALALA26", error.toString())
                    Toast.makeText(context, "ERROR INTERNET!!!", Toast.LENGTH_LONG).show()

                })
        // Each attempt times out after 10000 ms, and retries and backoff use Volley's defaults.
        request2.setRetryPolicy(DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ))

        queue2.add(request2)


        }



    }

    fun rodar25(dados: String, context: Context){

        player = SimpleExoPlayer.Builder(context).build()


        val response2 = JSONArray(dados)



        Log.e("AVER", response2.toString())

        // Runs the same number of iterations whatever the response length. Indices past the end
        // make getJSONObject throw and the empty catch skips them, as it also skips entries whose
        // id is not an integer.
        for (i2 in 0 until contarPosts2!!){

            try {

                // Only audio hosted on the upload server is queued
                if(response2.getJSONObject(i2).optString("audio").contains("mediahost")){
                    val post = ModelPosts()
                    post.setFoto(response2.getJSONObject(i2).optString("foto"))
                    post.setId(response2.getJSONObject(i2).optString("id").toInt())
                    post.setAudio(response2.getJSONObject(i2).optString("audio"))

                    val video=MediaItem.fromUri(post.getAudio()!!)


                    player!!.addMediaItem(video)


                }

            }catch (e: Exception){

            }

        }

        (context as Activity).findViewById<PlayerView>(R.id.video_view2).setPlayer(player)
        // Prepared only after the queue is filled and bound to the view; nothing here starts
        // playback.
        player!!.prepare()
    }

}
