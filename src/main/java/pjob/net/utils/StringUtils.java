/*
 * Text helpers for TextView and EditText. getWeiboContent finds emoji codes written between colons
 * and overlays each with an image span scaled to the view's text size. getWeiboContent2 builds on
 * it and colours the two names of a reply line. The other methods join or choose non-empty
 * strings, map a view's visibility to a boolean or to GONE/VISIBLE, and move an EditText cursor.
 */
package pjob.net.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pjob.net.R;

public class StringUtils {

	/**
	 * 对微博内容中的表情显示
	 * 
	 * @param source
	 * @return
	 */
	public static SpannableString getWeiboContent(final Context context, TextView tv, String source) {

		// A code needs at least three lowercase letters between colons, with optional underscores
		// between letter runs: ":smile_face:" matches, ":ab:" does not.
		String regexEmoji = ":[a-z]+_*[a-z]+_*[a-z]+:";
		String regex = "(" + regexEmoji + ")";
		SpannableString spannableString = new SpannableString(source);

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(spannableString);
		// Link movement is enabled only when a code exists. reset then rewinds the matcher,
		// because this find already consumed the first match and the loop would otherwise skip it.
		if (matcher.find()) {
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			matcher.reset();
		}
		while (matcher.find()) {
			String emojiStr = matcher.group(1);
			if (emojiStr != null) {
				int start = matcher.start(1);
				int resId = EmotionUtils.getImgByName(emojiStr);
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				if (bitmap != null) {
					// The bitmap is scaled to a square whose side equals the text size in pixels,
					// so a 42px font gives a 42x42 image.
					int mheight = (int) tv.getTextSize();
					Bitmap mBitmap = Bitmap.createScaledBitmap(bitmap, mheight, mheight, true);
					MyIm imageSpan = new MyIm(context, mBitmap);
					// The span covers the whole code, so the image replaces the colon text on
					// screen; when the decoded bitmap is null the code stays as plain text.
					spannableString.setSpan(imageSpan, start, start + emojiStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannableString;

	}

	/**
	 * 对微博内容中的表情显示,并给回复双方的名字着色
	 * 
	 * @param source
	 * @return
	 */
	public static SpannableString getWeiboContent2(String name, String name2, final Context context, TextView tv, String source) {
		// The offsets assume source starts with name, then the escaped two-character prefix, then
		// name2.
		SpannableString spannableString = getWeiboContent(context, tv, source);
		if (!TextUtils.isEmpty(name)) {
			spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.new_topic_color)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Example: with name "Tom" and name2 "Ann", the spans cover 0 to 3 and 5 to 8; the 5 is
		// the prefix length 2 plus 3.
		if (!TextUtils.isEmpty(name2))
			spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.new_topic_color)), "\u56de\u590d".length() + name.length(), "\u56de\u590d".length()
					+ name.length() + name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * @param one
	 * @param two
	 * @return
	 * @TODO: 获得两个字符串拼接的字符串
	 */
	public static String getTextInTwoString(String one, String two) {
		// Null or empty parts are skipped, so two empty inputs give "" and never null.
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(one))
			buffer.append(one);
		if (!TextUtils.isEmpty(two))
			buffer.append(two);
		return buffer.toString();
	}

	/**
	 * @param textView
	 * @TODO: 设置控件的隐藏和显示状态(如果为空,隐藏,如果不为空，显示)
	 */
	public static void setTextViewVisibile(TextView textView) {
		// Blank text hides the view with GONE, which also frees its layout space.
		if (textView != null)
			textView.setVisibility(TextUtils.isEmpty(textView.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * @param view
	 * @return
	 * @TODO: 获得控件现实与隐藏的状态
	 */
	public static boolean getViewVisibile(View view) {
		boolean b = false;
		if (view != null) {
			// Only VISIBLE yields true; a null view also yields false.
			switch (view.getVisibility()) {
			case View.GONE:
			case View.INVISIBLE:
				b = false;
				break;
			case View.VISIBLE:
				b = true;
				break;
			default:
				break;
			}
		}
		return b;
	}

	/**
	 * @param s
	 * @return
	 * @TODO: 判断任意个字符串是否全部为空
	 */
	public static boolean isStringsEmpty(String... s) {
		// Null entries count as empty, and a null or zero-length array returns true. Example: ("",
		// null, "a") returns false on reaching "a".
		boolean b = true;
		if (s != null) {
			for (String item : s) {
				if (!TextUtils.isEmpty(item)) {
					b = false;
					break;
				}
			}
		} else
			b = true;
		return b;
	}

	/**
	 * @param s
	 * @param s2
	 * @return
	 * @TODO: 获得两个字符串中第1个非空的条目
	 */
	public static String getNoNullStringInStrings(String s, String s2) {
		// Returns s when it is non-empty, else s2, else ""; the result is never null.
		if (TextUtils.isEmpty(s)) {
			if (!TextUtils.isEmpty(s2)) {
				s = s2;
			} else {
				s = "";
			}
		}

		return s;
	}

	/**
	 * @param editText
	 * @param position
	 * @TODO: 将EditText 的光标移到文本末尾
	 */
	public static void setEditTextSelectPosition(EditText editText, int position) {
		CharSequence charSequence = editText.getText();
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			// The cursor goes to the end of the text, e.g. index 3 for "abc"; text that is not
			// Spannable is left untouched.
			Selection.setSelection(spanText, charSequence.length());
		}
	}

}
