/*
 * Makes an EditText act as a tap-to-pick field. Styled attributes set the title and whether
 * several items may be picked. A click builds a Bundle of the items, the title and the current
 * selection, and shows MultipleDialog or Dialog under the tag "JRSpinner". Callers set the items,
 * the selection and the listener for the mode in use before the tap, because showDialog reads them
 * only when the dialog opens. The spinner hands itself to the dialog along with that listener.
 */
package melvivo.jrspinner

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dorlavia.interview.programming.R

/**
 * A text field that is not typed into; a tap opens the picker (MultipleDialog or Dialog) for its items.
 */
class JRSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {

    private var items: Array<String>? = null
    var title: String = ""
    var multiSelect = false
    /**
     * Selection for multi mode. setSelected(List) refills this list in place instead of replacing
     * it. The same list is put into the dialog's arguments.
     */
    val selectedIndices = ArrayList<Int>()
    /**
     * Single-mode selection; the default -1 means no item is picked.
     */
    var selectedIndex = -1
    private var onItemClickListener: OnItemClickListener? = null
    private var onSelectMultipleListener: OnSelectMultipleListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.JRSpinner)
        title = a.getString(R.styleable.JRSpinner_jrs_title) ?: ""
        multiSelect = a.getBoolean(R.styleable.JRSpinner_jrs_multiple, false)
        a.recycle()
        // Not focusable, so a tap raises no keyboard and reaches the click listener instead.
        isFocusable = false
        isCursorVisible = false
        setOnClickListener { showDialog() }
    }

    private fun showDialog() {
        val args = Bundle()
        args.putStringArray("data", items)
        args.putString("title", title)
        // Throws ClassCastException if the view's context is not a FragmentActivity, for example
        // when the context is a wrapper.
        val manager = (context as FragmentActivity).supportFragmentManager
        if (multiSelect) {
            args.putIntegerArrayList("selected", selectedIndices)
            val dialog = MultipleDialog()
            dialog.arguments = args
            dialog.setSpinner(this)
            dialog.listener = onSelectMultipleListener
            dialog.show(manager, "JRSpinner")
        } else {
            args.putInt("selected", selectedIndex)
            val dialog = Dialog()
            dialog.arguments = args
            dialog.spinner = this
            dialog.onItemClickListener = onItemClickListener
            dialog.show(manager, "JRSpinner")
        }
    }

    fun setItems(items: Array<String>?) {
        this.items = items
    }

    fun setSelected(index: Int) {
        selectedIndex = index
    }

    fun setSelected(indices: List<Int>) {
        selectedIndices.clear()
        selectedIndices.addAll(indices)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnSelectMultipleListener(listener: OnSelectMultipleListener?) {
        onSelectMultipleListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    interface OnSelectMultipleListener {
        fun onSelectedMultiple(selected: List<Int>)
    }
}
