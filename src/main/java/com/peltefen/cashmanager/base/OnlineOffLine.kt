/*
 * Reports the stored user's presence to the server by loading onlineusers.php in a throwaway
 * WebView. online and offline build the same query and differ only in the modo value, and both
 * return silently when no email or idioma is stored.
 */
package com.peltefen.cashmanager.base

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.peltefen.cashmanager.integrar.salvos.IdiomaPais
import java.util.Date

class OnlineOffLine {

    fun online(context: Context){
        val email = DadosBase(context).myDados("email") ?: return
        val foto = DadosBase(context).myDados("foto")
        val nome = DadosBase(context).myDados("nome")
        val idiomaPais = IdiomaPais(context)
        val pais = idiomaPais.getDadosUsuario()["pais"]
        val idioma = idiomaPais.getDadosUsuario()["idioma"]?: return

        // Email only has its spaces stripped, while nome and foto are URI-encoded. nome must be
        // non-null or !! throws, a null pais is appended as the text null, and tempo is the
        // current time in epoch milliseconds.
        WebView(context).loadUrl("http://appserver.example:8080/dashboard/php/openfire/onlineusers.php"+"?email=" + email.replace(" ","") + "&nome=" + Uri.encode(nome!!) + "&foto=" + Uri.encode(foto) + "&modo=online&tempo=" + Date().getTime() + "&idioma=" + idioma+"&pais="+pais)

    }

    fun offline(context: Context){

        val email = DadosBase(context).myDados("email") ?: return
        val foto = DadosBase(context).myDados("foto")
        val nome = DadosBase(context).myDados("nome")
        val idiomaPais = IdiomaPais(context)
        val pais = idiomaPais.getDadosUsuario()["pais"]
        val idioma = idiomaPais.getDadosUsuario()["idioma"]?: return

        WebView(context).loadUrl("http://appserver.example:8080/dashboard/php/openfire/onlineusers.php"+"?email=" + email.replace(" ","")  + "&nome=" + Uri.encode(nome!!)   + "&foto=" + Uri.encode(foto) + "&modo=offline&tempo=" + Date().time+"&idioma="+idioma+"&pais="+pais)

    }


}
