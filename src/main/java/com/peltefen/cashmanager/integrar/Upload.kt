package com.peltefen.cashmanager.integrar

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Sends a file to the uploads host; called off the main thread.
 */
class Upload {

    /** Copies a picked file into the cache, keeping its name, and gives the copy's path. */
    fun copiar(context: Context, uri: Uri): String {
        // The name is the Uri's last path segment, or anexo without one; two picks with the same
        // segment overwrite one copy.
        val arquivo = File(context.cacheDir, uri.lastPathSegment ?: "anexo")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            arquivo.outputStream().use { input.copyTo(it) }
        }
        return arquivo.path
    }

    /** The link of the uploaded file, or null when the upload failed. */
    fun uploadVideo(filePath: String): String? {
        // Any failure, a missing file or a network error, gives null instead of an exception.
        return try {
            val file = File(filePath)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
                .build()
            val request = Request.Builder().url("http://mediahost.example/files/uploads/upload.php").post(body).build()
            // execute blocks, so this must run off the main thread; use closes the response.
            OkHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body!!.string().trim() else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
