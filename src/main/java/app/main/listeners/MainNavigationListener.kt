/*
 * Passes the tapped drawer item's id to selectDrawerMenu, then closes the drawer found by
 * R.id.drawer_layout on its start edge.
 */
package app.main.listeners

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.main.MainActivity
import com.google.android.material.navigation.NavigationView

/**
 * Drawer item listener: opens the chosen screen and closes the drawer.
 */
class MainNavigationListener(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.selectDrawerMenu(item.itemId)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        // Returning true marks the item as handled, so NavigationView shows it as the selected
        // item.
        return true
    }
}
