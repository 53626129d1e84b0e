// A replacement for the SlimAdapter library (net.idik.lib.slimadapter), written for this project.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/** Fills one row: a(item, the row's view injector). */
public interface SlimInjector {
    void a(Object data, IViewInjector injector);
}
