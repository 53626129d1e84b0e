package app.list.injector

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.DisappearingViewsManager
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState
import com.beloo.widget.chipslayoutmanager.gravity.CenterChildGravity
import com.beloo.widget.chipslayoutmanager.layouter.ColumnsStateFactory
import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory
import com.beloo.widget.chipslayoutmanager.layouter.RowsStateFactory
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.SlimAdapter
import net.idik.lib.slimadapter.`SlimAdapter$2`
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class TagsRecyclerAction(
    private val lesson: Any?,
    private val fragment: ListSongFragment
) : IViewInjector.Action {
    override fun a(view: View) {
        val tagsRecyclerView = view as RecyclerView
        // Adapter and layout manager are built once per view; recycled rows only get new data
        // below.
        if (tagsRecyclerView.adapter == null) {
            val context: Context? = tagsRecyclerView.context
            if (context == null) {
                throw IllegalArgumentException("you have passed null context to builder")
            }
            // chips layout manager set up field by field, centred children by default
            val layoutManager = ChipsLayoutManager(context)
            // The layout manager is configured field by field, so the steps must follow this
            // order: the factory is chosen first, and the values read from it must be set before
            // DisappearingViewsManager is built from them.
            layoutManager.x = false
            if (layoutManager.w == null) {
                layoutManager.w = CenterChildGravity()
            }
            // z equal to 1 selects the row layout; any other value falls back to columns.
            val factory: IStateFactory = if (layoutManager.z == 1) {
                RowsStateFactory(layoutManager)
            } else {
                ColumnsStateFactory(layoutManager)
            }
            layoutManager.J = factory
            layoutManager.s = factory.e()
            layoutManager.L = layoutManager.J.a()
            layoutManager.M = layoutManager.J.h()
            layoutManager.I = AnchorViewState.a()
            layoutManager.t = DisappearingViewsManager(layoutManager.s, layoutManager.u, layoutManager.J)
            tagsRecyclerView.layoutManager = layoutManager
            val adapter = SlimAdapter()
            adapter.q = `SlimAdapter$2`(adapter, R.layout.item_chip, TagItemInjector(fragment))
            tagsRecyclerView.adapter = adapter
        }
        (tagsRecyclerView.adapter as SlimAdapter).p((lesson as Lesson).categories)
    }
}
