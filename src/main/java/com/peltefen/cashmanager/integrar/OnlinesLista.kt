package com.peltefen.cashmanager.integrar

/**
 * One conversation of the Conversas list, as recuperarconversas.php gives it.
 */
class OnlinesLista {
    /**
     * Every field stays the string the server sent; none is parsed here.
     */
    var id: String? = null
    var usuario: String? = null
    var imagemPerfil: String? = null
    var email: String? = null
    var tempo2: String? = null
    var online: String? = null
    var pontos: String? = null
    var mensagemExtra: String? = null
    var alertaMensagens: String? = null
    var nomeoutro: String? = null
    var imagemoutro: String? = null
}
