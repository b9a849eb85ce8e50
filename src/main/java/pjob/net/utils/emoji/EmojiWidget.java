/*
 * Sorts the face codes once in the constructor and builds a seven-column grid of 32 dip images
 * from them; the adapter and the click listener index the same sorted list, so a grid position
 * always maps to the tapped code. The message carries the code as obj under the given what, and
 * refreshWidgetUI expects exactly that shape.
 */
package pjob.net.utils.emoji;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pjob.net.R;
import pjob.net.utils.EmotionUtils;
import pjob.net.utils.StringUtils;
import pjob.net.utils.UIUtils;

/**
 * 表情面板：在页面的 ll_emoji 里排出全部表情，点中的表情经 handler 发回页面，
 * 页面再调 refreshWidgetUI 把它插进输入框
 */
public class EmojiWidget {

    private Context mContext;
    private int mWhat;
    private Handler mHandler;
    private EditText mEditText;
    /**
     * Copied from the map's keys, so sorting here leaves the map itself untouched.
     */
    private List<String> mCodes = new ArrayList<String>(EmotionUtils.mFaceMap.keySet());

    public EmojiWidget(Context context, Activity activity, int what, Handler handler, EditText editText) {
        mContext = context;
        mWhat = what;
        mHandler = handler;
        mEditText = editText;
        // Sorting happens before the adapter is attached, so the grid shows the codes in sorted
        // order.
        Collections.sort(mCodes);
        // The hosting activity must contain a ViewGroup with id ll_emoji, or the addView below
        // fails.
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ll_emoji);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setVerticalSpacing(UIUtils.dip2Px(8));
        gridView.setAdapter(new EmojiAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mHandler.obtainMessage(mWhat, mCodes.get(position)).sendToTarget();
            }
        });
        container.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 把消息里的表情代码插到光标处，并把输入框里的代码显示成表情图片
     */
    public void refreshWidgetUI(Message msg) {
        String code = (String) msg.obj;
        // getSelectionStart is -1 when there is no cursor, so it is clamped to 0 and the code goes
        // in front.
        int index = Math.max(mEditText.getSelectionStart(), 0);
        String text = mEditText.getText().toString();
        String newText = text.substring(0, index) + code + text.substring(index);
        mEditText.setText(StringUtils.getWeiboContent(mContext, mEditText, newText));
        // The cursor lands right after the inserted code, e.g. cursor 1 in a 2-character text with
        // a 4-character code gives 5; this assumes the rebuilt text keeps newText's length.
        mEditText.setSelection(index + code.length());
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return mCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as ImageViews, and each one gets a fixed 32 dip square.
            ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
            imageView.setImageResource(EmotionUtils.getImgByName(mCodes.get(position)));
            imageView.setLayoutParams(new GridView.LayoutParams(UIUtils.dip2Px(32), UIUtils.dip2Px(32)));
            return imageView;
        }
    }
}
