/*
 * Handles taps in one page of the post editor's emoji grid. The last cell of a page acts as
 * delete: it removes the character before the cursor, or a whole ":key:" token when the cursor
 * sits right after a closing colon. Any other cell maps to an emoji index, decodes that face's
 * drawable and appends its key text under an image span, or inserts the plain key text at the
 * cursor if the drawable does not decode.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import pjob.net.base.PrintApplication;

class SendPostEmojiClickListener implements AdapterView.OnItemClickListener {
        final SendPostActivity activity;
        private final int pageIndex;
        SendPostEmojiClickListener(SendPostActivity activity, int pageIndex) {
            this.activity = activity;
            this.pageIndex = pageIndex;
        }
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The delete cell is position 16 on the fifth page (pageIndex 4) and 17 on earlier pages.
            if ((pageIndex + 1 == 5) && (position == 16) || ((pageIndex + 1 < 5) && (position == 17))) {
                // getSelectionStart gives -1 when there is no selection; the cursor > 0 test below
                // skips both that and a cursor at the very start.
                int cursor = activity.contentEdit.getSelectionStart();
                String content = activity.contentEdit.getText().toString();
                if (cursor > 0) {
                    String lastStrChar = content.substring(cursor - 1, cursor);
                    if (":".equals(lastStrChar)) {
                        // Example: text "hi:smile:" with the cursor at 9 ends in ':', the previous
                        // ':' is at 2, so delete(2, 9) leaves "hi".
                        int lastIndex = content.substring(0, cursor - 1).lastIndexOf(":");
                        if (lastIndex >= 0) {
                            activity.contentEdit.getText().delete(lastIndex, cursor);
                        } else {
                            activity.contentEdit.getText().delete(cursor - 1, cursor);
                        }
                    } else {
                        activity.contentEdit.getText().delete(cursor - 1, cursor);
                    }
                }
            } else {
                // The index uses the activity's currentPage, while the delete test above uses this
                // listener's pageIndex; example: currentPage 2 and position 3 give 37, which must
                // be valid for both the face map values and emojiKeys.
                int emojiCode = activity.currentPage * 17 + position;

                PrintApplication instance = PrintApplication.getInstance();
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        (Integer) (instance.getFaceMap().values().toArray())[emojiCode]);

                if (bitmap != null) {
                    ImageSpan imageSpan = new ImageSpan(activity.context, bitmap);
                    String emojiStr = (String) activity.emojiKeys.get(emojiCode);
                    int start = emojiStr.indexOf(':');
                    int end = emojiStr.lastIndexOf(":");

                    SpannableString spannableString = new SpannableString(emojiStr);
                    // The span runs from the first ':' through the last one, so the whole key
                    // renders as the picture; it is appended at the end regardless of the cursor,
                    // and the cursor then moves to the end.
                    spannableString.setSpan(imageSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    activity.contentEdit.append(spannableString);
                    activity.contentEdit.setSelection(activity.contentEdit.getText().length());
                } else {
                    String content = activity.contentEdit.getText().toString();
                    int cursor = activity.contentEdit.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(content);
                    stringBuilder.insert(cursor, (String) activity.emojiKeys.get(emojiCode));
                    activity.contentEdit.setText(stringBuilder.toString());
                    activity.contentEdit.setSelection(((String) activity.emojiKeys.get(emojiCode)).length() + cursor);
                }
            }
        }
    }
