// A replacement for the SlimAdapter library (net.idik.lib.slimadapter), written for this project.
package net.idik.lib.slimadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;

import java.util.ArrayList;
import java.util.List;

/** One row layout for every item; the injector fills each row from its item. */
public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.Holder> {
    public List<?> data = new ArrayList<>();
    private int layoutRes;
    private SlimInjector injector;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /**
     * Sets one layout and injector for every item and replaces any earlier pair. The library's
     * register() can instead choose a layout by item type.
     */
    public SlimAdapter registerDefault(int layoutRes, SlimInjector injector) {
        this.layoutRes = layoutRes;
        this.injector = injector;
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        injector.a(data.get(position), holder.injector);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final DefaultViewInjector injector;

        Holder(View view) {
            super(view);
            injector = new DefaultViewInjector(view);
        }
    }
}
