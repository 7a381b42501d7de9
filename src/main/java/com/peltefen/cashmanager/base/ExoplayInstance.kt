package com.peltefen.cashmanager.base

import android.app.Activity
import android.widget.LinearLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.R

/**
 * The player strip of the feed screens (outside the social home), which FeedsAdapter plays into.
 */
class ExoplayInstance {

    /**
     * Must run after the activity's layout is set, or both lookups give null. The companion keeps
     * the last activity's views.
     */
    fun iniciarExoplay(activity: Activity) {
        exoplay = activity.findViewById(R.id.exoplay)
        myExoplay = activity.findViewById(R.id.myExoplay)
    }

    companion object {
        var exoplay: LinearLayout? = null
        var myExoplay: PlayerView? = null
    }
}
