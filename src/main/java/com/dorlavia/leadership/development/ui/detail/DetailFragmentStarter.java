/*
 * Moves a Lesson and an Article into DetailFragment through its arguments bundle, wrapping both
 * with Parceler. newInstance stores both in the arguments. save copies the fragment's current
 * lesson and article into the saved state. fill, given that saved state, restores each field from
 * it first and otherwise from the arguments.
 */
package com.dorlavia.leadership.development.ui.detail;

import android.os.Bundle;

import com.dorlavia.leadership.development.data.model.Article;
import com.dorlavia.leadership.development.data.model.Lesson;

import org.parceler.Parcels;

/**
 * Class's full qualified name: com.dorlavia.leadership.development.ui.detail.DetailFragmentStarter
 */
public final class DetailFragmentStarter {
    /**
     * This string is the same as the key in DetailActivityStarter, but the two are used in
     * different bundles.
     */
    private static final String SONG_KEY = "com.dorlavia.leadership.development.ui.detail.songStarterKey";
    private static final String ARTICLE_KEY = "com.dorlavia.leadership.development.ui.detail.articleStarterKey";

    /* fill in start bundle (arguments) data */

    public static void fill(DetailFragment fragment, Bundle savedInstanceState) {
        // The arguments are null when the fragment was not made by newInstance, so every read
        // below checks for that first.
        final Bundle arguments = fragment.getArguments();
         // Saved state takes priority over the arguments. When neither has the key, lesson is left
         // unchanged.
         if (savedInstanceState != null && savedInstanceState.containsKey(SONG_KEY))
            fragment.lesson = Parcels.unwrap(savedInstanceState.getParcelable(SONG_KEY));
        else if(arguments != null && arguments.containsKey(SONG_KEY))
            fragment.lesson = Parcels.unwrap(arguments.getParcelable(SONG_KEY));

        // The article is resolved separately from the lesson, so one can come from saved state
        // while the other comes from the arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARTICLE_KEY))
            fragment.article = Parcels.unwrap(savedInstanceState.getParcelable(ARTICLE_KEY));
        else if(arguments != null && arguments.containsKey(ARTICLE_KEY))
            fragment.article = Parcels.unwrap(arguments.getParcelable(ARTICLE_KEY));
    }

    /* create fragment with fill in data */

    public static DetailFragment newInstance(Lesson song, Article article) {
        final DetailFragment fragment = new DetailFragment();
        final Bundle args = new Bundle();
        args.putParcelable(SONG_KEY, Parcels.wrap(song));
        args.putParcelable(ARTICLE_KEY, Parcels.wrap(article));
        // Both values are attached as arguments on the new fragment, which is where fill reads
        // them back.
        fragment.setArguments(args);
        return fragment;
    }

    /* save instance state */

    public static void save(DetailFragment fragment, Bundle outState) {
        outState.putParcelable(SONG_KEY, Parcels.wrap(fragment.lesson));
        outState.putParcelable(ARTICLE_KEY, Parcels.wrap(fragment.article));
    }
}
