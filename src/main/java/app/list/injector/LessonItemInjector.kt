/*
 * Binds one Lesson into a list row. It sets the name and a row click listener, and fills a time
 * line whose source depends on the fragment's list mode. It sets read and favorite toggles from
 * the fragment's id sets, then hands two view actions the ad slot and the category chips.
 */
package app.list.injector

import android.text.format.DateUtils
import android.widget.TextView

import com.sackcentury.shinebuttonlib.ShineButton
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.SlimInjector
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class LessonItemInjector(private val fragment: ListSongFragment) : SlimInjector {
    override fun a(data: Any?, injector: IViewInjector) {
        val song = data as Lesson
        ((injector as DefaultViewInjector).a(R.id.tv_name) as TextView).text = song.name
        injector.a(R.id.layout_parent)
            .setOnClickListener(LessonClickListener(injector, fragment, data))
        val tvTime = injector.a(R.id.tv_time) as TextView
        // Only COMPLETED and LIKES set the time text; in other modes tv_time keeps whatever it
        // held before.
        if (fragment.list == ListSongFragment.LIST.COMPLETED) {
            // The span is measured from now; only the exact English text "0 minutes ago" becomes
            // "Just now", and other wordings pass through unchanged.
            tvTime.text = DateUtils.getRelativeTimeSpanString(song.review.readAt).toString()
                .let { if (it == "0 minutes ago") "Just now" else it }
        } else if (fragment.list == ListSongFragment.LIST.LIKES) {
            tvTime.text = DateUtils.getRelativeTimeSpanString(song.review.favoriteAt).toString()
                .let { if (it == "0 minutes ago") "Just now" else it }
        }
        (injector.a(R.id.btn_read) as ShineButton).apply {
            // A null id set counts as unchecked. The state is set before this bind's listener is
            // attached, so that listener does not receive this change.
            setChecked(fragment.readIds?.contains(song.id) == true)
            setOnCheckStateChangeListener(ReadToggleListener(data))
        }
        (injector.a(R.id.btn_favorite) as ShineButton).apply {
            setChecked(fragment.favoriteIds?.contains(song.id) == true)
            setOnCheckStateChangeListener(FavoriteToggleListener(data))
        }
        // Both actions get the same item: one finds it in the adapter data, and the other casts it
        // to Lesson.
        injector.b(R.id.ads_container, AdsContainerAction(fragment, data))
        injector.b(R.id.rv_tags, TagsRecyclerAction(data, fragment))
    }
}
