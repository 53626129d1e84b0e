/*
 * Base fragment that inflates its subclass's layout once, and fills and saves its @Arg fields
 * through ActivityStarter.
 */
package com.dorlavia.leadership.development.ui.base

import activitystarter.ActivityStarter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private var rootView: View? = null

    protected abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached, so a recreated view reuses the same tree. attachToRoot is
        // false because the fragment system attaches the view itself.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        ActivityStarter.fill(this, savedInstanceState)
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ActivityStarter.save(this, outState)
        super.onSaveInstanceState(outState)
    }
}
