/*
 * Shows song search results for a query passed in through SearchActivityStarter, and lets the user
 * run the search again from its own search bar. The query property is bound through
 * BoundToValueDelegate, and the search bar starts with it as its text. Each confirmed search
 * stores the new text in query and rebuilds the list. Each refresh creates a fresh
 * ListSongFragment for the ALL list with the current query and places it in frame_container.
 */
package com.dorlavia.leadership.development.ui.search

import android.os.Bundle
import com.mancj.materialsearchbar.MaterialSearchBar
import com.mancj.materialsearchbar.MaterialSearchBar.OnSearchActionListener
import com.marcinmoskala.activitystarter.BoundToValueDelegate
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.ads.AdsActivity
import com.dorlavia.leadership.development.ui.list.ListSongFragment
import com.dorlavia.leadership.development.ui.list.ListSongFragmentStarter

class SearchActivity : AdsActivity() {

    var songListFragment: ListSongFragment? = null
        private set

    var query: String by BoundToValueDelegate<String>(null)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)
        setupMaterialSearchBar()
        refreshSongList()
    }

    private fun setupMaterialSearchBar() {
        val materialSearchBar = findViewById<MaterialSearchBar>(R.id.searchBar)
        materialSearchBar.setText(query)
        materialSearchBar.setOnSearchActionListener(object : OnSearchActionListener {
            override fun onSearchStateChanged(enabled: Boolean) {}

            override fun onSearchConfirmed(text: CharSequence?) {
                // Unlike MainActivity, empty confirmations are not filtered here, so the list is
                // rebuilt with whatever text was entered.
                query = text.toString()
                refreshSongList()
            }

            override fun onButtonClicked(buttonCode: Int) {
                when (buttonCode) {
                    MaterialSearchBar.BUTTON_NAVIGATION -> {
                        // The navigation button closes this screen and returns to whatever started
                        // it.
                        finish()
                    }
                    MaterialSearchBar.BUTTON_BACK -> {
                        materialSearchBar.closeSearch()
                    }
                }
            }
        })
    }

    private fun refreshSongList() {
        val fragmentManager = supportFragmentManager

        songListFragment = ListSongFragmentStarter.newInstance(ListSongFragment.LIST.ALL, query, -1)

        if (songListFragment != null) {
            fragmentManager.beginTransaction().remove(songListFragment!!).commit()
            // replace swaps out whatever frame_container held before, so only the latest results
            // stay shown.
            fragmentManager.beginTransaction().replace(R.id.frame_container, songListFragment!!).commit()
        }
    }

    override fun getAdUnitId(): String {
        return "ca-app-pub-0000000000000000/0000000000"
    }
}
