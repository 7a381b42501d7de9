package com.peltefen.cashmanager.base

import com.peltefen.cashmanager.integrar.Amigos

/**
 * Whom the user seguindoId added as a friend.
 */
class Seguindo : Amigos() {

    override fun link(): String {
        // Set seguindoId before starting. A null id goes into the URL as "null".
        return "http://webserver.example:8080/dashboard/php/openfire/recuperaramigos.php?tipo=seguindo&email=$seguindoId"
    }

    companion object {
        var seguindoId: String? = null
    }
}
