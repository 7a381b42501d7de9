/*
 * Renders a post's comments from a JSON array string into a LinearLayout. Each entry gets one
 * modelmensagem view, filled by MensagensAdapter.preencher. comentarios draws the tail of the list
 * first, then wires verComentarios to redraw the whole list and hide itself.
 */
package com.peltefen.cashmanager.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.MensagensAdapter
import com.peltefen.cashmanager.integrar.ModelMensagem2
import org.json.JSONArray

/**
 * Draws a post's comments (its mensagemcomparti) under it: the last three, and all of them once
 * verComentarios is tapped.
 */
class AddComentarios {

    fun comentarios(
        context: Context,
        verComentarios: CardView,
        mensagemcomparti: String,
        paraComentarios: LinearLayout,
        email: String,
        position: Int
    ) {
        // Text that is not a JSON array makes JSONArray throw here.
        val lista = JSONArray(mensagemcomparti)
        // The start index is kept at 0 or more. With 5 comments it is 2, so three show; with 2
        // comments it is 0, so both show.
        mostrar(context, lista, paraComentarios, maxOf(0, lista.length() - 3))
        verComentarios.setOnClickListener {
            mostrar(context, lista, paraComentarios, 0)
            verComentarios.visibility = View.GONE
        }
    }

    private fun mostrar(context: Context, lista: JSONArray, paraComentarios: LinearLayout, inicio: Int) {
        // Clearing first makes the full redraw replace the tail instead of adding to it.
        paraComentarios.removeAllViews()
        for (i in inicio until lista.length()) {
            val view = LayoutInflater.from(context).inflate(R.layout.modelmensagem, paraComentarios, false)
            MensagensAdapter.preencher(context, view, ModelMensagem2.lerJson(lista.getJSONObject(i)))
            paraComentarios.addView(view)
        }
        // An empty array hides the container.
        paraComentarios.visibility = if (lista.length() > 0) View.VISIBLE else View.GONE
    }
}
