package com.peltefen.cashmanager.base

import android.content.Context
import com.peltefen.cashmanager.salvos.PreferenciasSalvarDados

/**
 * The user's own record (email, nome, foto) as PreferenciasSalvarDados keeps it, and beside it
 * the other user that the next screen is about to show (chat, profile, friends).
 */
class DadosBase(context: Context) {
    private val sharedPreferences =
        context.getSharedPreferences(PreferenciasSalvarDados.NOME_ARQUIVO, Context.MODE_PRIVATE)

    /**
     * Returns null when the key was never saved.
     */
    fun myDados(chave: String): String? {
        return sharedPreferences.getString(chave, null)
    }

    fun outroUsuario(chave: String): String? {
        // The other user's keys are the own key plus "outro": "email" becomes "emailoutro", in the
        // same file.
        return sharedPreferences.getString(chave + "outro", null)
    }

    fun salvarDadosOutroUsuario(email: String?, nome: String?, foto: String?) {
        // commit writes at once, so the next screen can read the other user right away.
        sharedPreferences.edit()
            .putString("emailoutro", email)
            .putString("nomeoutro", nome)
            .putString("fotooutro", foto)
            .commit()
    }
}
