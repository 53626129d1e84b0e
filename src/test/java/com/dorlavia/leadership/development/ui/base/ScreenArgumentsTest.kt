/*
 * Tests how screens receive and keep their @Arg values through the generated Starter classes. It
 * covers DetailActivity and SearchActivity across recreation, a DetailFragment save/fill round
 * trip through a real Parcel, fill from an empty bundle, ActivityStarter on MainActivity, and
 * ListSongFragment built without a query.
 */
package com.dorlavia.leadership.development.ui.base

import activitystarter.ActivityStarter
import android.os.Bundle
import android.os.Parcel
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.ui.detail.DetailActivity
import com.dorlavia.leadership.development.ui.detail.DetailActivityStarter
import com.dorlavia.leadership.development.ui.detail.DetailFragment
import com.dorlavia.leadership.development.ui.detail.DetailFragmentStarter
import com.dorlavia.leadership.development.ui.list.ListSongFragment
import com.dorlavia.leadership.development.ui.list.ListSongFragmentStarter
import com.dorlavia.leadership.development.ui.main.MainActivity
import com.dorlavia.leadership.development.ui.search.SearchActivity
import com.dorlavia.leadership.development.ui.search.SearchActivityStarter
import com.mancj.materialsearchbar.MaterialSearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenArgumentsTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // DetailActivity gets its lesson from the starter intent and keeps it when recreated.
    @Test
    fun detailKeepsLessonAcrossRecreation() {
        val c = Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivityStarter.getIntent(app, Fixtures.lesson(5, "Grit"))).setup()
        // The title is the upper-cased lesson name followed by its id.
        assertEquals("GRIT - 5", c.get().findViewById<Toolbar>(R.id.toolbar).title)
        // recreate saves state and builds a new instance; c.get() then returns the new activity.
        c.recreate()
        assertEquals("GRIT - 5", c.get().findViewById<Toolbar>(R.id.toolbar).title)
    }

    // a query searched inside SearchActivity survives recreation (saved state beats the intent).
    @Test
    fun searchKeepsLaterQueryAcrossRecreation() {
        val c = Robolectric.buildActivity(SearchActivity::class.java, SearchActivityStarter.getIntent(app, "Team")).setup()
        // The test reaches the search text as the bar's second child, cast to EditText.
        val edit = c.get().findViewById<MaterialSearchBar>(R.id.searchBar).getChildAt(1) as EditText
        edit.setText("Time")
        // The search action submits "Time", which replaces the intent's "Team".
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        c.recreate()
        Fixtures.idle()
        val a = c.get()
        // The activity field, the search bar text and the list fragment's query all carry the
        // later query.
        assertEquals("Time", a.query)
        assertEquals("Time", (a.findViewById<MaterialSearchBar>(R.id.searchBar).getChildAt(1) as EditText).text.toString())
        assertEquals("Time", a.songListFragment!!.query)
    }

    // Starter save/fill round trip through a parcelled bundle; missing keys keep the current values.
    @Test
    fun starterSaveFillRoundTripAndMissingKeys() {
        val lesson = Fixtures.lesson(4, "Focus")
        val article = Fixtures.article(9, 4, "x")
        val saved = Bundle()
        // fill(this, null) moves the newInstance arguments into fields before save writes those
        // fields into saved.
        DetailFragmentStarter.save(DetailFragmentStarter.newInstance(lesson, article).apply { DetailFragmentStarter.fill(this, null) }, saved)
        // Writing the bundle through a Parcel and reading it back means the lesson and article
        // must be parcelled, not shared by reference.
        val p = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        val f = DetailFragment()
        // The class loader is given so the parcelled models can be rebuilt on read.
        DetailFragmentStarter.fill(f, p.readBundle(javaClass.classLoader))
        p.recycle()
        assertEquals(listOf(4L, "Focus", 9L, 4L), listOf(f.lesson.id, f.lesson.name, f.article.id, f.article.lesson_id))

        val a = Robolectric.buildActivity(DetailActivity::class.java).get()
        a.lesson = lesson
        DetailActivityStarter.fill(a, Bundle())
        // assertSame shows the very object set above is kept, not a copy.
        assertSame(lesson, a.lesson)
        val empty = ListSongFragment()
        // A fragment built without arguments reports its list value as unfilled, and its query
        // stays null.
        assertFalse(ListSongFragmentStarter.isFilledValueOfListFrom(empty))
        assertNull(empty.query)
        val main = MainActivity()
        val out = Bundle()
        // For MainActivity, fill with no saved state followed by save leaves out empty.
        ActivityStarter.fill(main, null)
        ActivityStarter.save(main, out)
        assertTrue(out.isEmpty)
    }

    // The newInstance overload without a query: list kind and index read back, query null.
    @Test
    fun listStarterWithoutQuery() {
        // The overload without a query still sets the list kind and the index.
        val f = ListSongFragmentStarter.newInstance(ListSongFragment.LIST.LIKES, 2)
        assertEquals(Triple(ListSongFragment.LIST.LIKES, 2, null), Triple(f.list, f.index, f.query))
        // With no query passed, the query is also reported as unfilled.
        assertFalse(ListSongFragmentStarter.isFilledValueOfQueryFrom(f))
    }
}
