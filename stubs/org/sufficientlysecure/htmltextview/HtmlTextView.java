// A replacement for the html-textview library (org.sufficientlysecure.htmltextview), written for this project.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Renders through the platform's Html.fromHtml with no tag handler, so the library's own handling
 * of lists, code blocks and tables is absent.
 */
public class HtmlTextView extends AppCompatTextView {
    private OnClickATagListener onClickATagListener;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickATagListener(OnClickATagListener listener) {
        onClickATagListener = listener;
    }

    /** Shows the HTML with clickable links; a link tap goes to the listener, else opens the URL. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            String linkText = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener == null || !onClickATagListener.onClick(widget, linkText, getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
