package com.peltefen.cashmanager.integrar

import android.content.Context
import android.os.Handler
import android.webkit.WebChromeClient
import android.webkit.WebView

class EnviarAlertas {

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

        val InternetMensage: WebView = WebView(context)
        InternetMensage.webChromeClient = WebChromeClient()
        val verificar: WebView = WebView(context)
        verificar.webChromeClient = WebChromeClient()
        val envidargrupo: WebView = WebView(context)
        envidargrupo.webChromeClient = WebChromeClient()
        //mensagem
        var replace = pegarMensa!!.replace("&", "PP258GG")

        val mensagemsalvas =
            "mensagem=" + replace + "&nome=" + nome + "&imagem=" + imagem + "&keyortopics=" + "/topics/otaku"

        if (key != null && key != "") {
            val mensagemsalvaskey =
                "mensagem=" + replace + "&nome=" + nome + "&imagem=" + imagem + "&keyortopics=" + key
            val postDatamensagemkey: ByteArray = mensagemsalvaskey.toByteArray(Charsets.UTF_8)
            verificar.postUrl("http://webserver.example:8080/dashboard/php/openfire/send.php", postDatamensagemkey)
        }

        val postDatamensagem: ByteArray = mensagemsalvas.toByteArray(Charsets.UTF_8)
        InternetMensage.postUrl("http://webserver.example:8080/dashboard/php/openfire/send.php", postDatamensagem)
        //fim mensagem
        var nome2=nome!!.replace("&", "")
        val dadoTotaltodos = "mensagem=" + replace +
                "&email=" + email +
                "&foto=" + imagem +
                "&video=" + videosPegar +
                "&pontos=" + pegarPontos +
                "&nome=" + nome2 +
                "&likes=" + "0" +
                "&mensagemcompart=" + "" +
                "&audio=" + musics +
                "&imagem=" + imagemEnviar +
                "&emaildestinatario=" + email +
                "&alerta=" + null +
                "&idgrupo=" + idGrupo +
                "&fontemensagem=" + "" +
                "&corfundo=" + "" +
                "&adminis=" + "0" +
                "&datas=" + datas +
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


        val postData: ByteArray =
            dadoTotaltodos.replace("'", "3d6").toByteArray(Charsets.UTF_8)
        envidargrupo.postUrl(
            "http://webserver.example:8080/dashboard/php/openfire/enviarmensagensgrupo.php",
            postData
        )

        val handler = Handler()
        handler.postDelayed({

        }, 1000)
    }
}
