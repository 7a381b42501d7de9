package com.peltefen.cashmanager.base

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.cashmanager.integrar.DadosOffline

/**
 * Whether the admins blocked this user (bloqueios.php). The answer is kept offline: pegarBlock()
 * gives the last one and asks again in the background for the next call.
 */
class BoqueioAsync(private val context: Context) {

    fun pegarBlock(): String {
        val email = DadosBase(context).myDados("email")
        val queue = Volley.newRequestQueue(context)
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://servidor.example:8080/dashboard/php/openfire/recuperarbloqueios.php?email=$email", null, { response ->
                DadosOffline().gravarFile("bloqueio", if (response.length() > 0) "sim" else "nao", context)
            }, {}))
        // Returns the answer saved by an earlier call, because this request's answer arrives after
        // the return. Before any answer is saved, lerFile fails and "nao" is returned. A failed
        // request keeps the last saved answer.
        return try {
            DadosOffline().lerFile("bloqueio", context)
        } catch (e: Exception) {
            "nao"
        }
    }
}
