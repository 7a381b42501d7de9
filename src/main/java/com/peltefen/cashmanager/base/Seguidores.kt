package com.peltefen.cashmanager.base

import com.peltefen.cashmanager.integrar.Amigos

/**
 * Who added the user seguidoresId as a friend.
 */
class Seguidores : Amigos() {

    override fun link(): String {
        // Set seguidoresId before starting. A null id goes into the URL as "null".
        return "http://webserver.example:8080/dashboard/php/openfire/recuperaramigos.php?tipo=seguidores&email=$seguidoresId"
    }

    companion object {
        var seguidoresId: String? = null
    }
}
