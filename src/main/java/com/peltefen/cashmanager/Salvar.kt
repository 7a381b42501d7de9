/*
 * Stores one string setting, config_numero, in a private SharedPreferences file named "Dados".
 * salvarUsuarioPreferencia writes it synchronously, and dadosUsuario reads it back into a new map.
 */
package com.peltefen.cashmanager

import android.content.Context
import android.content.SharedPreferences

class Salvar(private val context: Context) {
    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor
    private val MODE = Context.MODE_PRIVATE
    private val NOME_ARQUIVO = "Dados"
    private val Config_numero = "config_numero"

    //RECUPERAR DADOS USUARIO
    val dadosUsuario: HashMap<String, String?>
        get() {
            // A new map is built on every read, and its value is null when nothing was saved.
            val dadosUsuario: HashMap<String, String?> = HashMap()
            dadosUsuario[Config_numero] = sharedPreferences.getString(
                Config_numero, null
            )
            return dadosUsuario
        }

    fun salvarUsuarioPreferencia(config_numero:String?) {


        // Reuses the single editor created in init, and a null argument removes the key.
        editor.putString(Config_numero,config_numero)

        // salvar
        editor.commit()
    }
    init {
        // The file is readable only by this app.
        sharedPreferences = context.getSharedPreferences(
            NOME_ARQUIVO,
            MODE
        )
        editor = sharedPreferences.edit()
    }
}
