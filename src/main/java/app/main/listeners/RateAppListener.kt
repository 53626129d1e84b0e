/*
 * Dialog button handler that sends the user to this app's store listing: it opens the store app by
 * market URI, and falls back to the web page when no activity can handle that URI.
 */
package app.main.listeners

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.orhanobut.hawk.Hawk
import com.dorlavia.leadership.development.ui.main.MainActivity

class RateAppListener: DialogInterface.OnClickListener {
    val activity: MainActivity
    constructor(activity: MainActivity) {
        this.activity = activity
    }
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This is written before leaving the app, so the value is stored even if neither intent
        // can be started.
        Hawk.put("LIMIT_OPEN_RATING", 1000000)
        val appPackageName = activity.packageName
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
