/*
 * Handles taps in one page of the emoji grid for the reply box. The last cell of a page acts as
 * backspace. Any other cell inserts an emoji key into the input, as an image span when its bitmap
 * decodes and as plain text otherwise.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.util.ToastUtil;

	class EmojiItemClickListener implements AdapterView.OnItemClickListener {
		final ZhiyouBlockQuestionDetail detail;
		private final int position;

		EmojiItemClickListener(ZhiyouBlockQuestionDetail detail, int position) {
			this.detail = detail;
			this.position = position;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The backspace cell sits at position 16 on the fifth page and at position 17 on
			// earlier pages.
			if (((this.position + 1 == 5) && (position == 16))
					|| ((this.position + 1 < 5) && (position == 17))) {
				int selection = detail.replyInput.getSelectionStart();
				String text = detail.replyInput.getText().toString();
				if (selection > 0) {
					String charBefore = text.substring(selection - 1, selection);
					// A colon before the cursor means an emoji key ends there, so everything back
					// to the previous colon is deleted. For "hi:smile:" with the cursor at 9, the
					// earlier colon is at 2 and the text becomes "hi". With no earlier colon,
					// start is -1, the delete throws and the catch absorbs it.
					if (":".equals(charBefore)) {
						int start = text.substring(0, selection - 1)
								.lastIndexOf(":");
						try {
							detail.replyInput.getText().delete(start, selection);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						detail.replyInput.getText().delete(selection - 1, selection);
					}
				}
			} else {
				// With 17 emojis per page, page 1 cell 3 maps to 17 + 3 = 20, used as the position
				// in both the face map values and faceKeys.
				int index = detail.emojiPageIndex * 17
						+ position;
				// At 100 or more the emoji is refused with a limit toast and nothing is inserted.
				if (detail.quotePosition >= 100) {
					ToastUtil.showToast(detail.context,
							detail.getString(R.string.reply_image_limit));
				} else {
					Bitmap bitmap = BitmapFactory.decodeResource(
							detail.getResources(), ((Integer) PrintApplication
									.getInstance().getFaceMap().values()
									.toArray()[index]).intValue());
					if (bitmap != null) {
						// The width and height are read apart, so a bitmap that is not square
						// is scaled and cropped by its own sides.
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						Matrix matrix = new Matrix();
						// Scaling by 30 over each side always yields a 30 by 30 pixel bitmap; a 60
						// by 40 source gets factors 0.5 and 0.75.
						matrix.postScale((float) 30 / width,
								(float) 30 / height);
						Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
								width, height, matrix, true);
						ImageSpan imageSpan = new ImageSpan(detail.context, resizeBmp);
						String key = (String) detail.faceKeys.get(index);
						SpannableString spannableString = new SpannableString(
								key);
						// The span runs from the key's first colon to just past its last, so the
						// key text stays in the input while the image is drawn over it.
						spannableString.setSpan(imageSpan,
								key.indexOf(':') + 0, key.lastIndexOf(":") + 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						detail.replyInput.append(spannableString);
						detail.replyInput.setSelection(detail.replyInput.getText().length());
					} else {
						// Without a bitmap, the key is inserted as plain text at the cursor and
						// the cursor moves to just after it.
						String oldText = detail.replyInput.getText().toString();
						int gotoIndex = detail.replyInput.getSelectionStart();
						StringBuilder sb = new StringBuilder(oldText);
						sb.insert(gotoIndex, (String) detail.faceKeys.get(index));
						detail.replyInput.setText(sb.toString());
						detail.replyInput
								.setSelection(gotoIndex
										+ ((String) detail.faceKeys.get(index)).length());
					}
				}
			}
		}
	}
