/*
 * Collects text segments in call order, each with a pixel size, a colour and an optional click
 * listener, then parse joins them into one spanned string on a TextView. Segments are never
 * cleared, so calling parse again renders all of them plus any appended since. append returns this
 * for chaining.
 */
package pjob.net.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接不同字号、颜色、可点击的文字段，最后 parse 到 TextView
 */
public class TextParser {

    private List<Segment> mSegments = new ArrayList<Segment>();

    private static class Segment {
        String text;
        int size;
        int color;
        View.OnClickListener listener;
    }

    /**
     * @param size 字号（像素）
     */
    public TextParser append(String text, int size, int color) {
        return append(text, size, color, null);
    }

    public TextParser append(String text, int size, int color, View.OnClickListener listener) {
        Segment segment = new Segment();
        segment.text = text == null ? "" : text;
        segment.size = size;
        segment.color = color;
        segment.listener = listener;
        mSegments.add(segment);
        return this;
    }

    public void parse(Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean clickable = false;
        for (final Segment segment : mSegments) {
            // Each segment's spans cover exactly its own range, e.g. "Hi " then "link" gives [0,3)
            // and [3,7); EXCLUSIVE_EXCLUSIVE keeps neighbouring text from inheriting the style.
            int start = builder.length();
            builder.append(segment.text);
            int end = builder.length();
            builder.setSpan(new AbsoluteSizeSpan(segment.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (segment.listener != null) {
                clickable = true;
                // A clickable segment takes its colour from updateDrawState rather than from a
                // colour span, and drops the default link underline.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        segment.listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(segment.color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(segment.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (clickable) {
            // ClickableSpan only receives touches under a link movement method, which is installed
            // only when some segment has a listener.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }
}
