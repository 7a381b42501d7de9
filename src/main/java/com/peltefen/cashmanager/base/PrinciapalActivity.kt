/*
 * Hosts the three-page ViewPager of the social area behind a login check, along with the player
 * strip and the drag menu. The pager, the start page and the player views live in the companion,
 * where other code can reach them. Setting myItem before this activity is created chooses the
 * first page. Online status is set in onResume and cleared in onPause.
 */
package com.peltefen.cashmanager.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.PlayerView
import com.peltefen.cashmanager.R
import com.peltefen.cashmanager.integrar.AddPosts
import com.peltefen.cashmanager.integrar.Entrar
import com.peltefen.cashmanager.integrar.stories.MyExoplayer

/**
 * The social home: the drawer, the pages 0 Conversas, 1 PerfilPage and 2 InicioActivity opening at
 * myItem, and the player strip that FeedsAdapter plays into here. The user is online while it is
 * shown. Without a profile it opens the profile form, as the drawer's "perfiluser" alert asks.
 */
class PrinciapalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No saved email means no login. Entrar opens instead, and the return skips the layout so
        // no view below is touched.
        if (DadosBase(this).myDados("email") == null) {
            startActivity(Intent(this, Entrar::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_principal)
        exoplayPrinc = findViewById(R.id.exoplayPrinc)
        myExoplayPrinc = findViewById(R.id.myExoplayPrinc)
        viewPager = findViewById(R.id.viewPager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        viewPager!!.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return 3
            }

            override fun getItem(position: Int): Fragment {
                // Any position other than 0 or 1 gives InicioActivity; with getCount at 3, that is
                // position 2.
                return when (position) {
                    0 -> Conversas.newInstance(position)
                    1 -> PerfilPage.newInstance(position)
                    else -> InicioActivity.newInstance(position)
                }
            }
        }
        // myItem is read only here, so changing it later does not move the pager.
        viewPager!!.currentItem = myItem
        MenuDragable(this).iniciarMenu()
    }

    override fun onResume() {
        super.onResume()
        OnlineOffLine().online(this)
    }

    override fun onPause() {
        OnlineOffLine().offline(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Cleared so the static field does not keep this destroyed activity's pager.
        viewPager = null
        super.onDestroy()
    }

    fun addposts(v: View) {
        startActivity(Intent(this, AddPosts::class.java))
    }

    fun fecharExoplay(v: View) {
        exoplayPrinc!!.visibility = View.GONE
        // Stops the player only when it exists and is playing. The strip is hidden either way.
        if (MyExoplayer.usPlayer != null && MyExoplayer.usPlayer!!.isPlaying) {
            MyExoplayer.usPlayer!!.stop()
        }
    }

    companion object {
        var viewPager: ViewPager? = null
        var myItem = 0
        var exoplayPrinc: LinearLayout? = null
        var myExoplayPrinc: PlayerView? = null
    }
}
