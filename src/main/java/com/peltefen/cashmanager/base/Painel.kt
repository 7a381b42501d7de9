/*
 * Moderation screen for one user and one publication, whose targets are read from companion fields
 * that callers must set before starting the activity. onCreate shows the profile image and email,
 * then wires four buttons. Each button opens a non-cancelable confirm dialog; on SIM it fires one
 * or more GET requests through throwaway WebViews and shows a success toast at once, without
 * waiting for any server reply.
 */
package com.peltefen.cashmanager.base

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.peltefen.cashmanager.R

class Painel : AppCompatActivity() {

    private var imagemperfil: ImageView? = null
    private var email: TextView? = null
    private var com500: Button? = null
    private var apagarimgemPerfil: Button? = null
    private var apagarPublicacao: Button? = null
    private var apagarUsuário: Button? = null


    /**
     * These static values outlive the activity, so a later launch sees whatever the previous
     * caller left unless they are overwritten.
     */
    companion object{

        @JvmField
        var perfilImagem: String? = null
        var paraEmail: String? = null
        var deleImagem: String? = null
        var deleMusica: String? = null
        var deleVideo: String? = null
        var idPublicacao: String? = null

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painel)



        imagemperfil = findViewById(R.id.imagemperfil)

        // perfilImagem is both shown here and later rewritten by the image-delete action, so it
        // has to be set before launch.
        Glide.with(this).load(perfilImagem).into(imagemperfil!!)

        email = findViewById(R.id.email)

        email!!.text = paraEmail

        com500 = findViewById(R.id.com500)
        // Blocks the user through bloqueios.php, sending the encoded email with placeholder foto
        // and nome values and pontos=500.
        com500!!.setOnClickListener {

            AlertDialog.Builder(this, 2)
                    .setTitle("Alerta!")
                    .setMessage("Você quer bloquear esse usuário com 500 Otacoins?")
                    .setCancelable(false)
                    .setNegativeButton("NÃO"){ d, i ->
                        Toast.makeText(this, getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                    .setPositiveButton("SIM"){ d, i ->

                        WebView(this).loadUrl("http://appserver.example:8080/dashboard/php/openfire/bloqueios.php"+"?email=" + Uri.encode(paraEmail) + "&foto=nada&nome=nada&pontos=500")


                        Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
                    }
                    .create()
                    .show()
        }

        apagarimgemPerfil = findViewById(R.id.apagarimgemPerfil)
        apagarimgemPerfil!!.setOnClickListener {

            AlertDialog.Builder(this, 2)
                    .setTitle("Alerta!")
                    .setMessage("Você quer apagar a imagem desse perfil?")
                    .setCancelable(false)
                    .setNegativeButton("NÃO"){ d, i ->
                        Toast.makeText(this, getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                    .setPositiveButton("SIM"){ d, i ->

                        perfilImagem = perfilImagem!!.replace("http://mediahost.example/files/uploads/","")
                        perfilImagem = perfilImagem!!.replace("http://mediahost.example/files/uploads/","")


                        WebView(this).loadUrl("http://mediahost.example/files/uploads/unlink.php"+"?name=" + perfilImagem)

                        Log.e("VERP", "http://mediahost.example/files/uploads/unlink.php"+"?name=" + perfilImagem)

                        Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
                    }
                    .create()
                    .show()
        }

        apagarPublicacao = findViewById(R.id.apagarPublicacao)
        // Deletes the post row by idPublicacao, then asks unlink.php to remove its image, music
        // and video files. The four requests are independent, and none of them checks whether
        // another succeeded.
        apagarPublicacao!!.setOnClickListener {
            AlertDialog.Builder(this, 2)
                    .setTitle("Alerta!")
                    .setMessage("Você quer apagar essa publicação?")
                    .setCancelable(false)
                    .setNegativeButton("NÃO"){ d, i ->
                        Toast.makeText(this, getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                    .setPositiveButton("SIM"){ d, i ->


                            WebView(this).loadUrl("http://appserver.example:8080/dashboard/php/openfire/deleteposts.php"+"?id=" + idPublicacao)

                        // deleImagem, deleMusica and deleVideo are sent unencoded, so a null value
                        // becomes the text null in the name parameter.
                        WebView(this).loadUrl("http://mediahost.example/files/uploads/unlink.php"+"?name=" + deleImagem)

                        WebView(this).loadUrl("http://mediahost.example/files/uploads/unlink.php"+"?name=" + deleMusica)

                        WebView(this).loadUrl("http://mediahost.example/files/uploads/unlink.php"+"?name=" + deleVideo)

                        Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
                    }
                    .create()
                    .show()
        }

        apagarUsuário = findViewById(R.id.apagarUsuário)
        // Sends the same bloqueios.php request as com500 but with a much larger pontos value, then
        // calls deleteusuarios.php with the same encoded email.
        apagarUsuário!!.setOnClickListener {

            AlertDialog.Builder(this, 2)
                    .setTitle("Alerta!")
                    .setMessage("Você quer apagar este usuário e todas as publicações e Status?")
                    .setCancelable(false)
                    .setNegativeButton("NÃO"){ d, i ->
                        Toast.makeText(this, getString(R.string.cancelado), Toast.LENGTH_LONG).show()
                    }
                    .setPositiveButton("SIM"){ d, i ->

                        WebView(this).loadUrl("http://appserver.example:8080/dashboard/php/openfire/bloqueios.php"+"?email=" + Uri.encode(paraEmail) + "&foto=nada&nome=nada&pontos=500000000")

                        WebView(this).loadUrl("http://appserver.example:8080/dashboard/php/openfire/deleteusuarios.php"+"?email=" + Uri.encode(paraEmail))

                        // The toast appears right after the requests are handed to WebViews, so it
                        // does not confirm that the deletion happened.
                        Toast.makeText(this, getString(R.string.com_sucesso), Toast.LENGTH_LONG).show()
                    }
                    .create()
                    .show()
        }
    }
}
