/*
 * Copies a ShineButton's checked state into the lesson's read flag; a null or non-Lesson argument
 * fails the cast on first toggle.
 */
package app.list.injector

import android.view.View

import com.sackcentury.shinebuttonlib.ShineButton
import com.dorlavia.leadership.development.data.model.Lesson

class ReadToggleListener(private val lesson: Any?) : ShineButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: View, checked: Boolean) {
        (lesson as Lesson).isRead = checked
    }
}
