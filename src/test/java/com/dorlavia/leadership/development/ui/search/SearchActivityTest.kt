/*
 * Robolectric tests for searching from the main screen: an empty query starts nothing, while a
 * real query starts SearchActivity, which filters lessons by name and can search again. The search
 * helper types into a MaterialSearchBar's edit text and fires the IME search action. The intent
 * this starts on the main screen is then used to build SearchActivity. names lays out a
 * ListSongFragment's RecyclerView and reads the row names, so the assertions compare visible
 * lists.
 */
package com.dorlavia.leadership.development.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures.idle
import com.dorlavia.leadership.development.Fixtures.launch
import com.dorlavia.leadership.development.Fixtures.lesson
import com.dorlavia.leadership.development.ui.list.ListSongFragment
import com.dorlavia.leadership.development.ui.list.ListSongFragmentStarter
import com.mancj.materialsearchbar.MaterialSearchBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Takes the bar's second child as its EditText. Firing IME_ACTION_SEARCH on it follows the
     * same path as the keyboard's search key, and idle lets the resulting work run.
     */
    private fun MaterialSearchBar.search(text: String) =
        (getChildAt(1) as EditText).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle() }

    private fun SearchActivity.names(f: ListSongFragment = songListFragment!!): List<String> {
        val list = f.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The RecyclerView only creates row views once it is measured and laid out. The fixed 1000
        // by 4000 bounds decide how many rows exist to be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    // the main search bar opens SearchActivity (not for empty text); it filters by name, searches again, closes.
    @Test
    fun searchOpensFiltersRefreshesAndCloses() {
        // In both lists checked below, rows appear in falling order of the third fixture argument:
        // 9, 5, then 3.
        lesson(1, "Leading teams", 5); lesson(2, "Clear goals", 3); lesson(3, "Feedback", 9)
        val app = RuntimeEnvironment.getApplication()
        val main = launch()
        val mainBar = main.findViewById<MaterialSearchBar>(R.id.searchBar)
        // An empty query must start no activity.
        mainBar.search("")
        assertNull(shadowOf(app).nextStartedActivity)
        mainBar.search("lea")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        // The activity is built from the started intent, so its query comes from that intent.
        val s = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get().also { idle() }
        assertEquals("lea", s.query)
        // "lea" matches "Leading" without regard to case and also the middle of "Clear";
        // "Feedback" does not contain it.
        assertEquals(listOf("Leading teams", "Clear goals"), s.names())
        val bar = s.findViewById<MaterialSearchBar>(R.id.searchBar)
        bar.search("feed")
        assertEquals(listOf("Feedback"), s.names())
        // The ALL list built without a query (the starter's other overload) holds every lesson.
        val all = ListSongFragmentStarter.newInstance(ListSongFragment.LIST.ALL, -1)
        // commitNow attaches the fragment synchronously, so requireView works straight away.
        s.supportFragmentManager.beginTransaction().add(all, "all").commitNow()
        assertEquals(listOf("Feedback", "Leading teams", "Clear goals"), s.names(all))
        // With the text field focused, the first tap on the bar's first child leaves the activity
        // open; only the second tap finishes it.
        bar.getChildAt(1).requestFocus(); bar.getChildAt(0).performClick()
        assertFalse(s.isFinishing)
        bar.getChildAt(0).performClick()
        assertTrue(s.isFinishing)
    }
}
