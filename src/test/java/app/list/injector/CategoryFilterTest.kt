/*
 * Drives category filtering on the home In progress list end to end. Three categories and three
 * lessons are saved. The test then works the spinner's MultipleDialog (search, reset, pick),
 * pull-to-refresh, reopening the dialog, the page's reset link and a tag chip inside a row. After
 * each step it checks both the spinner text and the row names, so the spinner selection and the
 * fragment's filter must stay in step.
 */
package app.list.injector

import android.view.View
import android.widget.TextView
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.leadership.development.Fixtures.idle
import com.dorlavia.leadership.development.Fixtures.launch
import com.dorlavia.leadership.development.Fixtures.rows
import com.dorlavia.leadership.development.Fixtures.text
import com.dorlavia.leadership.development.ui.list.ListSongFragment
import melvivo.jrspinner.JRSpinner
import melvivo.jrspinner.MultipleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CategoryFilterTest {
    // the home list's spinner dialog filters by the chosen categories; reset and chips too.
    @Test
    fun filterHomeListByCategory() {
        listOf("a", "b", "c").forEachIndexed { i, n -> Fixtures.category(i + 1L, n) }
        // A lesson's categories are names joined by "|", so Lc belongs to both b and c. Points 3,
        // 2 and 1 give the unread order La, Lb, Lc.
        Fixtures.lesson(1, "La", 3, "a"); Fixtures.lesson(2, "Lb", 2, "b"); Fixtures.lesson(3, "Lc", 1, "b|c")
        val activity = launch()
        val frag = activity.supportFragmentManager.fragments.filterIsInstance<ListSongFragment>()
            .first { it.list == ListSongFragment.LIST.IN_PROGRESS }
        val root = frag.requireView()
        val spinner = root.findViewById<JRSpinner>(R.id.spinner)
        // names idles the looper first, so pending adapter updates are laid out before the rows
        // are read.
        fun names(): List<String> { idle(); return rows(root, R.id.recycler_view).map { it.text(R.id.tv_name) } }
        fun open(): View { spinner.performClick(); idle()
            return (activity.supportFragmentManager.findFragmentByTag("JRSpinner") as MultipleDialog).requireView() }
        assertEquals(listOf("La", "Lb", "Lc"), names())

        var d = open()
        assertEquals(listOf("a", "b", "c"), rows(d, R.id.recyclerView).map { it.text(R.id.label) })
        // The search matches regardless of case: typing "B" leaves only b.
        d.findViewById<TextView>(R.id.search).text = "B"; idle()
        assertEquals(listOf("b"), rows(d, R.id.recyclerView).map { it.text(R.id.label) })
        d.findViewById<View>(R.id.reset).performClick(); idle()
        // Picks c first and then a. The spinner text still lists them in item order, "a, c".
        rows(d, R.id.recyclerView).let { it[2].performClick(); it[0].performClick() }; idle()
        d.findViewById<View>(R.id.btn_select).performClick()
        assertEquals("a, c", spinner.text.toString())
        // Lb (only b) drops out, and Lc stays through c.
        assertEquals(listOf("La", "Lc"), names())
        // The selection outlives the dialog: the list keeps it on refresh, the spinner on reopening.
        SongRefreshListener(frag).onRefresh()
        assertEquals(listOf("La", "Lc"), names())
        d = open()
        assertEquals(listOf(true, false, true), rows(d, R.id.recyclerView).map { it.findViewById<View>(R.id.selected).isShown })
        // Tapping the dialog's root closes it without changing the selection.
        d.findViewById<View>(R.id.root).performClick(); idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("JRSpinner"))

        root.findViewById<View>(R.id.tv_reset).performClick()
        // The page's reset link clears both the spinner text and its selectedIndices.
        assertEquals(listOf("", emptyList<Int>()), listOf(spinner.text.toString(), spinner.selectedIndices))
        assertEquals(listOf("La", "Lb", "Lc"), names())

        val lc = rows(root, R.id.recycler_view).first { it.text(R.id.tv_name) == "Lc" }
        // Tapping Lc's "b" chip replaces the filter with b alone, so Lb and Lc show.
        rows(lc, R.id.rv_tags).first { it.text(R.id.tv_content) == "b" }.performClick()
        assertEquals("b", spinner.text.toString())
        assertEquals(listOf("Lb", "Lc"), names())
    }
}
