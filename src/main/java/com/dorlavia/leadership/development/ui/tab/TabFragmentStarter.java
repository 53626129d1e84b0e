package com.dorlavia.leadership.development.ui.tab;

import android.os.Bundle;

import com.dorlavia.leadership.development.ui.tab.TabFragment.Tab;

/**
 * Class's full qualified name: com.dorlavia.leadership.development.ui.tab.TabFragmentStarter
 */
public final class TabFragmentStarter {
    private static final String TAB_KEY = "com.dorlavia.leadership.development.ui.tab.tabStarterKey";

    /* fill in start bundle (arguments) data */

    public static void fill(TabFragment fragment, Bundle savedInstanceState) {
    }

    /* create fragment with fill in data */

    public static TabFragment newInstance(Tab tab) {
        final TabFragment fragment = new TabFragment();
        final Bundle args = new Bundle();
        args.putSerializable(TAB_KEY, tab);
        fragment.setArguments(args);
        return fragment;
    }

    /* save instance state */

    public static void save(TabFragment fragment, Bundle outState) {
        // Saves the fragment's current tab rather than the one it was created with.
        outState.putSerializable(TAB_KEY, fragment.getTab());
    }

    /* get value from start bundle */

    public static Tab getValueOfTabFrom(TabFragment fragment) {
        // Returns null when the key is absent. Check isFilledValueOfTabFrom first if the bundle
        // may be null.
        return (Tab) fragment.getArguments().getSerializable(TAB_KEY);
    }

    /* check key exists from start bundle */

    public static boolean isFilledValueOfTabFrom(TabFragment fragment) {
        final Bundle arguments = fragment.getArguments();
        return arguments != null && fragment.getArguments().containsKey(TAB_KEY);
    }
}
