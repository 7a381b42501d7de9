/*
 * Holds one message as plain nullable fields; lerJson fills each one from the JSON key of the same
 * name.
 */
package com.peltefen.cashmanager.integrar

import org.json.JSONObject

/**
 * One chat message or post comment, with the fields of a row of the messages endpoints.
 */
class ModelMensagem2 {
    var id: String? = null
    var idgrupo: String? = null
    var nome: String? = null
    var foto: String? = null
    var email: String? = null
    var mensagem: String? = null
    var imagem: String? = null
    var video: String? = null
    var audio: String? = null
    var datas: String? = null
    var corfundo: String? = null

    companion object {
        fun lerJson(json: JSONObject): ModelMensagem2 {
            val mensagem = ModelMensagem2()
            // optString gives "" for a missing key and the text "null" for a JSON null, so a
            // parsed message has no null fields, unlike one built with the constructor.
            mensagem.id = json.optString("id")
            mensagem.idgrupo = json.optString("idgrupo")
            mensagem.nome = json.optString("nome")
            mensagem.foto = json.optString("foto")
            mensagem.email = json.optString("email")
            mensagem.mensagem = json.optString("mensagem")
            mensagem.imagem = json.optString("imagem")
            mensagem.video = json.optString("video")
            mensagem.audio = json.optString("audio")
            mensagem.datas = json.optString("datas")
            mensagem.corfundo = json.optString("corfundo")
            return mensagem
        }
    }
}
