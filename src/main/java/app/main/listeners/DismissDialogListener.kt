/*
 * Shared dialog button handler that just dismisses the clicked dialog.
 */
package app.main.listeners

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
