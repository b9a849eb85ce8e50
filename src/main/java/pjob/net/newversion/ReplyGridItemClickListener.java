/*
 * Handles taps in one page of the emoji grid below the reply box. The last cell of each page
 * deletes backwards, removing a whole colon-delimited emoji code at once. Any other cell adds an
 * emoji code: appended at the end of the input as a 30 by 30 image span when its bitmap decodes,
 * or inserted at the cursor as plain text otherwise.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import pjob.net.base.PrintApplication;

/**
 * 九宫格编辑框中添加表情
 */
class ReplyGridItemClickListener implements OnItemClickListener {

	final ZhiyouMoreReplyActivity activity;
	private final int pageIndex;
	
	ReplyGridItemClickListener(ZhiyouMoreReplyActivity _activity, int _pageIndex) {
		activity = _activity;
		pageIndex = _pageIndex;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The delete cell is position 16 on the fifth page (pageIndex 4) and position 17 on
		// earlier pages.
		if (pageIndex + 1 == 5
				&& position == 16
				|| pageIndex + 1 < 5
				&& position == 17) {
			// 点击删除键
			int cursor = activity.inputEdit.getSelectionStart();
			String comment = activity.inputEdit.getText().toString();
			if (cursor > 0) {
				// If the character before the cursor is a colon, everything back to the previous
				// colon goes: for "hi:smile:" with the cursor at 9, the text before is "hi:smile",
				// its last colon is at 2, and delete(2, 9) leaves "hi".
				if (":".equals(comment.substring(cursor - 1, cursor))) {
					String textBefore = comment.substring(0, cursor - 1);
					int index = textBefore.lastIndexOf(":");
					try {
						activity.inputEdit.getText().delete(index, cursor);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					activity.inputEdit.getText().delete(cursor - 1, cursor);
				}
			}
		} else {
			
			// Pages hold 17 emoji, so the activity's emojiPageIndex 2 with cell 3 maps to index 2
			// * 17 + 3 = 37 in both the face map values and emojiKeys.
			int index = activity.emojiPageIndex * 17 + position;
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), (Integer)PrintApplication.getInstance().getFaceMap().values().toArray()[index]);
			if (bitmap != null) {
				
				int rawHeight = bitmap.getHeight();
				int rawWidth = bitmap.getWidth();
				int newHeight = 30;
				int newWidth = 30;
				// 计算缩放因子
				float heightScale = ((float) newHeight) / rawHeight;
				float widthScale = ((float) newWidth) / rawWidth;
				// 新建立矩阵
				Matrix matrix = new Matrix();
				matrix.postScale(widthScale, heightScale);
				// 设置图片缩放
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
				// 添加图片
				ImageSpan imageSpan = new ImageSpan(activity.context, bitmap);
				String key = (String)activity.emojiKeys.get(index);
				SpannableString spannableString = new SpannableString(key);
				// The image span covers the key from its first colon through its last, so the
				// whole code is drawn as the picture.
				spannableString.setSpan(imageSpan, key.indexOf(":"),
						key.lastIndexOf(":") + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activity.inputEdit.append(spannableString);
				activity.inputEdit.setSelection(activity.inputEdit.getText().length());
			} else {
				String comment = activity.inputEdit.getText().toString();
				int cursor = activity.inputEdit.getSelectionStart();
				StringBuilder sb = new StringBuilder(comment);
				
				sb.insert(cursor, (String)activity.emojiKeys.get(index));
				activity.inputEdit.setText(sb.toString());
				activity.inputEdit.setSelection((cursor + ((String)activity.emojiKeys.get(index)).length()));
				
			}

		}
	}
}
