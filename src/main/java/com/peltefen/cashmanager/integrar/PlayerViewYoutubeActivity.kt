/*
 * Opens the YouTube player view and, once it has initialized, loads the video whose id is in
 * pegarVideo. If initialization fails, the result is shown as a toast instead.
 */
package com.peltefen.cashmanager.integrar

import android.os.Bundle
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.peltefen.cashmanager.R

/**
 * Plays the YouTube video pegarVideo (its id) in the YouTube player, keyed by DeveloperKey.
 */
class PlayerViewYoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_youtube)
        findViewById<YouTubePlayerView>(R.id.youtube_view).initialize(DeveloperKey.DEVELOPER_KEY, this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player keeps its earlier state, so the id is loaded only on a fresh start.
        if (!wasRestored) {
            player.loadVideo(pegarVideo)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Read when the player initializes, so it must already hold the id when this screen
         * starts.
         */
        var pegarVideo: String? = null
    }
}
