/*
 * Reads which tab it hosts from its arguments and, once its view exists, wires the matching tabs
 * adapter to the view pager and tab layout.
 */
package com.dorlavia.leadership.development.ui.tab

import android.os.Bundle
import android.view.View
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.base.BaseFragment
import com.dorlavia.leadership.development.ui.base.BaseTabsAdapter
import com.marcinmoskala.activitystarter.argValue
import kotlinx.android.synthetic.main.fragment_tab.*

class TabFragment : BaseFragment() {
    // Delegated to the fragment's arguments, so the fragment must be created with a Tab argument.
    val tab: Tab by argValue()

    lateinit var adapter: BaseTabsAdapter
    override fun getLayoutId() = R.layout.fragment_tab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        when (tab) {
            Tab.HOME -> {
                adapter = HomeAdapter(requireActivity(), parentFragmentManager)
                view_pager.adapter = adapter
                // Called after the pager has its adapter, so the tab layout builds one tab per
                // page from getPageTitle.
                tab_layout.setupWithViewPager(view_pager)
                view_pager.currentItem = 0
            }
        }
    }

    enum class Tab {
        HOME
    }
}
