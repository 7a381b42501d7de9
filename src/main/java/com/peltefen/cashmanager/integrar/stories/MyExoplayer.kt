/*
 * Builds an ExoPlayer whose media is read through a disk cache shared by all calls. The cache, its
 * evictor and its database live in the companion. They are created on the first call and then
 * reused. Each call makes a new player and a progressive media source for the given URL and
 * returns them in a fresh one-item list.
 */
package com.peltefen.cashmanager.integrar.stories

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.util.ArrayList
import java.io.File

class MyExoplayer {

    companion object{

        //EXO PLAYER VARIABLES
        var listaComponentes: MutableList<Componentes>? = null

        var simpleCache: SimpleCache? = null
        var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null
        var exoDatabaseProvider: ExoDatabaseProvider? = null
        /**
         * 90 × 1024 × 1024 = 94,371,840 bytes, above which the least recently used data is
         * dropped. It is read only when the evictor is first built, so later changes have no
         * effect.
         */
        var exoPlayerCacheSize: Long = (90 * 1024 * 1024).toLong()


        /**
         * Exposed to Java code as a plain static field.
         */
        @JvmField
        var usPlayer: SimpleExoPlayer? = null

    }

    fun iniciarExoplayer(context: Context, url: String): List<Componentes> {

        // Replaced on every call, so the returned list holds only this call's Componentes.
        listaComponentes = ArrayList<Componentes>(1)

        if (leastRecentlyUsedCacheEvictor == null) {
            leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        }

        if (exoDatabaseProvider == null) {
            exoDatabaseProvider = ExoDatabaseProvider(context)
        }

        if (simpleCache == null) {
            // Only one SimpleCache may use a directory at a time, so it is created once and reused
            // across calls. It gets a folder of its own: it deletes the files it doesn't know.
            simpleCache = SimpleCache(
                File(context.cacheDir, "exoplayer"),
                leastRecentlyUsedCacheEvictor!!,
                exoDatabaseProvider!!
            )
        }

        // Lets a redirect switch between http and https, which is refused by default.
        val httpdatasource: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        // Uses the HTTP factory for network URLs and also handles local schemes such as file.
        val defaultDataSourceFactory =
            DefaultDataSourceFactory(context, httpdatasource)

        // Reads through the shared cache and stores downloaded data in it. If reading the cache
        // fails, the data comes from upstream instead.
        val factory: DataSource.Factory = CacheDataSource.Factory()
            .setCache(simpleCache!!)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        val componentes = Componentes()
        // The player's own source factory also goes through the cache, for items set on the player
        // directly.
        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).setMediaSourceFactory(
            DefaultMediaSourceFactory(factory)).build()
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(url))
        // Nothing here gives this source to the player or prepares it.
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
        componentes.myPlay = player
        componentes.myMediaSource = mediaSource
        listaComponentes!!.add(componentes)

        return listaComponentes!!

    }

}
