/*
 * Tests the three home list pages of MainActivity: in progress, completed and favourites. It
 * covers tab titles with counts, the empty state, ordering, relative times, category chips, the
 * row buttons, pull-to-refresh and opening a lesson. Marks are saved as Review rows tied to a
 * lesson id before start. page selects a tab as a user would before its rows are read. The tall
 * h1000dp screen lets every row be laid out, so rows() sees them all.
 */
package com.dorlavia.leadership.development.ui.list

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.Fixtures.idle
import com.dorlavia.leadership.development.Fixtures.launch
import com.dorlavia.leadership.development.Fixtures.rows
import com.dorlavia.leadership.development.Fixtures.text
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.data.model.Review
import com.dorlavia.leadership.development.ui.detail.DetailActivity
import com.dorlavia.leadership.development.ui.list.ListSongFragment.LIST
import com.dorlavia.leadership.development.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.sackcentury.shinebuttonlib.ShineButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ListSongFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * Fixed once per test, so every mark time is measured from the same moment.
     */
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L

    private fun mark(lesson: Long, read: Long = 0, fav: Long = 0) = Review().apply {
        // A time of 0 means unset; each flag is true only when its time is positive.
        reviewableId = lesson; reviewableType = "Lesson"; isRead = read > 0; readAt = read
        isFavorite = fav > 0; favoriteAt = fav; save()
    }

    private fun start() {
        // Aligns Robolectric's SystemClock with the wall clock that the mark times come from, so
        // the relative times line up.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        activity = launch()
    }

    private fun tabs() = activity.findViewById<TabLayout>(R.id.tab_layout)

    /** Selects the list's home tab, as a user would, and gives its page's view. */
    private fun page(list: LIST): View {
        // Tab positions follow the LIST ordinals.
        tabs().getTabAt(list.ordinal)!!.select(); idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<ListSongFragment>()
            .first { it.list == list }.requireView()
    }

    private fun names(list: LIST) = rows(page(list)).map { it.text(R.id.tv_name) }
    /**
     * Child 1 of multiStateView is taken as the empty view; it is shown when the list has no rows.
     */
    private fun emptyShown(v: View) = v.findViewById<ViewGroup>(R.id.multiStateView).getChildAt(1).isShown

    // the home tabs hold the three lists, titled with their counts; an empty list keeps its plain title.
    @Test
    fun homeTabsShowListsWithCounts() {
        Fixtures.lesson(1, "A"); Fixtures.lesson(2, "B"); Fixtures.lesson(3, "C")
        mark(1, read = now); mark(9, read = now, fav = now) // lesson 9 is gone: no row, not counted
        start()
        // Pages built at start show their lists at once, before any tab is selected.
        assertEquals(listOf("In progress (2)", "Completed (1)"), (0..1).map { tabs().getTabAt(it)!!.text.toString() })
        assertEquals(listOf("B", "C"), names(LIST.IN_PROGRESS))
        assertEquals(listOf("A"), names(LIST.COMPLETED))
        val likes = page(LIST.LIKES)
        assertTrue(emptyShown(likes))
        assertFalse(likes.findViewById<View>(R.id.swipe_refresh_layout).isShown)
        // Once its page shows as empty, Favourites keeps its plain title with no count.
        assertEquals(listOf("In progress (2)", "Completed (1)", "Favourites"), (0..2).map { tabs().getTabAt(it)!!.text.toString() })
    }

    // unread by point desc; read/liked by mark time desc (not id) with relative times; chips per row.
    @Test
    fun listRulesOrderTimesAndChips() {
        // Unread lessons are ordered by point: P5 (5), P3 (3), P1 (1). P1 and P3 have only
        // favourite marks, so they stay in progress.
        Fixtures.lesson(1, "P1", 1, "a|b"); Fixtures.lesson(2, "P5", 5); Fixtures.lesson(3, "P3", 3, "c")
        Fixtures.lesson(4, "Old", 9); Fixtures.lesson(5, "New", 8); Fixtures.lesson(6, "Ten", 7)
        // Completed is ordered by readAt, newest first: New (now), Ten, then Old (3 hours ago),
        // even though their ids are 5, 6 and 4.
        mark(4, read = now - 3 * hour); mark(5, read = now); mark(1, fav = now - hour); mark(3, fav = now)
        // hour / 6 is 600,000 ms, which shows as "10 minutes ago".
        mark(6, read = now - hour / 6)
        start()
        val p = page(LIST.IN_PROGRESS)
        assertFalse(emptyShown(p))
        assertEquals(listOf("P5", "P3", "P1"), rows(p).map { it.text(R.id.tv_name) })
        // A lesson with an empty category still gets one chip, with empty text.
        assertEquals(listOf(listOf(""), listOf("c"), listOf("a", "b")),
            rows(p).map { r -> rows(r, R.id.rv_tags).map { it.text(R.id.tv_content) } })
        fun shown(list: LIST) = rows(page(list)).map { it.text(R.id.tv_name) to it.text(R.id.tv_time) }
        assertEquals(listOf("New" to "Just now", "Ten" to "10 minutes ago", "Old" to "3 hours ago"), shown(LIST.COMPLETED))
        assertEquals(listOf("P3" to "Just now", "P1" to "1 hour ago"), shown(LIST.LIKES))
    }

    // a row's read/like buttons set the Review; pull to refresh redraws and stops; a tap opens detail.
    @Test
    fun marksFromRowRefreshAndOpen() {
        Fixtures.lesson(1, "A", 2); Fixtures.lesson(2, "B", 1)
        start()
        val p = page(LIST.IN_PROGRESS)
        // Row 0 is A, since its point 2 beats B's 1.
        rows(p)[0].let { it.findViewById<View>(R.id.btn_read).performClick(); it.findViewById<View>(R.id.btn_favorite).performClick() }
        // A fresh Lesson with id 1 sees both marks, so the clicks were stored, not only set on the
        // row's object.
        val a = Lesson().apply { id = 1 }
        assertTrue(a.isRead && a.isFavorite)
        // The clicks do not redraw the page; A stays until a refresh.
        assertEquals(listOf("A", "B"), rows(p).map { it.text(R.id.tv_name) })
        val srl = p.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        srl.isRefreshing = true
        // The listener is taken from SwipeRefreshLayout's private mListener and called directly,
        // because setting isRefreshing does not fire it.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(srl, "mListener").onRefresh(); idle()
        assertFalse(srl.isRefreshing)
        // After the refresh, A, now read, has moved to Completed.
        assertEquals(listOf("B"), rows(p).map { it.text(R.id.tv_name) })
        assertEquals(listOf("A"), names(LIST.COMPLETED))
        // Unliking from Favourites clears only the favourite flag; A stays read.
        rows(page(LIST.LIKES))[0].findViewById<View>(R.id.btn_favorite).performClick()
        assertFalse(a.isFavorite)
        assertTrue(a.isRead)

        val b = rows(page(LIST.IN_PROGRESS))[0]
        b.findViewById<View>(R.id.layout_parent).performClick()
        // Opening B from its row leaves its read button checked.
        assertTrue(b.findViewById<ShineButton>(R.id.btn_read).isChecked)
        assertEquals(DetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
