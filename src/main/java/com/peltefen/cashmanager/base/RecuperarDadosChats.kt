/*
 * Prefetches chat lists into files. conversas, chatPublico and chatPrivado each build the query
 * for one list and call gravar. gravar writes the raw JSON array text through DadosOffline under
 * "conversas", "grupo" plus the group id, or "privado" plus the other email. ChatPrivadoMqtt reads
 * the same "privado" name.
 */
package com.peltefen.cashmanager.base

import android.content.Context
import android.net.Uri
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.cashmanager.integrar.DadosOffline

/**
 * Fetches a chat list before its screen opens and keeps it as the offline copy that the screen
 * shows first.
 */
class RecuperarDadosChats(private val context: Context) {

    fun conversas(email: String?) {
        gravar("http://servidor.example:8080/dashboard/php/openfire/recuperarconversas.php?email=$email", "conversas")
    }

    fun chatPublico(idGrupo: String) {
        // limite=100 asks for up to 100 messages, the same count ChatPrivadoMqtt starts with.
        gravar("http://servidor.example:8080/dashboard/php/openfire/recuperarmensagensgrupo.php?idgrupo=${Uri.encode(idGrupo)}&limite=100", "grupo$idGrupo")
    }

    fun chatPrivado(email: String?, emailoutro: String?) {
        gravar("http://servidor.example:8080/dashboard/php/openfire/recuperarmensagemprivada.php?email=$email&emailoutro=$emailoutro&limite=100", "privado$emailoutro")
    }

    private fun gravar(url: String, nomeFile: String) {
        val queue = Volley.newRequestQueue(context)
        // On failure the error is only logged, and the previous file stays as it was.
        queue.add(JsonArrayRequest(Request.Method.GET, url, null, { response ->
            DadosOffline().gravarFile(nomeFile, response.toString(), context)
        }, { error ->
            Log.e("LALALALA26", error.toString())
        }))
    }
}
