/*
 * Uploads a file, then, on the UI thread, routes the returned link into AddStore's shared
 * companion fields and calls fazerUploads to continue. The upload itself runs on the calling
 * thread. pegarValor picks the branch: 1 stores a video link, 3 an audio link, and any other value
 * sets the background image.
 */
package com.peltefen.cashmanager.integrar.stories

import android.util.Log
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.peltefen.cashmanager.integrar.Upload
import com.peltefen.cashmanager.integrar.stories.AddStore.Companion.fundoImagemView
import com.peltefen.cashmanager.integrar.stories.AddStore.Companion.imagemEnviar
import com.peltefen.cashmanager.integrar.stories.AddStore.Companion.musics
import com.peltefen.cashmanager.integrar.stories.AddStore.Companion.videosPegar

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
 fun uploadVideoAndShow(upload:Upload, filePath:String, mAddStatus:AddStore){

  val link = upload.uploadVideo(filePath)
  mAddStatus.runOnUiThread {

   try {

    if (link != null) {

     // After a good upload the spinner stays visible five more seconds, then is hidden on the UI
     // thread.
     GlobalScope.launch {
      delay(5000)
      mAddStatus.runOnUiThread {
       mAddStatus.loading2!!.visibility = View.GONE
      }
     }

     Log.e("LINK", link)

     if (mAddStatus.pegarValor == 1) {

      videosPegar = link
      musics = null
      // Video and audio links exclude each other. When mVideos is false neither is kept, yet
      // fazerUploads still runs.
      if(!mAddStatus.mVideos){
       videosPegar = null
       musics = null
      }

      mAddStatus.fazerUploads()

     } else if (mAddStatus.pegarValor == 3) {

      musics = link
      videosPegar = null
      if(!mAddStatus.mAudios){
       videosPegar = null
       musics = null
      }

      mAddStatus.fazerUploads()


     } else {

      Glide.with(mAddStatus).load(link).into(fundoImagemView!!)

      imagemEnviar = link

      mAddStatus.fazerUploads()


     }

    } else {

     // A null link means the upload gave nothing back, so the spinner goes at once.
     mAddStatus.loading2!!.visibility = View.GONE


     Toast.makeText(mAddStatus, "ERROR 999", Toast.LENGTH_LONG).show()

    }
   } catch (e: Exception) {

    Toast.makeText(mAddStatus, "ERROR 760", Toast.LENGTH_LONG).show()
   }

  }
 }
