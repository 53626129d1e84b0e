/*
 * Robolectric tests that drive the main screen through its views and menus, then check what it
 * leaves behind: drawer state, the HOME fragment and its tabs, started store intents, Review rows
 * in the database, and the rating counters kept in Hawk. Each test starts the activity with launch
 * from Fixtures. Before asserting, it lets queued work run with idle or the main-looper helpers.
 * The private extensions settle drawer animations, click navigation entries by their visible text,
 * and read Hawk counters as Long. Rating tests write Hawk values before launch because each launch
 * advances the counter.
 */
package com.dorlavia.leadership.development.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures.idle
import com.dorlavia.leadership.development.Fixtures.launch
import com.dorlavia.leadership.development.data.model.Review
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.mancj.materialsearchbar.MaterialSearchBar
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Expected data of the intent sent by the rating dialog's "rate" button. It is built from the
     * running package name, so it matches whatever package the test build uses.
     */
    private val store = "market://details?id=${app.packageName}"

    /**
     * Sixty 16 ms steps of the main looper, about 960 ms of virtual time. Each step is followed by
     * computeScroll, so the drawer's scroller reaches its resting open or closed position before
     * isDrawerOpen is checked.
     */
    private fun DrawerLayout.settle() = repeat(60) { ShadowLooper.idleMainLooper(16, MILLISECONDS); computeScroll() }

    /**
     * Walks the view tree depth first and clicks the parent of the first TextView whose text
     * equals the given text, not the TextView itself. The walk stops at the first parent that
     * reports a handled click and returns false if none does.
     */
    private fun View.click(text: String): Boolean = if (this is TextView && text == this.text.toString()) (parent as View).performClick()
        else this is ViewGroup && (0 until childCount).any { getChildAt(it).click(text) }

    /**
     * Going through Number lets a value stored as Int, such as Hawk.put(key, 25), compare with
     * Long expectations. A missing key makes the call fail, so absence is checked with
     * Hawk.contains instead.
     */
    private fun hawk(key: String) = Hawk.get<Number>(key).toLong()

    // nav button and home open the drawer, back closes it, its Home item reloads the tabs.
    @Test
    fun drawerOpensClosesAndShowsHome() {
        val a = launch()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The search bar's first child is used as its navigation button.
        a.findViewById<MaterialSearchBar>(R.id.searchBar).getChildAt(0).performClick()
        drawer.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back closes the drawer instead of leaving the activity.
        a.onBackPressed(); drawer.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        shadowOf(a).clickMenuItem(android.R.id.home); drawer.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The current HOME fragment is kept so that assertNotSame can prove the Home item put in a
        // new instance rather than keeping this one.
        val old = a.supportFragmentManager.findFragmentByTag("HOME")
        assertTrue(a.findViewById<NavigationView>(R.id.navigation_view).click("Home"))
        // idle runs the queued fragment transaction; settle finishes the drawer's closing
        // animation.
        idle(); drawer.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        val home = a.supportFragmentManager.findFragmentByTag("HOME")!!
        assertNotSame(old, home)
        assertEquals(3, home.requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    // rate, more apps and document manager open the store app, else its web page.
    @Test
    fun drawerStoreItemsOpenMarketElseWeb() {
        val nav = launch().findViewById<NavigationView>(R.id.navigation_view)
        val items = mapOf(
            "Rate this app" to "details?id=${app.packageName}",
            "More apps" to "search?q=pub:SamplePublisher",
            "Document manager" to "details?id=com.example.document.manager")
        // "More apps" gets the plain-http store prefix; the others get the https apps prefix. For
        // example, "Rate this app" becomes that apps prefix followed by details?id= and the
        // package name.
        val web = { t: String -> (if (t == "More apps") "http://play.google.com/store/" else "https://play.google.com/store/apps/") + items[t] }
        for ((title, path) in items) {
            nav.click(title)
            assertEquals("market://$path", shadowOf(app).nextStartedActivity.dataString)
            // Only the web URL gets a resolving activity. The market intent stays unresolvable,
            // and the second loop depends on that.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web(title))),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "web"; name = "Web" } })
        }
        // From here on, Robolectric makes startActivity throw for intents that no activity
        // resolves. Each market intent therefore fails, and the screen must fall back to the web
        // intent registered above.
        shadowOf(app).checkActivities(true)
        for (title in items.keys) {
            nav.click(title)
            assertEquals(web(title), shadowOf(app).nextStartedActivity.dataString)
        }
    }

    // the clear menus (search bar popup, options menu) reset every Review's read or liked flag.
    @Test
    fun clearMenusResetFlags() {
        // Seeds two Lesson reviews with both flags set, before launch, so the clear actions have
        // rows to reset.
        for (i in 1L..2L) Review().apply { id = i; reviewableId = i; reviewableType = "Lesson"; isRead = true; isFavorite = true; save() }
        val a = launch()
        // Re-queries on every call, so each check sees the current database state rather than a
        // cached list.
        val reviews = { SQLite.select().from(Review::class.java).queryList() }
        // Polls in real time up to 250 times at 20 ms, about 5 s, until the predicate holds for
        // every row. It never fails by itself; a timeout shows up as a failure of the assertion
        // that follows.
        val await = { done: (Review) -> Boolean -> repeat(250) { if (!reviews().all(done)) Thread.sleep(20) } }
        // menu.menu is the Menu of the search bar's popup; performIdentifierAction runs the item
        // as if it had been tapped.
        a.findViewById<MaterialSearchBar>(R.id.searchBar).menu.menu.performIdentifierAction(R.id.main_menu_clear_completed_topics, 0)
        await { !it.isRead }
        // Clearing completed topics must leave the favorite flags untouched.
        assertTrue(reviews().all { !it.isRead && it.isFavorite })
        shadowOf(a).clickMenuItem(R.id.main_menu_clear_liked_topics)
        await { !it.isFavorite }
        assertEquals(2, reviews().count { !it.isRead && !it.isFavorite })
    }

    // the 25th open asks to rate; "rate" stops prompts and opens the store, "later" dismisses.
    @Test
    fun ratingDialogOn25thOpen() {
        // A counter of 25 equals the default limit, so this launch shows the prompt.
        Hawk.put("TIMES_OPEN_RATING", 25)
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Showing the prompt resets the counter to 1 and stores a limit of 30.
        assertEquals(1L, hawk("TIMES_OPEN_RATING")); assertEquals(30L, hawk("LIMIT_OPEN_RATING"))
        assertEquals("later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply { assertEquals("rate", text.toString()); performClick() }
        ShadowLooper.idleMainLooper()
        // "rate" pushes the limit to 1000000, far beyond any counter this test reaches, which
        // stops further prompts.
        assertEquals(1000000L, hawk("LIMIT_OPEN_RATING"))
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)
        // Counter and limit are equal at 30, so the next launch prompts again.
        Hawk.put("TIMES_OPEN_RATING", 30); Hawk.put("LIMIT_OPEN_RATING", 30)
        launch()
        val later = ShadowDialog.getLatestDialog() as AlertDialog
        later.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(later.isShowing)
        // "later" raises the limit by five, from 30 to 35.
        assertEquals(35L, hawk("LIMIT_OPEN_RATING"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // Rating counter: defaults 1 and 25, each open counts one, only equality shows the prompt.
    @Test
    fun ratingCounterRule() {
        launch()
        // With no stored value the counter starts at 1, and one open makes it 2. No prompt
        // appears, so no limit is written.
        assertEquals(2L, hawk("TIMES_OPEN_RATING"))
        assertFalse(Hawk.contains("LIMIT_OPEN_RATING"))
        // 26 is past the default limit of 25. The prompt needs exact equality, so the open that
        // makes 27 shows no dialog.
        Hawk.put("TIMES_OPEN_RATING", 26)
        launch()
        assertEquals(27L, hawk("TIMES_OPEN_RATING"))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
