package com.peltefen.cashmanager.base

import com.peltefen.cashmanager.integrar.Amigos
import org.json.JSONObject

/**
 * The users that recuperarusuariobusca2.php reports online, the user left out, as
 * InicioActivity.rodar22 counts them.
 */
class UsuariosListaOline : Amigos() {

    override fun link(): String {
        return "http://backend.example:8080/dashboard/php/openfire/recuperarusuariobusca2.php?nome="
    }

    override fun mostrar(usuario: JSONObject): Boolean {
        // Rows without modo or email read as "", so a row with no modo is never kept. The user's
        // own row is left out.
        return usuario.optString("modo") == "online" && usuario.optString("email") != DadosBase(this).myDados("email")
    }
}
