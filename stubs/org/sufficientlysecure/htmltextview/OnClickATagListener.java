// A replacement for the html-textview library (org.sufficientlysecure.htmltextview), written for this project.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /** Called on a link tap with the link's text and href; returns whether the tap was handled. */
    boolean onClick(View widget, String spannedText, String href);
}
