// A replacement for the html-textview library (org.sufficientlysecure.htmltextview), written for this project.
// Images cannot be fetched from the network here, so every image is a plain empty placeholder.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(0);
        placeholder.setBounds(0, 0, 0, 0);
        return placeholder;
    }
}
