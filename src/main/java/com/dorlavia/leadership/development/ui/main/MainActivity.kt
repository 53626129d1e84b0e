/*
 * Hosts the main screen: a search bar, a navigation drawer, a fragment container that starts on
 * the home tab, and a rating prompt shown every so many creations. onCreate inflates the layout
 * and then sets up the search bar, action bar, drawer and rating counter in that order. The drawer
 * opens from the action bar home button and from the search bar navigation button, and Back closes
 * it first. selectDrawerMenu empties the fragment back stack and then either swaps in the home tab
 * or opens a store page. Rating state lives in Hawk keys that are read and rewritten on every
 * create.
 */
package com.dorlavia.leadership.development.ui.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.main.listeners.DismissDialogListener
import app.main.listeners.MainNavigationListener
import app.main.listeners.MainPopupMenuListener
import app.main.listeners.RateAppListener
import com.google.android.material.navigation.NavigationView
import com.mancj.materialsearchbar.MaterialSearchBar
import com.mancj.materialsearchbar.MaterialSearchBar.OnSearchActionListener
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.sql.language.Update
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.data.model.Review
import com.dorlavia.leadership.development.data.model.Review_Table
import com.dorlavia.leadership.development.ui.ads.AdsActivity
import com.dorlavia.leadership.development.ui.search.SearchActivityStarter
import com.dorlavia.leadership.development.ui.tab.TabFragment
import com.dorlavia.leadership.development.ui.tab.TabFragmentStarter

/**
 * Overrides getAdUnitId from AdsActivity and uses its startActivityWithAd to open the search
 * screen.
 */
class MainActivity : AdsActivity() {

    /**
     * Cached support action bar, which is null when the theme provides none, so setupToolbar
     * guards every use.
     */
    private var actionBar: ActionBar? = null

    @SuppressLint("RestrictedApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // These setups look up views, so they must stay below setContentView; setupDrawerLayout
        // also commits the home fragment.
        setupMaterialSearchBar()
        setupToolbar()
        setupDrawerLayout()
        setupSurpriseReview()
    }

    /**
     * Back closes an open drawer first, and leaves the activity only when the drawer is closed or
     * missing from the layout.
     */
    override fun onBackPressed() {
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout?
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; unmatched ids fall through to the default
        // handling.
        return when (item.itemId) {
            android.R.id.home -> {
                // setupToolbar turned the home button into a menu icon, so here it opens the
                // drawer instead of navigating up.
                val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
                drawer.openDrawer(GravityCompat.START)
                true
            }
            R.id.main_menu_clear_completed_topics -> {
                // The update has no where clause, so every Review row gets IS_READ set to false;
                // AsyncQuery runs it asynchronously.
                val set = Update(Review::class.java).set(Review_Table.IS_READ.eq(false))
                val asyncQuery: AsyncQuery<Review> = AsyncQuery<Review>(set)
                asyncQuery.execute()
                true
            }
            R.id.main_menu_clear_liked_topics -> {
                // Same as above for IS_FAVORITE, clearing the liked flag on every Review row.
                val set = Update(Review::class.java).set(Review_Table.IS_FAVORITE.eq(false))
                val asyncQuery: AsyncQuery<Review> = AsyncQuery<Review>(set)
                asyncQuery.execute()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun getAdUnitId(): String {
        return "ca-app-pub-0000000000000000/0000000000"
    }

    @SuppressLint("RestrictedApi")
    private fun setupMaterialSearchBar() {
        val materialSearchBar = findViewById<MaterialSearchBar>(R.id.searchBar)
        // The search bar carries the same menu as the options menu, but its clicks go to
        // MainPopupMenuListener rather than onOptionsItemSelected.
        materialSearchBar.inflateMenu(R.menu.menu_main)
        materialSearchBar.menu.setOnMenuItemClickListener(MainPopupMenuListener(this))
        materialSearchBar.setOnSearchActionListener(object : OnSearchActionListener {
            override fun onSearchStateChanged(enabled: Boolean) {}

            override fun onSearchConfirmed(text: CharSequence?) {
                // Null text counts as length zero, so null and empty confirmations are both
                // ignored; "team" (length 4) opens the search screen with that query.
                val textLength = text?.length ?: ZERO
                if (textLength > ZERO) {
                    startActivityWithAd(SearchActivityStarter.getIntent(this@MainActivity, text.toString()))
                }
            }

            override fun onButtonClicked(buttonCode: Int) {
                when (buttonCode) {
                    // Mirrors the action bar home button by opening the drawer.
                    MaterialSearchBar.BUTTON_NAVIGATION -> {
                        (findViewById<View>(R.id.drawer_layout) as DrawerLayout).openDrawer(GravityCompat.START)
                    }
                    MaterialSearchBar.BUTTON_BACK -> {
                        materialSearchBar.closeSearch()
                    }
                }
            }
        })
    }

    private fun setupToolbar() {
        this.actionBar = supportActionBar
        if (this.actionBar != null) {
            this.actionBar?.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
            this.actionBar?.setDisplayHomeAsUpEnabled(true)
            this.actionBar?.setElevation(0f)
        }
    }

    private fun setupDrawerLayout() {
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        // A null tint list keeps each drawer icon in its own colors instead of the theme tint.
        navigationView.itemIconTintList = null
        navigationView.setNavigationItemSelectedListener(MainNavigationListener(this))
        // Loads the home tab on every create, recreation included.
        selectDrawerMenu(R.id.drawer_menu_home)
    }

    private fun setupSurpriseReview() {
        // Resets the screen-switch counter on each create; this file writes it but never reads it.
        Hawk.put("TIMES_SWITCH_SCREEN", ZERO)

        // The rating dialog appears once the open counter reaches the limit; the limit then grows by 5
        val timesOpenRating = Hawk.get<Number>("TIMES_OPEN_RATING", 1L).toLong()
        // Both values are read as Number and widened to Long because the reset stores an Int 1
        // while the increment stores a Long.
        val limitOpenRating = Hawk.get<Number>("LIMIT_OPEN_RATING", 25L).toLong()
        // With the defaults 1 and 25, creates 1 to 24 raise the counter to 25; the 25th create
        // matches, shows the dialog, resets the counter to 1 and raises the limit to 30.
        if (timesOpenRating == limitOpenRating) {
            Hawk.put("TIMES_OPEN_RATING", 1)
            Hawk.put("LIMIT_OPEN_RATING", limitOpenRating + 5)
            val builder = AlertDialog.Builder(this)
            builder
                .setTitle(R.string.dialog_rate_title)
                .setIcon(R.drawable.ic_star_yellow_400_24dp)
                .setMessage(R.string.dialog_rate_message)
                .setPositiveButton(R.string.dialog_rate_button_positive, RateAppListener(this))
                .setNegativeButton(R.string.dialog_rate_button_negative, DismissDialogListener)
            val dialog = builder.create()
            // Back and outside taps cannot dismiss the dialog, so the user has to pick one of its
            // two buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        } else {
            Hawk.put("TIMES_OPEN_RATING", timesOpenRating + 1)
        }
    }

    @SuppressLint("RestrictedApi")
    fun selectDrawerMenu(menuId: Int) {

        // Clear the back stack before switching screens
        val fragmentManager = supportFragmentManager
        while (fragmentManager.backStackEntryCount != ZERO) {
            fragmentManager.popBackStackImmediate()
        }
        when (menuId) {
            R.id.drawer_menu_home -> {
                // replace drops whatever fragment frame_container held; the new one is tagged with
                // the HOME enum name.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, TabFragmentStarter.newInstance(TabFragment.Tab.HOME), TabFragment.Tab.HOME.name)
                    .commit()
            }
            R.id.drawer_menu_rate -> {
                val appPackageName = packageName
                // A market URI opens the store app, and if no activity handles it, the same
                // listing opens as a web page instead.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }

            }
            R.id.drawer_menu_more_apps -> {
                val publisherName = "SamplePublisher"
                try {
                    // Same store-app-then-web fallback, here for a publisher search.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:$publisherName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:$publisherName")))
                }
            }
            R.id.drawer_menu_document_manager -> {
                val appPackageName = "com.example.document.manager"
                try {
                    // Same fallback, for another app's store listing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        }
    }
    companion object {
        /**
         * Shared zero for the length and back-stack count checks.
         */
        const val ZERO = 0
    }
}
