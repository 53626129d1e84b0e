package app.list.injector

import com.dorlavia.leadership.development.ui.list.ListSongFragment

import melvivo.jrspinner.JRSpinner

class SongSpinnerListener(private val fragment: ListSongFragment) : JRSpinner.OnSelectMultipleListener {

    override fun onSelectedMultiple(selected: List<Int>) {
        // A copy: MultipleDialog clears its list when it closes.
        fragment.selectedCategoryIndices = selected.toList()
        // Redraws at once so the rows match the newly chosen categories.
        fragment.showSongs(fragment.list)
    }

}
