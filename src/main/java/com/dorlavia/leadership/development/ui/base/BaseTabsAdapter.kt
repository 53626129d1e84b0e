/*
 * Pager adapter whose pages are a fixed array of fragments, built once by the subclass from the
 * constructor arguments.
 */
package com.dorlavia.leadership.development.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class BaseTabsAdapter(
    protected var context: Context,
    fm: FragmentManager,
    vararg args: Any
) : FragmentStatePagerAdapter(fm) {
    /**
     * This runs during base-class initialization, before subclass properties are set, so
     * createFragments may rely only on args.
     */
    private val fragments: Array<BaseFragment> = createFragments(*args)

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    protected abstract fun createFragments(vararg args: Any): Array<BaseFragment>
}
