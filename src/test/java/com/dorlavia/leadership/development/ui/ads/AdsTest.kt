/*
 * Tests ad placement in SearchActivity, which is used as an AdsActivity. The first test checks the
 * banner's container, its size, the bottom padding it reserves, and which search-list rows carry
 * the fragment's ad view. The second checks how often the interstitial shows as screens switch.
 * held reads private AdsActivity fields by reflection, so renaming bannerAd or interstitialAd
 * breaks these tests at run time.
 */
package com.dorlavia.leadership.development.ui.ads

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.ui.detail.DetailActivity
import com.dorlavia.leadership.development.ui.search.SearchActivity
import com.dorlavia.leadership.development.ui.search.SearchActivityStarter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Opens with the query "Lesson", which every fixture name below contains.
     */
    private fun search() = Robolectric.buildActivity(SearchActivity::class.java,
        SearchActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "Lesson")).setup().get()

    private fun held(a: AdsActivity, name: String) =
        AdsActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(a)

    // banner in ads_container with padded content; the list ad sits in rows 15 and 30 only.
    @Test
    fun bannerAndEveryFifteenthRowAd() {
        // Points fall from 99 to 70 as i rises, so unread rows keep id order.
        for (i in 1..30) Fixtures.lesson(i.toLong(), "Lesson $i", point = 100 - i)
        val a = search()
        Fixtures.idle()
        val banner = held(a, "bannerAd") as AdView
        val ads = banner.parent as View
        val frame = a.findViewById<View>(R.id.frame_container)
        assertEquals(listOf(R.id.ads_container, View.VISIBLE), listOf(ads.id, ads.visibility))
        assertSame(frame.parent, ads.parent)
        assertSame(AdSize.BANNER, banner.adSize)
        // The padding equals the 50dp banner height in pixels; at density 1 that is 50.
        assertEquals((50 * a.resources.displayMetrics.density).toInt(), frame.paddingBottom)

        val rv = a.songListFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Each position is scrolled to, and the list is measured and laid out again, so that its
        // view holder exists; only laid-out rows have one.
        val withAd = (0 until 30).filter { p ->
            rv.scrollToPosition(p)
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
            rv.layout(rv.left, rv.top, rv.right, rv.bottom)
            // !! fails if the row still has no holder after layout.
            val row = rv.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<LinearLayout>(R.id.ads_container)
            // Where a row carries an ad, it is the fragment's single adView and its container is
            // visible.
            if (row.childCount > 0) assertEquals(listOf(a.songListFragment!!.adView, View.VISIBLE), listOf(row.getChildAt(0), row.visibility))
            row.childCount > 0
        }
        // Adapter positions are 0-based, so 14 and 29 are the 15th and 30th rows.
        assertEquals(listOf(14, 29), withAd)
    }

    // Switch counter rule: every switch starts the next screen; the interstitial shows, after it, on 9, 19, ...
    @Test
    fun interstitialOnEveryTenthSwitchFromNine() {
        val a = search()
        val shownAt = mutableListOf<Int>()
        (held(a, "interstitialAd") as InterstitialAd).fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                assertNotNull(shadowOf(a).peekNextStartedActivity())
                // Records the switch counter that Hawk holds under TIMES_SWITCH_SCREEN at the
                // moment the ad shows.
                shownAt += Hawk.get<Int>("TIMES_SWITCH_SCREEN")
            }
        }
        // Twenty switches; the counter passes 9 and 19, so the ad shows twice.
        for (i in 1..20) {
            a.startActivityWithAd(Intent(a, DetailActivity::class.java))
            // nextStartedActivity also removes the intent it returns, so each pass sees only its
            // own start.
            assertEquals(DetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        assertEquals(listOf(9, 19), shownAt)
    }
}
