/*
 * Uploads a local file through the given Upload and then, on the UI thread, stores the returned
 * link in a shared ChatPublicoMqtt slot chosen by pegarValor before calling fazerUploadTodos. The
 * upload call runs on the calling thread, and only the handling of its result is posted.
 */
package com.peltefen.cashmanager.integrar

import android.view.View
import android.widget.Toast

fun ChatPublicoMqtt.uploadAndDeliver(upload: Upload, filePath: String) {
    val link: String? = upload.uploadVideo(filePath)
    runOnUiThread {
        try {
            if (link != null) {
                loading2!!.visibility = View.GONE
                // Value 1 sets videosPegar and clears musics, 3 does the reverse, 4 sets
                // myTumbnail and 5 sets imagemEnviar. Any other value hides the spinner but
                // neither stores the link nor calls fazerUploadTodos.
                if (pegarValor == 1) {
                    ChatPublicoMqtt.videosPegar = link
                    ChatPublicoMqtt.musics = null
                    // If mVideos is false the link is dropped again, so fazerUploadTodos runs with
                    // both slots null.
                    if (!mVideos) {
                        ChatPublicoMqtt.videosPegar = null
                        ChatPublicoMqtt.musics = null
                    }
                    fazerUploadTodos()
                } else if (pegarValor == 3) {
                    ChatPublicoMqtt.musics = link
                    ChatPublicoMqtt.videosPegar = null
                    if (!mAudios) {
                        ChatPublicoMqtt.videosPegar = null
                        ChatPublicoMqtt.musics = null
                    }
                    fazerUploadTodos()
                } else if (pegarValor == 4) {
                    ChatPublicoMqtt.myTumbnail = link
                    fazerUploadTodos()
                } else if (pegarValor == 5) {
                    escolher = "Fotos"
                    ChatPublicoMqtt.imagemEnviar = link
                    fazerUploadTodos()
                }
            } else {
                // A null link hides the spinner and shows an error toast without calling
                // fazerUploadTodos.
                loading2!!.visibility = View.GONE
                Toast.makeText(this, "ERROR 999", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "ERROR 760", Toast.LENGTH_LONG).show()
        }
    }
}
