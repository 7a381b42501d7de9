/*
 * Fills a grid with one 200 by 200 picture per link and reuses recycled image views. A tap returns
 * that link as the result data and closes the activity.
 */
package com.peltefen.cashmanager.integrar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.peltefen.cashmanager.R

/**
 * The grid of EmojinsVer: one picture per link; a tap hands the link back to the chat that asked.
 */
class RecipeAdapterEmojin(private val activity: Activity, private val dataSet: List<String>) : BaseAdapter() {

    override fun getCount(): Int {
        return dataSet.size
    }

    override fun getItem(position: Int): Any {
        return dataSet[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is; a new ImageView is made only when there is none.
        val imagem = convertView as ImageView? ?: ImageView(activity)
        imagem.layoutParams = AbsListView.LayoutParams(200, 200)
        Glide.with(activity).load(dataSet[position]).error(R.drawable.noimage).into(imagem)
        imagem.setOnClickListener {
            // The caller reads the picked link from the result's data; the same tap closes the
            // whole screen.
            activity.setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(dataSet[position])))
            activity.finish()
        }
        return imagem
    }
}
