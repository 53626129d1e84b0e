/*
 * Shows one lesson: a toolbar titled with its name and id, a favorite toggle in the menu, and a
 * scrollable tab per article through DetailAdapter in the frame_container pager. It inherits the
 * banner and interstitial handling from AdsActivity, which pads frame_container when a banner
 * loads. Opening the activity marks the lesson read.
 */
package com.dorlavia.leadership.development.ui.detail

import activitystarter.Arg
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.ads.AdsActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : AdsActivity() {
    // Must be set before onCreate runs; onCreate and both menu methods read it.
    @Arg
    lateinit var lesson: Lesson
    private var actionBar: ActionBar? = null
    private var adapter: DetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail)


        // For a lesson named Vision with id 3, the title is "VISION - 3".
        toolbar.title = "${lesson.name.toUpperCase(Locale.getDefault())} - ${lesson.id}"
        setSupportActionBar(toolbar as Toolbar)

        actionBar = supportActionBar

        actionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }

        // Make the toolbar title scroll as a marquee when it is too long
        try {
            // Reads the toolbar's private title view by reflection. If the field is missing or
            // null, the exception is caught and the title keeps its default display.
            val f = toolbar.javaClass.getDeclaredField("mTitleTextView")
            f.isAccessible = true
            (f.get(toolbar) as TextView).apply {
                this.ellipsize = TextUtils.TruncateAt.MARQUEE
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
                this.setSingleLine(true)
                // Selection is what lets the marquee run, and a repeat limit of -1 scrolls
                // forever.
                this.isSelected = true
                this.marqueeRepeatLimit = -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter queries the lesson's articles in its constructor, so the pages stay fixed
        // for this activity's lifetime.
        adapter = DetailAdapter(this, supportFragmentManager, lesson)

        frame_container?.adapter = adapter
        // Tabs take their labels from the adapter's page titles, and scrollable mode keeps them
        // usable when there are many.
        tab_layout?.setupWithViewPager(frame_container)
        tab_layout?.tabMode = TabLayout.MODE_SCROLLABLE
        frame_container?.let {
            val onPageChangeListener =
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {


                        }

                        override fun onPageSelected(position: Int) {

                        }

                        override fun onPageScrollStateChanged(state: Int) {

                        }
                    }
            it.addOnPageChangeListener(onPageChangeListener)
        }

        lesson.isRead = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)

        // The star icon mirrors the lesson's current favorite state when the menu is built.
        menu.findItem(R.id.menu_favorite).setIcon(if (lesson.isFavorite) R.drawable.ic_star_yellow_400_24dp else R.drawable.ic_star_white_menu_24dp)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_favorite -> {
                // Flips the flag and swaps the icon to match. Other items, such as the up button,
                // go to the default handling.
                if (lesson.isFavorite) {
                    lesson.isFavorite = false
                    item.setIcon(R.drawable.ic_star_white_menu_24dp)
                } else {
                    lesson.isFavorite = true
                    item.setIcon(R.drawable.ic_star_yellow_400_24dp)
                }
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun getAdUnitId(): String {
        return "YOUR_BANNER_AD_UNIT_ID"
    }
}
