package app.list.injector

import android.view.View

import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import melvivo.jrspinner.JRSpinner

class ClearFilterClickListener(private val fragment: ListSongFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val spinner = fragment.view?.findViewById<JRSpinner>(R.id.spinner)!!
        // The flag multiSelect chooses multi-selection, cleared through selectedIndices; otherwise the
        // single selectedIndex is reset to -1, meaning none.
        if (spinner.multiSelect) {
            spinner.selectedIndices.clear()
        } else {
            spinner.selectedIndex = -1
        }
        spinner.setText("")
        // The empty list removes the category filter before the songs are shown again.
        fragment.selectedCategoryIndices = emptyList()
        fragment.showSongs(fragment.list)
    }

}
