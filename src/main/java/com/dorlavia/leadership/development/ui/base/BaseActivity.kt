package com.dorlavia.leadership.development.ui.base

import activitystarter.ActivityStarter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Fills the screen's @Arg fields from saved state or the intent before subclasses read them.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before subclasses continue, so their @Arg fields are set
        // in time.
        ActivityStarter.fill(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super so recreation fills from this state, which wins over the intent.
        ActivityStarter.save(this, outState)
        super.onSaveInstanceState(outState)
    }
}
