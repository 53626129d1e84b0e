/*
 * Builds intents for SearchActivity and moves its query between intent extras and saved-state
 * bundles, using one key for both. getIntent stores the query as an extra, and start and
 * startWithFlags launch that intent. save and fill copy the query into a Bundle and back out of it
 * across recreation.
 */
package com.dorlavia.leadership.development.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle

object SearchActivityStarter {

    private val QUERY_KEY = "com.example.leadership.development.ui.search.queryStarterKey"

    @JvmStatic
    fun getValueOfQueryFrom(obj: SearchActivity): String? {
        return obj.getIntent().getStringExtra(QUERY_KEY)
    }

    @JvmStatic
    fun isFilledValueOfQueryFrom(obj: SearchActivity): Boolean {
        // Checks only that the key is present, so an intent built with a null query still counts
        // as filled.
        return obj.getIntent() != null && obj.getIntent().hasExtra(QUERY_KEY)
    }

    @JvmStatic
    fun fill(obj: SearchActivity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A bundle without the key leaves query unchanged.
            if (savedInstanceState.containsKey(QUERY_KEY)) {
                obj.query = savedInstanceState.getString(QUERY_KEY)!!
            }
        }
    }

    @JvmStatic
    fun save(obj: SearchActivity, outState: Bundle) {
        outState.putString(QUERY_KEY, obj.query)
    }

    @JvmStatic
    fun getIntent(context: Context, query: String?): Intent {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra(QUERY_KEY, query)
        return intent
    }

    @JvmStatic
    fun start(context: Context, query: String?) {
        context.startActivity(getIntent(context, query))
    }

    @JvmStatic
    fun startWithFlags(context: Context, query: String?, flags: Int) {
        val i = getIntent(context, query)
        i.addFlags(flags)
        context.startActivity(i)
    }
}
