/*
 * Holds one player and the media source built for it, both filled in after construction.
 */
package com.peltefen.cashmanager.integrar.stories

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

class Componentes {

    var myPlay: SimpleExoPlayer? = null
    var myMediaSource: MediaSource? = null

}
