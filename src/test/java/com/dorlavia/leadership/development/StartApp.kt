package com.dorlavia.leadership.development

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric hosts the app as Android would, making the manifest's Application and
 * taking the launcher activity through create, start and resume; then prints what the first
 * screen shows. Kept out of the plain test run; started with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Fails fast if the manifest has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The cast is unchecked; a launcher class that is not an Activity fails in buildActivity.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName}; the screen shows:")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        // Hidden views and their whole subtree print nothing.
        if (!view.isShown) return
        // An empty field prints its hint in brackets, the way the screen shows it.
        if (view is EditText && view.text.isEmpty() && view.hint != null) println("  [${view.hint}]")
        else if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        // Depth-first, so the lines follow the view-tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
