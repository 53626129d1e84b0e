// A replacement for MultiStateView (com.kennyc.view), written for this project.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Children in state order, content first then the empty view; only the current state's child shows. */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_EMPTY = 1;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Picks the child by index rather than the library's per-state views.
     */
    public void setViewState(int viewState) {
        this.viewState = viewState;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == viewState ? VISIBLE : GONE);
        }
    }
}
