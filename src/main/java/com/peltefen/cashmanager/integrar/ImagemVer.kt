/*
 * Shows the picture at the companion linkImagem, which callers set before starting the activity; a
 * failed load shows noimage instead.
 */
package com.peltefen.cashmanager.integrar

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.peltefen.cashmanager.R

/**
 * Shows the picture of linkImagem.
 */
class ImagemVer : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imagem_ver)
        Glide.with(this).load(linkImagem).error(R.drawable.noimage).into(findViewById<ImageView>(R.id.imagem))
    }

    companion object {
        var linkImagem: String? = null
    }
}
