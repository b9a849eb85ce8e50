/*
 * Dropdown list popup anchored below a view, working like TitlePopup but with the title_popup1 and
 * item_list_pop1 layouts. Callers add ActionItems through addAction, show rebuilds the adapter
 * only when the list is dirty and then places the window, and a row tap dismisses the popup before
 * notifying the listener. Unlike TitlePopup, the background is the enterprise color for every way,
 * the default placement equals the company placement, and every style hides view_title_pop on the
 * last row only.
 */
package pjob.net.my.setting.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import pjob.net.R;
import pjob.net.utils.Util;
import pjob.net.view.PopListView;

public class TitlePopup1 extends PopupWindow {

    /**
     * 上下文
     **/
    private Context mContext;
    /**
     * 列表弹窗的间隔
     **/
    protected final int LIST_PADDING = 20;
    /**
     * 实例化一个矩形
     **/
    private Rect mRect = new Rect();
    /**
     * 坐标的位置（x、y）
     **/
    private final int[] mLocation = new int[2];
    /**
     * 屏幕的宽度和高度
     **/
    private int mScreenWidth, mScreenHeight;
    /**
     * 弹窗背景布局
     **/
    private LinearLayout mLinearLayout;

    /**
     * 是否需要添加或更新列表子类项
     **/
    private boolean mIsDirty;

    /**
     * 位置不在中心
     **/
    private int popupGravity = Gravity.NO_GRAVITY;

    /**
     * 列表(Cell)点击事件
     **/
    private OnItemOnClickListener mItemOnClickListener;

    /**
     * Style key matched exactly against "company" and "position"; null or any other value takes
     * the default branches.
     */
    private String mWay;

    private PopListView mListView;

    //判断   公司， 并对布局进行相应的布局修改
    private View mCompanyView;

    public ListView getListView() {
        return mListView;
    }


    /**
     * <br/>功能简述:TitlePopup1 构造函数
     * <br/>功能详细描述:
     * <br/>注意:
     *
     * @param context
     */
    public TitlePopup1(Context context, String way, int width, int height) {
        mContext = context;
        mWay = way;
        // 设置可以获得焦点
        setFocusable(true);
        // 设置可触摸
        setTouchable(true);
        // 设置弹窗外可点击
        setOutsideTouchable(true);
        // 获得屏幕的宽度和高度
        mScreenWidth = Util.getScreenWidth(mContext);
        mScreenHeight = Util.getScreenHeight(mContext);
        // 设置弹窗的宽度和高度
        setWidth(width);
        setHeight(height);

        // A background is needed for the popup to close on outside touches on older Android; the
        // empty BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());

        // 加载弹窗的布局界面
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup1, null));
        // initUI depends on the content view set just above to find the list and background
        // layout.
        initUI();
    }

    public TitlePopup1(Context context, String way) {

        // WRAP_CONTENT for both sizes lets the window size itself to its list.
        this(context, way, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * <br/>功能简述:初始化弹窗列表
     * <br/>功能详细描述:
     * <br/>注意:
     */
    private void initUI() {

        mListView = (PopListView) getContentView().findViewById(R.id.title_list);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击子类项后，弹窗消失
                dismiss();

                // The item is read from mActionItems at the tapped position, so the list must
                // match what the adapter last drew.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }

            }
        });

        //设置背景
        mLinearLayout = (LinearLayout) getContentView().findViewById(R.id.ll_title_pop);
        // All three branches end up with the enterprise background color; only the setter used
        // differs.
        if ("company".equals(this.mWay)) {
            mLinearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.new_enterprise_bg_color));
        } else if ("position".equals(this.mWay)) {
            mLinearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.new_enterprise_bg_color));
        } else {
            mLinearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_enterprise_bg_color));
        }
    }

    /**
     * <br/>功能简述:显示弹窗列表界面
     * <br/>功能详细描述:
     * <br/>注意:
     *
     * @param view
     */
    public void show(View view) {
        // 获得位置
        view.getLocationOnScreen(mLocation);


        // 设置矩形的大小
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());


        // 判断是否需要添加或更新列表子类项
        if (mIsDirty) {
            populateActions();
        }

        // 显示弹窗的位置
        if ("company".equals(this.mWay)) {
            // Company style: x is the anchor's left edge minus Util.dip2px of half the anchor
            // width plus 10; for an anchor at x=300 with width 100, dip2px(60) is subtracted from
            // 300. y is the anchor's bottom plus 15 dp.
            showAtLocation(view, popupGravity, mLocation[0] - Util.dip2px(mContext, view.getWidth() / 2 + 10), mRect.bottom + Util
                    .dip2px(mContext, 15));
        } else if ("position".equals(mWay)) {
            // Position style pins the popup 12 dp from the screen's left edge, whatever the
            // anchor's x.
            showAtLocation(view, popupGravity, Util.dip2px(mContext, 12), mRect.bottom + Util.dip2px(mContext, 15));
        } else {
            // The default style uses exactly the company formula, so only "position" is placed
            // differently.
            showAtLocation(view, popupGravity, mLocation[0] - Util.dip2px(mContext, view.getWidth() / 2 + 10), mRect.bottom + Util
                    .dip2px(mContext, 15));
        }
    }

    /**
     * <br/>功能简述:设置监听器
     * <br/>功能详细描述:
     * <br/>注意:
     *
     * @param onItemOnClickListener
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * <br/>功能简述:更新或添加列表子项目
     * <br/>功能详细描述:
     * <br/>注意:
     */

    private void populateActions() {
        // The flag is cleared before rebuilding; the new adapter reads mActionItems directly.
        mIsDirty = false;
        // 更新或添加子类项
        mListView.setAdapter(new MyAdapter());
    }


    /**
     * <br/>功能简述:列表监听器
     * <br/>功能详细描述:
     * <br/>注意:
     */
    public interface OnItemOnClickListener {
        public abstract void onItemClick(ActionItem item, int position);
    }

    /**
     * <br/>功能简述:添加弹窗列表子项目
     * <br/>功能详细描述:
     * <br/>注意:
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

    public void addAction(ActionItem action) {
        // A null item is ignored and leaves the dirty flag unchanged.
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * <br/>功能简述:清除弹窗列表子项目
     * <br/>功能详细描述:
     * <br/>注意:
     */
    public void cleanAction() {
        // Clearing an already empty list does not mark it dirty, so show skips a rebuild.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /**
     * <br/>功能简述:获得弹窗列表子项目
     * <br/>功能详细描述:
     * <br/>注意:
     *
     * @param position
     * @return
     */
    public ActionItem getAction(int position) {
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (position < 0 || position >= mActionItems.size()) {
            return null;
        }
        return mActionItems.get(position);
    }

    /**
     * <br/>功能简述:弹窗自定义Adapter(实现更新数据或其他)
     * <br/>功能详细描述:
     * <br/>注意:
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mActionItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mActionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated from item_list_pop1 anew; convertView is ignored.
            View view = View.inflate(mContext, R.layout.item_list_pop1, null);
            TextView mTagView = (TextView) view.findViewById(R.id.item_tv_pop);
            //公司
            mCompanyView = view.findViewById(R.id.view_title_pop);
            // 获得图片控件
            ImageView mAllIconItem = (ImageView) view.findViewById(R.id.item_iv_pop);

            // Only the company style hides the icon; position and default show both the icon and
            // view_title_pop here.
            if ("company".equals(mWay)) {
                mCompanyView.setVisibility(View.VISIBLE);
                mAllIconItem.setVisibility(View.GONE);
            } else if ("position".equals(mWay)) {
                mCompanyView.setVisibility(View.VISIBLE);
                mAllIconItem.setVisibility(View.VISIBLE);
            } else {
                mAllIconItem.setVisibility(View.VISIBLE);
                mCompanyView.setVisibility(View.VISIBLE);
            }


            ActionItem mActionItem = mActionItems.get(position);

            //最后一个条目隐藏该视图
            if ((mActionItems.size() - 1) == position) {
                mCompanyView.setVisibility(View.GONE);
            } else {
                mCompanyView.setVisibility(View.VISIBLE);
            }

            mTagView.setText(mActionItem.mTitle);

            // The icon background is replaced only when the item has a drawable; otherwise the
            // layout's own stays.
            if (mActionItem.mDrawable != null) {
                //设置背景
                mAllIconItem.setBackgroundDrawable(mActionItem.mDrawable);
            }
            return view;
        }
    }

}
