package app.list.injector

import android.view.View

import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import melvivo.jrspinner.JRSpinner

class ClearFilterClickListener(private val fragment: ListSongFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val spinner = fragment.view?.findViewById<JRSpinner>(R.id.spinner)!!
        // The flag u chooses multi-selection, cleared through v; otherwise the single index t is
        // reset to -1, meaning none.
        if (spinner.u) {
            spinner.v.clear()
        } else {
            spinner.t = -1
        }
        spinner.setText("")
        // The empty list removes the category filter before the songs are shown again.
        fragment.selectedCategoryIndices = emptyList()
        fragment.showSongs(fragment.getList2())
    }

}
