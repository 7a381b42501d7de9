/*
 * Fills a profile's follower and following counters. Both public methods call contar with a tipo
 * and the matching TextView of the view. contar asks the friends endpoint about the signed-in
 * user's email and writes the number of entries returned.
 */
package com.peltefen.cashmanager.base

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.peltefen.cashmanager.R

/**
 * The counts of the profile's followers and following cards.
 */
class ContarSeguindoSeguidores2(private val context: Context, private val view: View) {

    fun seguidores() {
        contar("seguidores", view.findViewById(R.id.contarSeguidores))
    }

    fun seguindo() {
        contar("seguindo", view.findViewById(R.id.contarSeguindo))
    }

    private fun contar(tipo: String, contador: TextView) {
        val email = DadosBase(context).myDados("email")
        val queue = Volley.newRequestQueue(context)
        // The count is the array length. The error listener is empty, so a failed request leaves
        // the old text as it was.
        queue.add(JsonArrayRequest(Request.Method.GET,
            "http://webserver.example:8080/dashboard/php/openfire/recuperaramigos.php?tipo=$tipo&email=$email", null, { response ->
                contador.text = response.length().toString()
            }, {}))
    }
}
