/*
 * One piece of text with its color and optional click listener.
 */
package pjob.net.util;

import android.view.View;

class SpanSegment {
    public String text;
    public int color;
    public View.OnClickListener listener;
}
