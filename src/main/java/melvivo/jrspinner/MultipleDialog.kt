/*
 * Full-screen multi-select dialog. onCreate reads the item labels, title and preselected indices
 * from arguments, and onViewCreated builds a searchable list. Clicks toggle item indices in
 * selectedItems. Select joins the chosen labels into the spinner's text, hands the indices to the
 * spinner and listener, then dismisses. setSpinner must be called before Select is tapped.
 */
package melvivo.jrspinner

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.interview.programming.R

open class MultipleDialog : DialogFragment() {
    var listener: JRSpinner.OnSelectMultipleListener? = null
    var items: Array<String>? = null
    var title: String? = null
    /**
     * Original indices into items, kept in click order; it is seeded from the SELECTED argument
     * and emptied on every dismiss.
     */
    private var selectedItems: ArrayList<Int> = ArrayList()
    private lateinit var selectButton: Button
    private lateinit var rootView: View
    private lateinit var cardView: CardView
    private lateinit var spinner: JRSpinner
    private lateinit var searchEditText: EditText
    private lateinit var titleView: TextView
    private lateinit var resetButton: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: Adapter

    /**
     * The spinner is lateinit, so tapping Select before this call throws
     * UninitializedPropertyAccessException.
     */
    fun setSpinner(spinner: JRSpinner) {
        this.spinner = spinner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        arguments?.let {
            // Arguments are read only when both data and title are present; otherwise any values
            // set directly on items and title are kept.
            if (it.getStringArray(DATA) != null && it.getString(TITLE) != null) {
                items = it.getStringArray(DATA)!!
                title = it.getString(TITLE)
                selectedItems = ArrayList(it.getIntegerArrayList(
                        SELECTED))
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.jrspinner_layout_dialog, container, false)
        searchEditText = view.findViewById(R.id.search)
        recyclerView = view.findViewById(R.id.recyclerView)
        titleView = view.findViewById(R.id.title)
        resetButton = view.findViewById(R.id.reset)
        rootView = view.findViewById(R.id.root)
        cardView = view.findViewById(R.id.card)
        selectButton = view.findViewById(R.id.btn_select)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Done in onStart, after the dialog and its window exist, to make the dialog fill the
            // screen.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectButton.visibility = View.VISIBLE
        val items = items
        // Without items there is nothing to list, so the dialog closes and no listeners are wired.
        if (items == null) dismiss()
        else {
            titleView.text = title
            adapter = Adapter(true, object : Adapter.Listener {
                override fun onItemClick(pair: Pair<Int, String>, pos: Int) {
                    // pair.first is the item's original index, so toggling stays correct while a
                    // search filter changes list positions; a repeat click removes the index, and
                    // a new one is appended.
                    if (selectedItems.contains(pair.first)) {
                        for (i in selectedItems.indices) if (selectedItems[i] == pair.first) {
                            selectedItems.removeAt(i)
                            adapter.uncheck(pair.first)
                            break
                        }
                    } else {
                        selectedItems.add(pair.first)
                        adapter.check(pair.first)
                    }

                }
            })

            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter gets a copy, so later toggles reach it only through check and uncheck.
            adapter.selectedValues = ArrayList(selectedItems)
            adapter.items.clear()
            adapter.allItems.clear()
            // Each pair holds the original index and its label, for example items A and B give (0,
            // A) and (1, B); allItems keeps the full list for restoring after a search.
            var i = 0
            while (i < items.size) {
                adapter.items.add(Pair(i, items[i]))
                adapter.allItems.add(Pair(i, items[i]))
                i++
            }
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Runs on every keystroke with the whole current query.
                    adapter.filter(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The reset icon shows only while the search box has text.
                    if (s.toString().isNotEmpty()) resetButton.visibility =
                        View.VISIBLE
                    else resetButton.visibility = View.GONE
                }
            })
            resetButton.setOnClickListener {
                // Restores the full list before clearing the text; clearing fires the watcher,
                // which filters with an empty query.
                adapter.items.clear()
                adapter.items.addAll(adapter.allItems)
                adapter.notifyDataSetChanged()
                searchEditText.setText("")
            }
            selectButton.setOnClickListener {
                val selectString = StringBuilder()
                // Labels follow item order, not click order: with items A, B, C and selected [2,
                // 0] the text becomes "A, C".
                for (i in items.indices) {
                    if (selectString.isEmpty() && selectedItems
                            .contains(i)) selectString.append(
                        items[i])
                    else if (selectedItems
                            .contains(i)
                    ) selectString.append(", ").append(items[i])
                }
                spinner.setText(selectString)
                spinner.setSelected(selectedItems)
                listener?.onSelectedMultiple(selectedItems)
                dismiss()
            }
            // A tap anywhere outside the card closes the dialog without applying the selection.
            rootView.setOnClickListener { dismiss() }
            // Swallow clicks on the card so they don't reach the root and dismiss the dialog
            cardView.setOnClickListener {  }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs on every dismiss, including after Select and after an outside tap, so the selection
        // is empty afterwards.
        selectedItems.clear()
    }

    companion object {
        /**
         * Argument keys read in onCreate: DATA holds the label array, TITLE the heading, and
         * SELECTED the preselected indices.
         */
        private const val DATA = "data"

        private const val TITLE = "title"

        private const val SELECTED = "selected"
    }
}
