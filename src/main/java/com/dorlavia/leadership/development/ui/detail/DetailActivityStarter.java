/*
 * Passes a Lesson into DetailActivity as an intent extra wrapped with Parceler, and reads it back.
 * getIntent builds the intent, and start and startWithFlags launch it. fill takes the activity's
 * saved state and restores lesson from it first, falling back to the launching intent. save writes
 * the current lesson under the same key, so fill finds it after the activity is recreated.
 */
package com.dorlavia.leadership.development.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorlavia.leadership.development.data.model.Lesson;

import org.parceler.Parcels;

public final class DetailActivityStarter {
    /**
     * One key serves the intent extra and the saved-state bundle, so fill can read either source
     * the same way.
     */
    private static final String SONG_KEY = "com.dorlavia.leadership.development.ui.detail.songStarterKey";

    /* fill in start bundle data */

    public static void fill(DetailActivity activity, Bundle savedInstanceState) {
        final Intent intent = activity.getIntent();
        // Saved state wins over the intent, so a lesson saved before recreation replaces the one
        // the activity was launched with. If neither source has the key, lesson keeps its current
        // value.
        if (savedInstanceState != null && savedInstanceState.containsKey(SONG_KEY)) {
            activity.lesson = Parcels.unwrap(savedInstanceState.getParcelable(SONG_KEY));
        } else if (intent.hasExtra(SONG_KEY))
            activity.lesson = Parcels.unwrap(intent.getParcelableExtra(SONG_KEY));
    }

    /* create intent with fill in data */

    public static Intent getIntent(Context context, Lesson song) {
        Intent intent = new Intent(context, DetailActivity.class);
        // Parcels.wrap makes the Lesson Parcelable for the extra, and Parcels.unwrap in fill turns
        // it back.
        intent.putExtra(SONG_KEY, Parcels.wrap(song));
        return intent;
    }

    /* save instance state */

    public static void save(DetailActivity activity, Bundle outState) {
        outState.putParcelable(SONG_KEY, Parcels.wrap(activity.lesson));
    }

    /* start activity with fill in data */

    public static void start(Context context, Lesson song) {
        Intent intent = getIntent(context, song);
        context.startActivity(intent);
    }

    /* start activity with fill in data and flags*/

    public static void startWithFlags(Context context, Lesson song, int flags) {
        Intent intent = getIntent(context, song);
        // addFlags ORs the given flags onto the intent before it is started.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
