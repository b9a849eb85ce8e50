/*
 * Collects text segments, each with a colour and optionally a click listener, and joins them into
 * one styled string for a TextView. Each add method returns the same builder, so calls can be
 * chained. applyTo reads the segments in insertion order, marks each segment's range using a
 * running offset, strips one leading comma, rebuilds the text through the emoji helper and copies
 * the spans back onto it.
 */
package pjob.net.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class SpanTextBuilder {
    private List<SpanSegment> segments= new LinkedList<SpanSegment>();

    /**
     * Null text is dropped silently, so every stored segment has non-null text, which applyTo
     * relies on when it calls length().
     */
    public SpanTextBuilder addSegment(String text, int color) {
        if (text!=null) {
            SpanSegment span=new SpanSegment();
            span.text=text;
            span.color=color;

            segments.add(span);
        }

        return this;
    }

    public SpanTextBuilder addClickSegment(String text, int color, View.OnClickListener onClick) {
        if (text!=null) {
            SpanSegment span=new SpanSegment();
            span.text=text;
            span.color=color;
            span.listener=onClick;
            segments.add(span);
        }
        return this;
    }

    public void applyTo(Context mContext, TextView view) {
        StringBuilder totalText=new StringBuilder();
        for (SpanSegment segment: segments) {
            totalText.append(segment.text);
        }

        int start=0;
        SpannableStringBuilder span=new SpannableStringBuilder(totalText);

        // start is the sum of the earlier segments' lengths; for example, "ab" then "cde" gives
        // the ranges 0–2 and 2–5.
        for (SpanSegment segment : segments) {
            if (segment.listener!=null) {
                span.setSpan(new ListenerClickSpan(segment.listener), start, start+segment.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            span.setSpan(new ForegroundColorSpan(segment.color), start, start+segment.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start+=segment.text.length();
        }
        
        /*去掉开头多余的逗号*/
        if(span.toString().startsWith(","))
        	span.replace(0, 1, "");
        
        // Without this movement method, click spans do not receive touches.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString text=UiUtils.buildEmojiText(mContext, span.toString(), false);
        // Spans are placed at the same offsets in the rebuilt text, starting from 0.
        TextUtils.copySpansFrom(span, 0, span.length(), null, text, 0);
        view.setText(text);
    }
}
