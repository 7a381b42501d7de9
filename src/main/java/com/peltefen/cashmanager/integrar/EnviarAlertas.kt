/*
 * Sends one message to a server as form-encoded POSTs, each made through a WebView created from
 * the given context. Every call posts the message, name and image to send.php, addressed to a
 * fixed topic. A non-empty key adds a second post to send.php with the same fields, addressed to
 * that key. A third post sends a long record to enviarmensagensgrupo.php that joins the message,
 * sender details, media links, group id and date with many fields fixed at zero or left empty.
 * Each WebView makes a single post, and the method returns without waiting for or checking any
 * response.
 */
package com.peltefen.cashmanager.integrar

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.WebChromeClient
import android.webkit.WebView

class EnviarAlertas {

    /**
     * pegarMensa and nome must be non-null, because both are dereferenced with !!.
     */
    fun enviarAlerta(context: Context,
        nome: String?,
        pegarMensa: String?,
        imagem: String?,
        email: String?,
        videosPegar: String?,
        pegarPontos: String?,
        musics: String?,
        imagemEnviar: String?,
        idGrupo: String?,
        datas: String?,
        key: String?,
    ) {

        val internetMensagem: WebView = WebView(context)
        internetMensagem.webChromeClient = WebChromeClient()
        val verificar: WebView = WebView(context)
        verificar.webChromeClient = WebChromeClient()
        val enviarGrupo: WebView = WebView(context)
        enviarGrupo.webChromeClient = WebChromeClient()
        //mensagem
        val mensagem = pegarMensa!!.replace("&", "PP258GG")

        // Every & in the message was swapped for a fixed token before encoding, so the server gets
        // that token and not an encoded ampersand.
        val mensagemsalvas =
            "mensagem=" + Uri.encode(mensagem) + "&nome=" + Uri.encode(nome) + "&imagem=" + Uri.encode(imagem) + "&keyortopics=" + "/topics/otaku"

        // A null key and an empty key both skip the targeted post.
        if (key != null && key != "") {
            val mensagemsalvaskey =
                "mensagem=" + Uri.encode(mensagem) + "&nome=" + Uri.encode(nome) + "&imagem=" + Uri.encode(imagem) + "&keyortopics=" + Uri.encode(key)
            val postDatamensagemkey: ByteArray = mensagemsalvaskey.toByteArray(Charsets.UTF_8)
            verificar.postUrl("http://webserver.example:8080/dashboard/php/openfire/send.php", postDatamensagemkey)
        }

        val postDatamensagem: ByteArray = mensagemsalvas.toByteArray(Charsets.UTF_8)
        internetMensagem.postUrl("http://webserver.example:8080/dashboard/php/openfire/send.php", postDatamensagem)
        //fim mensagem
        var nome2=nome!!.replace("&", "")
        // The name here has every & removed, while the earlier posts send it as given; alerta and
        // reserva are sent as the literal text null.
        val dadoTotaltodos = "mensagem=" + Uri.encode(mensagem) +
                "&email=" + Uri.encode(email) +
                "&foto=" + Uri.encode(imagem) +
                "&video=" + Uri.encode(videosPegar) +
                "&pontos=" + Uri.encode(pegarPontos) +
                "&nome=" + Uri.encode(nome2) +
                "&likes=" + "0" +
                "&mensagemcompart=" + "" +
                "&audio=" + Uri.encode(musics) +
                "&imagem=" + Uri.encode(imagemEnviar) +
                "&emaildestinatario=" + Uri.encode(email) +
                "&alerta=" + null +
                "&idgrupo=" + Uri.encode(idGrupo) +
                "&fontemensagem=" + "" +
                "&corfundo=" + "" +
                "&adminis=" + "0" +
                "&datas=" + Uri.encode(datas) +
                "&reserva=" + null +
                "&escudoprata=" + "0" +
                "&escudoouro=" + "0" +
                "&escudobronze=" + "0" +
                "&escudotriplo=" + "0" +
                "&escudocomespadas=" + "0" +
                "&zumbi6=" + "0" +
                "&zumbi7=" + "0" +
                "&bomb2=" + "0" +
                "&fonte3=" + "0" +
                "&cobra=" + "0" +
                "&vampiro=" + "0" +
                "&rato=" + "0" +
                "&barata=" + "0" +
                "&esfera1=" + "0" +
                "&esfera2=" + "0" +
                "&esfera3=" + "0" +
                "&esfera4=" + "0" +
                "&esfera5=" + "0" +
                "&esfera6=" + "0" +
                "&esfera7=" + "0"


        // Every apostrophe left in the encoded body is swapped for a fixed token just before
        // sending.
        val postData: ByteArray =
            dadoTotaltodos.replace("'", "3d6").toByteArray(Charsets.UTF_8)
        enviarGrupo.postUrl(
            "http://webserver.example:8080/dashboard/php/openfire/enviarmensagensgrupo.php",
            postData
        )

        val handler = Handler()
        handler.postDelayed({

        }, 1000)
    }
}
