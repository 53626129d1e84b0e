/*
 * A full-screen dialog fragment that shows a searchable list of strings taken from its arguments.
 * Picking an entry writes its label and position back to a JRSpinner, notifies the optional
 * listener and closes the dialog. onCreate reads the arguments and onCreateView looks up the
 * views. onViewCreated then builds a single-select Adapter and wires up search, reset and outside
 * taps. onStart stretches the window to fill the screen.
 */
package melvivo.jrspinner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.interview.programming.R;

public class Dialog extends DialogFragment {

    public TextView titleView;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    /**
     * Stays null when the arguments are incomplete, which makes onViewCreated close the dialog.
     */
    public String[] items;
    public Adapter adapter;
    public ImageView resetButton;
    public View rootView;
    public String title;
    public JRSpinner spinner;
    public JRSpinner.OnItemClickListener onItemClickListener;
    public int selectedIndex;
    public CardView cardView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, paired here with the library's own theme.
        setStyle(0, R.style.DialogStyle);
        // Data is taken only when both "data" and "title" exist; otherwise items stays null and
        // onViewCreated closes the dialog. A missing "selected" gives 0.
        if (getArguments() != null && getArguments().getStringArray("data") != null && getArguments().getString("title") != null) {
            items = getArguments().getStringArray("data");
            title = getArguments().getString("title");
            selectedIndex = getArguments().getInt("selected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jrspinner_layout_dialog, container, false);
        searchEditText = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.title);
        resetButton = view.findViewById(R.id.reset);
        rootView = view.findViewById(R.id.root);
        cardView = view.findViewById(R.id.card);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here, after the dialog exists. getDialog can return null, for
        // example when the fragment is used without a dialog, hence the check.
        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (items != null) {
            titleView.setText(title);
            // Single-select mode, so the row whose value equals selectedValue shows the mark.
            adapter = new Adapter(false, new Adapter.Listener() {
                @Override
                public void onItemClick(Pair<Integer, String> item, int index) {
                    // item.first is the entry's original position in items, so the right entry is
                    // reported even while the list is filtered.
                    spinner.setText(item.second);
                    spinner.setSelected(item.first);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                    dismiss();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // fill the adapter with every entry, keeping its position as the value
            adapter.selectedValue = selectedIndex;
            // Both lists are cleared first, so building the view again does not duplicate entries.
            adapter.items.clear();
            adapter.allItems.clear();
            for (int i = 0; i < items.length; i++) {
                // Position i becomes the value, which is what selectedIndex is compared against.
                adapter.items.add(new Pair<>(i, items[i]));
                adapter.allItems.add(new Pair<>(i, items[i]));
            }
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering runs on every edit. Deleting all the text calls filter(""), which
                    // brings back every entry.
                    adapter.filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The reset button shows only while there is search text.
                    if (!s.toString().isEmpty()) {
                        resetButton.setVisibility(View.VISIBLE);
                    } else {
                        resetButton.setVisibility(View.GONE);
                    }
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full list is restored before the text is cleared. setText("") then fires
                    // onTextChanged, whose filter("") again yields every entry.
                    adapter.items.clear();
                    adapter.items.addAll(adapter.allItems);
                    adapter.notifyDataSetChanged();
                    searchEditText.setText("");
                }
            });
            // A tap on the background outside the card closes the dialog.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The card takes its own clicks, so taps inside it do not fall through to the root and
            // close the dialog.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // do nothing
                }
            });
        } else {
            dismiss();
        }
    }

}
