// A replacement for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), written for this project.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

/** Lays items out in wrapped, centred rows. */
public class ChipsLayoutManager extends FlexboxLayoutManager {
    public ChipsLayoutManager(Context context) {
        super(context);
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.CENTER);
    }
}
