package app.main.listeners

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.dorlavia.leadership.development.ui.main.MainActivity

/**
 * Search bar menu listener: hands the item to the activity's options menu handling.
 */
class MainPopupMenuListener(private val activity: MainActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Shares one handler with the options menu; its result says whether the click was handled.
        return activity.onOptionsItemSelected(item)
    }
}
