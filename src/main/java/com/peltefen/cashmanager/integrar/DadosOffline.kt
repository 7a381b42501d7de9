/*
 * Keeps strings in the app's private files directory under the name id.json. gravarFile writes the
 * data and lerFile reads it back, while criarPasta makes the folder hiddenFolder2 there. Errors
 * are logged under the tag "TESTE".
 */
package com.peltefen.cashmanager.integrar

import android.content.Context
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class DadosOffline {
    //SALVAR EM .JSON
    fun gravarFile(id: String, dados: String, context: Context) {
        try {
            // MODE_PRIVATE replaces any existing file with the same id instead of appending to it.
            val output = OutputStreamWriter(context.openFileOutput("$id.json", Context.MODE_PRIVATE))
            output.write(dados)
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("TESTE", e.toString())
        }
    }

    //LER .JSON
    fun lerFile(id: String, context: Context): String {
        var ret: String? = null
        try {
            val inputStream = context.openFileInput("$id.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            // Only the first line is read, so data holding a line break comes back cut off at that
            // break.
            ret = bufferedReader.readLine()
            bufferedReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i("TESTE", "FILE - " + "false")
        }
        // If the file is missing or unreadable, ret is still null and the !! throws a
        // NullPointerException to the caller.
        return ret!!
    }

    //CRIAR PASTA
    fun criarPasta(id: String, dados: String, context: Context) {
        try {
            val folder: File = File(context.filesDir.absolutePath, "hiddenFolder2")
            // mkdir makes only this one level, inside filesDir.
            if (!folder.exists()) {
                folder.mkdir()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("TESTE", e.toString())
        }
    }
}
