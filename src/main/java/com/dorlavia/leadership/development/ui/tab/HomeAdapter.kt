/*
 * Supplies the three home tabs: one title resource and one list fragment per position, both kept
 * in the same order so that index 0 is in progress, index 1 is completed and index 2 is likes.
 */
package com.dorlavia.leadership.development.ui.tab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.base.BaseFragment
import com.dorlavia.leadership.development.ui.base.BaseTabsAdapter
import com.dorlavia.leadership.development.ui.list.ListSongFragment
import com.dorlavia.leadership.development.ui.list.ListSongFragmentStarter

class HomeAdapter(context: Context, fm: FragmentManager) :
    BaseTabsAdapter(context, fm) {
    companion object {
        /**
         * The order must match createFragments, because titles[position] labels the fragment at
         * that index; a position of 3 or more throws ArrayIndexOutOfBoundsException.
         */
        val titles = arrayOf(
            R.string.fragment_in_progress_title,
            R.string.fragment_completed_title,
            R.string.fragment_favourite_title
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(titles[position])
    }

    /**
     * Ignores args; each fragment gets its list kind plus an integer equal to its own index in the
     * returned array, 0 to 2.
     */
    override fun createFragments(vararg args: Any): Array<BaseFragment> {
        val inProgressFragment =
            ListSongFragmentStarter.newInstance(ListSongFragment.LIST.IN_PROGRESS, 0)
        val completedFragment =
            ListSongFragmentStarter.newInstance(ListSongFragment.LIST.COMPLETED, 1)
        val favouriteFragment = ListSongFragmentStarter.newInstance(ListSongFragment.LIST.LIKES, 2)
        return arrayOf(inProgressFragment, completedFragment, favouriteFragment)
    }
}
