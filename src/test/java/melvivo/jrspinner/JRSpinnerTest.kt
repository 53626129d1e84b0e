/*
 * Robolectric tests of JRSpinner's single- and multi-select dialogs in a bare FragmentActivity.
 * The spinner gets three items, a title and two listeners that record what they receive, and is
 * set as the activity's content. open taps the spinner and looks up the dialog by the fragment tag
 * "JRSpinner", so a null result means no dialog stayed open. rows, label and marked read each list
 * row's text and whether its selected marker is visible. Setting multiSelect switches which dialog
 * class opens.
 */
package melvivo.jrspinner

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorlavia.leadership.development.Fixtures
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.Fixtures.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JRSpinnerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Stays -1 until the single-select listener fires.
     */
    private var clicked = -1
    private var multi: List<Int>? = null
    private val spinner = JRSpinner(activity).apply {
        setItems(arrayOf("x", "y", "z")); title = "Pick"
        setOnItemClickListener(object : JRSpinner.OnItemClickListener { override fun onItemClick(index: Int) { clicked = index } })
        setOnSelectMultipleListener(object : JRSpinner.OnSelectMultipleListener {
            // toList keeps a copy, so later changes to the list passed in cannot alter what was
            // recorded.
            override fun onSelectedMultiple(selected: List<Int>) { multi = selected.toList() } })
        activity.setContentView(this)
    }

    private fun open(): DialogFragment? { spinner.performClick(); idle(); return shown() }
    private fun shown() = activity.supportFragmentManager.findFragmentByTag("JRSpinner") as DialogFragment?
    private fun rows(d: DialogFragment) = Fixtures.rows(d.requireView(), R.id.recyclerView)
    private fun View.label() = findViewById<TextView>(R.id.label).text.toString()
    private fun View.marked() = findViewById<View>(R.id.selected).visibility == View.VISIBLE

    // single-select opens Dialog; a choice sets text and index, calls the listener, closes.
    @Test
    fun singleSelectChoice() {
        val d = open() as Dialog
        assertEquals("Pick", d.titleView.text.toString())
        assertEquals(listOf("x", "y", "z"), rows(d).map { it.label() })
        rows(d)[2].performClick(); idle()
        // Choosing row 2 sets the spinner's text to its label, its selectedIndex to 2, and passes
        // 2 to the listener.
        assertEquals(listOf("z", 2, 2), listOf(spinner.text.toString(), spinner.selectedIndex, clicked))
        assertNull(shown())
        // Reopening marks only the chosen row.
        assertEquals(listOf(false, false, true), rows(open()!!).map { it.marked() })
    }

    // Filtering keeps original indices in both dialogs; a second tap unselects; reset restores the list.
    @Test
    fun filterKeepsIndicesAndToggle() {
        val d = open() as Dialog
        // Upper-case "Y" still leaves the "y" row, so the filter ignores case; the reset button
        // shows while text is entered.
        d.searchEditText.setText("Y"); idle()
        assertEquals(View.VISIBLE, d.resetButton.visibility)
        rows(d).single().performClick(); idle()
        // The single remaining row is at filtered position 0, yet it reports its original index 1.
        assertEquals(listOf(1, 1), listOf(clicked, spinner.selectedIndex))
        spinner.multiSelect = true
        val m = open() as MultipleDialog
        val search = m.requireView().findViewById<TextView>(R.id.search)
        rows(m)[0].performClick(); idle()
        assertEquals(true, rows(m)[0].marked())
        // A second tap on the same row clears its mark.
        rows(m)[0].performClick(); idle()
        assertEquals(false, rows(m)[0].marked())
        search.text = "z"; idle()
        rows(m).single().performClick(); idle()
        m.requireView().findViewById<View>(R.id.reset).performClick(); idle()
        // Under the "z" filter the tap selected index 2. Reset restores all three rows with only z
        // marked, because x was toggled off.
        assertEquals(listOf(false, false, true), rows(m).map { it.marked() })
        m.requireView().findViewById<View>(R.id.btn_select).performClick(); idle()
        assertEquals(listOf(2), multi)
        assertEquals(listOf("z", listOf(2)), listOf(spinner.text.toString(), spinner.selectedIndices))
        // Without a listener the taps still select, and the select button applies them.
        spinner.setOnSelectMultipleListener(null)
        val n = open() as MultipleDialog
        // Tapping x adds it to z from the previous selection; the text lists the labels in index
        // order as "x, z".
        rows(n)[0].performClick(); idle()
        n.requireView().findViewById<View>(R.id.btn_select).performClick(); idle()
        assertEquals("x, z", spinner.text.toString())
    }

    // A dialog without data closes itself, in both modes.
    @Test
    fun noDataCloses() {
        // With no items, the dialog closes itself, so open finds no fragment.
        spinner.setItems(null)
        assertNull(open())
        spinner.multiSelect = true
        assertNull(open())
    }
}
