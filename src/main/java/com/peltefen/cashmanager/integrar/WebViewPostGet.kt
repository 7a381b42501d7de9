/*
 * Sends POST requests two ways, with results only logged: Post_Get posts a raw body through an
 * off-screen WebView built on the UI thread, and postString sends form parameters with a Volley
 * StringRequest.
 */
package com.peltefen.cashmanager.integrar

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.WebView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class WebViewPostGet {
    /**
     * The context must be an Activity, or the cast throws, and the executor exists only to post
     * onto the UI thread and then shut itself down.
     */
    fun Post_Get(urlMensagem: String, url: String, context: Context,){
        val executorService = Executors.newSingleThreadScheduledExecutor()
        executorService.execute {
            (context as Activity).runOnUiThread {
                try {
                    val webView = WebView(context)
                    val webSettings = webView.settings
                    webSettings.javaScriptEnabled
                    // The body is sent byte for byte, so urlMensagem must already be encoded, for
                    // example "a=1&b=2".
                    val myUrlPost = urlMensagem.toByteArray()
                    webView.postUrl(url, myUrlPost)
                }catch (e: Exception) {
                    Log.e("WERT42", e.toString())
                }finally {
                    executorService.shutdown()
                }

            }
        }
        // This delayed shutdown is a backstop in case the UI-thread task has not run within 10
        // seconds.
        executorService.schedule(Runnable {
            executorService.shutdown()
        },10L, TimeUnit.SECONDS)

    }
    fun postString(
        url: String,
        context: Context,
        params: Map<String, String>)
    {
        // Each call builds a new request queue rather than sharing one, and stops it once answered.
        val queue = Volley.newRequestQueue(context)
        val listener = Response.Listener<String> { response ->
            queue.stop()
            Log.e("LALALALA27",response.toString())
            Log.e("LALALALA27",url)
            Log.e("LALALALA27",params.toString())
        }

        // Error listener for POST request
        val errorListener = Response.ErrorListener { error ->
            queue.stop()
            Log.e("LALALALA26",error.toString())
            Log.e("LALALALA27",url)
            Log.e("LALALALA27",params.toString())
        }

        val strRequest: StringRequest =
            object : StringRequest(Method.POST, url, listener, errorListener) {
                // Volley form-encodes this map as the request body, so {"a":"1","b":"x y"} is sent
                // as a=1&b=x+y.
                override fun getParams(): Map<String, String> {
                    return params
                }
            }
        queue.add(strRequest)
    }
}
