// A replacement for the SlimAdapter library (net.idik.lib.slimadapter), written for this project.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    /** Work done on one view of a row: a(view). */
    interface Action {
        void a(View view);
    }
}
