/*
 * RecyclerView adapter that lists (value, label) pairs, marks the selected entries and reports
 * taps to a Listener. items is the list on screen, and allItems holds the full set. filter
 * rebuilds items from allItems, using filteredItems as a scratch list. multiSelect picks whether
 * the selection is read from selectedValues or from the single selectedValue. check and uncheck
 * edit selectedValues and redraw the list.
 */
package melvivo.jrspinner;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavia.interview.programming.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    public List<Pair<Integer, String>> items = new ArrayList<>();
    public List<Pair<Integer, String>> allItems = new ArrayList<>();
    public List<Pair<Integer, String>> filteredItems = new ArrayList<>();
    public List<Integer> selectedValues;
    public int selectedValue;
    public Listener listener;
    public boolean multiSelect;

    public Adapter(boolean multiSelect, Listener listener) {
        this.multiSelect = multiSelect;
        this.listener = listener;
    }

    /**
     * Matching is a case-insensitive substring test: "ab" matches "Cabin". An empty text matches
     * every entry, because contains("") is true.
     */
    public void filter(String text) {

        // copy items to filtered items if it contains the searched text but do not change allItems
        // because there is a another list called allitems otherwise the one you change will be reflected
        // on the next iteration of this function
        for (Pair<Integer, String> item : allItems) {
            if (item.second.toLowerCase().contains(text.toLowerCase())) {
                filteredItems.add(item);
            }
        }

        items.clear();
        items.addAll(filteredItems);
        // The scratch list is emptied so the next filter call starts with nothing in it.
        filteredItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        final Pair<Integer, String> pair = items.get(position);
        // In single-select mode the Integer pair.first is unboxed and compared with selectedValue.
        if ((multiSelect && selectedValues.contains(pair.first)) || (!multiSelect && pair.first == selectedValue)) {
            h.selectedView.setVisibility(View.VISIBLE);
        } else {
            h.selectedView.setVisibility(View.GONE);
        }
        h.labelView.setText(pair.second);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets pair.first, the entry's stored value, not the row's position.
                // After filtering, the two can differ.
                listener.onItemClick(pair, pair.first);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jrspinner_item, parent, false);
        return new ViewHolder(v);
    }

    public void check(int value) {
        // Duplicates are kept, so a value checked twice needs two uncheck calls to clear it.
        selectedValues.add(value);
        notifyDataSetChanged();
    }

    public void uncheck(int value) {
        // Boxing with Integer.valueOf makes this call remove(Object), which drops the first
        // matching value, rather than remove(int), which drops by position.
        selectedValues.remove(Integer.valueOf(value));
        notifyDataSetChanged();
    }

    public interface Listener {
        void onItemClick(Pair<Integer, String> item, int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView;
        public ImageView selectedView;

        public ViewHolder(View v) {

            super(v);

            labelView = v.findViewById(R.id.label);
            selectedView = v.findViewById(R.id.selected);

        }

    }

}
