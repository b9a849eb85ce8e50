/*
 * Builds the view tree that ToolBarActivity uses as window content. A full-size FrameLayout holds
 * the screen's own layout, given a top margin equal to the action bar height, and the shared
 * toolbar layout on top. The constructor runs the three steps in a fixed order: wrapper first,
 * then the user view, then the toolbar. Because the toolbar is added last it draws above the user
 * view, and the margin keeps the two from overlapping.
 */
package pjob.net.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pjob.net.R;

/**
 * toolBar标准引用，主要功能是在整个Activity的ContentView外层包裹一层，
 * 该层包括了toolBar根布局和传入的页面布局作为toolbar下方的内容区域。
 */
public class ToolBarHelper {

    private int toolBarSize;
    /**
     * Theme attributes read in initUserView. Index 1, actionBarSize, gives the toolbar height used
     * as the top margin.
     */
    private static int[] ATTRS = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    private Context mContext;
    private Toolbar mToolBar;
    private FrameLayout mContentView;
    private View mUserView;

    private LayoutInflater mInflater;

    public ToolBarHelper(Context context, int layoutId, boolean changeStatusBarPadding) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The wrapper has to exist before the other two steps, because both of them add views into
        // it.
        initContentView();
        initUserView(layoutId, changeStatusBarPadding);
        initToolBar();
    }

    /**
     * 创建包裹整个页面的根布局
     */
    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(lp);
    }

    /**
     * 将toolbar布局添加到根布局并取得toolbar
     */
    private void initToolBar() {
        // With a non-null parent, inflate attaches the layout and returns the parent itself, so
        // the toolbar is looked up by id inside the wrapper.
        View root = mInflater.inflate(R.layout.common_toolbar, mContentView);
        mToolBar = (Toolbar) root.findViewById(R.id.id_tool_bar);
    }


    /***
     * 填充主要分页布局，addView
     *
     * @param layoutId               布局
     * @param changeStatusBarPadding 是否填充状态栏
     */
    private void initUserView(int layoutId, boolean changeStatusBarPadding) {
        FrameLayout.LayoutParams flp;
        // Inflated with no parent, so the layout's own root layout params are dropped and replaced
        // by the match-parent FrameLayout params below.
        mUserView = mInflater.inflate(layoutId, null);
        flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);
        typedArray.getBoolean(0, false);
        int defaultValue = (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        // Uses the theme's actionBarSize, falling back to the AppCompat default action bar height
        // when the attribute is not set.
        toolBarSize = (int) typedArray.getDimension(1, defaultValue);
        typedArray.recycle();
        flp.topMargin = toolBarSize;
        mContentView.addView(mUserView, flp);
    }


    public FrameLayout getContentView() {
        return mContentView;
    }


    public Toolbar getToolBar() {
        return mToolBar;
    }

    /***
     * 设置导航返回图标
     */
    public void setToolBarNavigationIcon() {
        // Called by ToolBarActivity only after a back listener has been set, so the icon shows up
        // only when tapping it does something.
        mToolBar.setNavigationIcon(R.drawable.icon_back);
    }

}
