// Replacement for the MaterialSearchBar library (com.mancj.materialsearchbar), written for this project.
package com.mancj.materialsearchbar

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu

/**
 * Lays out only a navigation button, a single-line text field and a menu button. Unlike the
 * library, it has no speech button and no suggestions list.
 */
class MaterialSearchBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val navButton = ImageButton(context)
    private val editText = EditText(context)
    private val menuButton = ImageButton(context)
    val menu = PopupMenu(context, menuButton)
    private var listener: OnSearchActionListener? = null
    private var searchEnabled = false

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        editText.hint = a.getText(0)
        a.recycle()
        editText.isSingleLine = true
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        navButton.setImageResource(android.R.drawable.ic_menu_sort_by_size)
        menuButton.setImageResource(android.R.drawable.ic_menu_more)
        addView(navButton)
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(menuButton)
        navButton.setOnClickListener { listener?.onButtonClicked(if (searchEnabled) BUTTON_BACK else BUTTON_NAVIGATION) }
        menuButton.setOnClickListener { menu.show() }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !searchEnabled) {
                searchEnabled = true
                listener?.onSearchStateChanged(true)
            }
        }
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) listener?.onSearchConfirmed(editText.text)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    fun inflateMenu(menuRes: Int) = menu.inflate(menuRes)

    fun setOnSearchActionListener(listener: OnSearchActionListener) {
        this.listener = listener
    }

    fun setText(text: CharSequence?) = editText.setText(text)

    fun closeSearch() {
        if (!searchEnabled) return
        searchEnabled = false
        editText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
        listener?.onSearchStateChanged(false)
    }

    interface OnSearchActionListener {
        fun onSearchStateChanged(enabled: Boolean)
        fun onSearchConfirmed(text: CharSequence?)
        fun onButtonClicked(buttonCode: Int)
    }

    companion object {
        const val BUTTON_NAVIGATION = 2
        const val BUTTON_BACK = 3
    }
}
