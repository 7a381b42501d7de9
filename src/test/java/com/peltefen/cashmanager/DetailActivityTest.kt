/*
 * Opens this package's DetailActivity, reads the 13-character config_numero it stored through
 * Salvar, and pushes one card under ListaCartoes/<config> in Firebase Realtime Database. The card
 * list must then show that card's brand, number and holder, with the limit, due day and code under
 * the prefixes Limite:, Venc: and COD:.
 */
package com.peltefen.cashmanager

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class DetailActivityTest : TesteApp() {

    @Test
    fun launcherMakesTheConfigNumberAndListsItsCards() {
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().get()
        val config = Salvar(activity).dadosUsuario["config_numero"]!!
        assertEquals(13, config.length)

        FirebaseDatabase.getInstance().reference.child("ListaCartoes").child(config).push()
            .setValue(Lista("Maria Silva", "5000", "Visa", "4321", "10", "123", "cartao2", "None information!", null))
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerView)
        esperar { lista.childCount == 1 }
        assertTrue(textos(lista).containsAll(listOf("Visa", "4321", "Maria Silva", "Limite: 5000", "Venc:10", "COD:123")))
    }
}
