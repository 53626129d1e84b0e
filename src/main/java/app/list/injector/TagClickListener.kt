/*
 * Handles a tap on a category chip by taking the chip's text and finding it in the fragment's
 * category names. It then puts that name into the spinner and filters the list to that single
 * category.
 */
package app.list.injector

import android.view.View
import android.widget.TextView

import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import melvivo.jrspinner.JRSpinner

class TagClickListener(private val fragment: ListSongFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // v is the chip's layout_parent, so tv_content is looked up inside the tapped chip.
        val category = v.findViewById<TextView>(R.id.tv_content).text
        fragment.categoryNames?.indexOf(category)?.let {
            fragment.view?.findViewById<JRSpinner>(R.id.spinner)!!.setText(category, TextView.BufferType.EDITABLE)
            fragment.selectedCategoryIndices = listOf(it)
            fragment.showSongs(fragment.list)
        }
    }
}
