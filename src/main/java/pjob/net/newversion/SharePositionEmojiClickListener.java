/*
 * Handles taps in one page of the share editor's emoji grid, editing activity.contentEdit in
 * place. The page's last cell deletes backwards, taking a whole ":key:" token at once when the
 * cursor follows a closing colon. Every other cell picks a face whose drawable comes from the
 * application's face map. A face that decodes is appended as its key text under an image span; one
 * that fails to decode is inserted as plain key text at the cursor.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import pjob.net.base.PrintApplication;

/**
 * Same as the SendPost emoji handler, but the keys come from activity.emojiKeys.
 */
class SharePositionEmojiClickListener implements AdapterView.OnItemClickListener {
        final SharePositionToBBS activity;
        private final int pageIndex;

        SharePositionEmojiClickListener(SharePositionToBBS activity, int pageIndex) {
            this.activity = activity;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The delete cell is position 16 on the fifth page (pageIndex 4) and 17 on earlier pages.
            if ((pageIndex + 1 == 5) && (position == 16) || ((pageIndex + 1 < 5) && (position == 17))) { // 删除图标
                // With no selection getSelectionStart gives -1, which the cursor > 0 test below
                // skips along with a cursor at position 0.
                int cursor = activity.contentEdit.getSelectionStart();
                String content = activity.contentEdit.getText().toString();
                if (cursor > 0) {
                    String lastStrChar = content.substring(cursor - 1, cursor);
                    if (":".equals(lastStrChar)) {
                        // Searching only the text before that closing colon finds the opening one;
                        // example: "ok:cry:" with the cursor at 7 gives lastIndex 2, and delete(2,
                        // 7) leaves "ok".
                        int lastIndex = content.substring(0, cursor - 1).lastIndexOf(":");
                        if (lastIndex >= 0) {
                            activity.contentEdit.getText().delete(lastIndex, cursor);
                        } else {
                            // A ':' with no earlier colon is removed as a single character.
                            activity.contentEdit.getText().delete(cursor - 1, cursor);
                        }
                    } else {
                        activity.contentEdit.getText().delete(cursor - 1, cursor);
                    }
                }
            } else {
                // Page × 17 + cell; this index must be valid for both the map values and emojiKeys.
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
                    spannableString.setSpan(imageSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    activity.contentEdit.append(spannableString);
                    // The span is appended at the end whatever the cursor position, and the cursor
                    // then moves to the end.
                    activity.contentEdit.setSelection(activity.contentEdit.getText().length());
                } else {
                    String content = activity.contentEdit.getText().toString();
                    int cursor = activity.contentEdit.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(content);
                    stringBuilder.insert(cursor, (String) activity.emojiKeys.get(emojiCode));
                    // setText replaces the whole text with a plain string built around the cursor,
                    // and the cursor is then placed just after the inserted key.
                    activity.contentEdit.setText(stringBuilder.toString());
                    activity.contentEdit.setSelection(((String) activity.emojiKeys.get(emojiCode)).length() + cursor);
                }
            }
        }
    }
