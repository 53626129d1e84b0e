/*
 * Pull-to-refresh handler that runs loadReviewIds before showSongs, so the redrawn page for the
 * fragment's own list kind works from the reloaded ids.
 */
package app.list.injector

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorlavia.leadership.development.ui.list.ListSongFragment

class SongRefreshListener(private val fragment: ListSongFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // showSongs also stops the refresh spinner.
        fragment.loadReviewIds()
        fragment.showSongs(fragment.list)
    }
}
