package com.peltefen.cashmanager

/**
 * One credit card under ListaCartoes/<config number>; the field names are the keys stored.
 */
class Lista(
    var nome: String? = null,
    var valor: String? = null,
    var bandeira: String? = null,
    var final_numero: String? = null,
    var vencimento: String? = null,
    var codigo: String? = null,
    var cor: String? = null,
    var informacoes: String? = null,
    var imagem: String? = null
)
