package com.dorlavia.leadership.development.ui.list;

import android.os.Bundle;

import com.dorlavia.leadership.development.ui.list.ListSongFragment.LIST;

/**
 * Class's full qualified name: com.dorlavia.leadership.development.ui.list.ListSongFragmentStarter
 */
public final class ListSongFragmentStarter {
    private static final String LIST_KEY = "com.dorlavia.leadership.development.ui.list.listStarterKey";
    private static final String QUERY_KEY = "com.dorlavia.leadership.development.ui.list.queryStarterKey";
    private static final String INDEX_KEY = "com.dorlavia.leadership.development.ui.list.indexStarterKey";

    /* fill in start bundle (arguments) data */

    public static void fill(ListSongFragment fragment, Bundle savedInstanceState) {
    }

    /* create fragment with fill in data */

    public static ListSongFragment newInstance(LIST list,  String query,  int index) {
        final ListSongFragment fragment = new ListSongFragment();
        final Bundle args = new Bundle();
        args.putSerializable(LIST_KEY, list);
        args.putString(QUERY_KEY, query);
        args.putInt(INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }

    /* save instance state */

    public static void save(ListSongFragment fragment, Bundle outState) {
        // Stores the fragment's current values, not the original arguments, so a restore reflects
        // later changes.
        outState.putSerializable(LIST_KEY, fragment.getList());
        outState.putString(QUERY_KEY, fragment.getQuery());
        outState.putInt(INDEX_KEY, fragment.getIndex());
    }

    /* get value from start bundle */

    public static LIST getValueOfListFrom(ListSongFragment fragment) {
        return (LIST) fragment.getArguments().getSerializable(LIST_KEY);
    }

    /* check key exists from start bundle */

    public static boolean isFilledValueOfListFrom(ListSongFragment fragment) {
        // Each isFilled check pairs with its getter. The getters read the arguments without a null
        // check, so call the check first when the bundle may be absent.
        final Bundle arguments = fragment.getArguments();
        return arguments != null && fragment.getArguments().containsKey(LIST_KEY);
    }

    /* get value from start bundle */

    public static String getValueOfQueryFrom(ListSongFragment fragment) {
        return fragment.getArguments().getString(QUERY_KEY);
    }

    /* check key exists from start bundle */

    public static boolean isFilledValueOfQueryFrom(ListSongFragment fragment) {
        final Bundle arguments = fragment.getArguments();
        return arguments != null && fragment.getArguments().containsKey(QUERY_KEY);
    }

    /* get value from start bundle */

    public static int getValueOfIndexFrom(ListSongFragment fragment) {
        // getInt returns 0 for a missing key, so only isFilledValueOfIndexFrom tells a real index
        // 0 apart from an absent one.
        return fragment.getArguments().getInt(INDEX_KEY);
    }

    /* check key exists from start bundle */

    public static boolean isFilledValueOfIndexFrom(ListSongFragment fragment) {
        final Bundle arguments = fragment.getArguments();
        return arguments != null && fragment.getArguments().containsKey(INDEX_KEY);
    }

    /**
     * Overload without a query. QUERY_KEY is never put, so isFilledValueOfQueryFrom returns false
     * and getValueOfQueryFrom returns null.
     */
    public static ListSongFragment newInstance(LIST list,  int index) {
        final ListSongFragment fragment = new ListSongFragment();
        final Bundle args = new Bundle();
        args.putSerializable(LIST_KEY, list);
        args.putInt(INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }
}
