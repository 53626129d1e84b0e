/*
 * Handles a tap on a lesson row: it marks the row's read button checked, then opens the lesson's
 * detail screen through the hosting activity's startActivityWithAd.
 */
package app.list.injector

import android.view.View

import com.sackcentury.shinebuttonlib.ShineButton
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Lesson
import com.dorlavia.leadership.development.ui.ads.AdsActivity
import com.dorlavia.leadership.development.ui.detail.DetailActivityStarter
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class LessonClickListener(
    private val injector: IViewInjector,
    private val fragment: ListSongFragment,
    private val lesson: Any?
) : View.OnClickListener {
    /**
     * The casts throw ClassCastException unless the injector is a DefaultViewInjector, the host
     * activity is an AdsActivity and the item is a Lesson.
     */
    override fun onClick(v: View) {
        ((injector as DefaultViewInjector).a(R.id.btn_read) as ShineButton).setChecked(true)
        (fragment.activity as AdsActivity).startActivityWithAd(
            DetailActivityStarter.getIntent(fragment.activity, lesson as Lesson)
        )
    }
}
