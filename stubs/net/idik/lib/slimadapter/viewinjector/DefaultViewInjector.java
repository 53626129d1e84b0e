// A replacement for the SlimAdapter library (net.idik.lib.slimadapter), written for this project.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

/** A row's views: a(id) finds one, b(id, action) runs the action on it. */
public class DefaultViewInjector implements IViewInjector {
    private final View root;

    public DefaultViewInjector(View root) {
        this.root = root;
    }

    public View a(int id) {
        return root.findViewById(id);
    }

    public void b(int id, Action action) {
        action.a(a(id));
    }
}
