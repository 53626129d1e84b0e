/*
 * Shows the fragment's one shared ad view only in rows whose item sits at index 14, 29, 44 and so
 * on in the adapter data. Every other row's container is emptied and hidden, so a recycled row
 * never keeps a stale ad.
 */
package app.list.injector

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.viewinjector.IViewInjector

class AdsContainerAction(
    private val fragment: ListSongFragment,
    private val lesson: Any?
) : IViewInjector.Action {
    override fun a(view: View) {
        val adsContainer = view as LinearLayout
        // A missing adapter or missing data falls back to index 0, and an item that is not found
        // gives -1; neither leaves remainder 14, so both hide the ad.
        if ((fragment.adapter?.data?.indexOf(lesson) ?: 0) % 15 == 14) {
            if (adsContainer.childCount == 0 && fragment.adView != null) {
                adsContainer.visibility = View.VISIBLE
                // The single ad view may still sit in another row, and Android rejects adding a
                // view that already has a parent, so it is detached first.
                if (fragment.adView?.parent != null) {
                    (fragment.adView?.parent as ViewGroup).removeView(fragment.adView)
                }
                adsContainer.addView(fragment.adView)
            }
        } else {
            adsContainer.removeAllViews()
            adsContainer.visibility = View.GONE
        }
    }
}
