/*
 * A clickable text span that forwards clicks to a View.OnClickListener; its empty updateDrawState
 * leaves the text paint unchanged.
 */
package pjob.net.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ListenerClickSpan extends ClickableSpan {
    private View.OnClickListener listener;

    public ListenerClickSpan(View.OnClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        if (listener!=null) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
