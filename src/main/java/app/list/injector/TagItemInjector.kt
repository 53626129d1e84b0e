/*
 * Binds one category name into a chip and gives the chip a listener that filters the fragment's
 * list by that category.
 */
package app.list.injector

import android.widget.TextView

import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.list.ListSongFragment

import net.idik.lib.slimadapter.SlimInjector
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

class TagItemInjector(private val fragment: ListSongFragment) : SlimInjector {
    override fun a(data: Any?, injector: IViewInjector) {
        // The item must be a String; anything else throws ClassCastException.
        val category = data as String
        ((injector as DefaultViewInjector).a(R.id.tv_content) as TextView).text = category
        injector.a(R.id.layout_parent)
            .setOnClickListener(TagClickListener(fragment))
    }
}
