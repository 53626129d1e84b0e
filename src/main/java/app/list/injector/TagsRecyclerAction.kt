/*
 * Fills a row's tag RecyclerView with the lesson's categories shown as chips. The chips layout
 * manager and a SlimAdapter are created only the first time a given RecyclerView is bound, and
 * later binds reuse them.
 */
package app.list.injector

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.SlimAdapter
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class TagsRecyclerAction(
    private val lesson: Any?,
    private val fragment: ListSongFragment
) : IViewInjector.Action {
    override fun a(view: View) {
        val tagsRecyclerView = view as RecyclerView
        // Recycled rows keep their adapter, so this setup runs once per view, while the data
        // update below runs on every bind.
        if (tagsRecyclerView.adapter == null) {
            // chips layout manager: rows of chips, centred
            val layoutManager = ChipsLayoutManager(tagsRecyclerView.context)
            tagsRecyclerView.layoutManager = layoutManager
            val adapter = SlimAdapter.create().registerDefault(R.layout.item_chip, TagItemInjector(fragment))
            tagsRecyclerView.adapter = adapter
        }
        (tagsRecyclerView.adapter as SlimAdapter).updateData((lesson as Lesson).categories)
    }
}
