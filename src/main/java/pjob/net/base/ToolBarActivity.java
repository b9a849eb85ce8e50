/*
 * Gives every subclass screen a shared toolbar. The screen layout is wrapped with ToolBarHelper,
 * and a title, right-hand buttons and two pairs of middle tabs are wired into it. setContentView
 * does all the wiring, so every view field here is null until a subclass calls it with a layout
 * id. One pair of middle tabs is for personal users and one for company users. Each pair behaves
 * like a radio pair: clicking the unselected side selects it and notifies that pair's listener
 * with 0 or 1. The toolbar colour is picked from the stored login way.
 */
package pjob.net.base;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.utils.UIUtils;

/**
 * toolBar standardActivity提取类
 */
public abstract class ToolBarActivity extends BaseActivity {

    /**
     * Public, so outside code can reach the toolbar directly. It is assigned in setContentView and
     * is also returned by getToolbar.
     */
    public Toolbar toolbar;
    protected ImageView mIvRight3;
    protected TextView mTvRight1;
    protected TextView mTvRight2;
    private TextView mTvRight4;
    private TextView mTvTitle;
    private LinearLayout mLlMiddleTab;
    private TextView mTvMiddleContentFirst;
    private TextView mTvMiddleContentLast;

    /**
     * Notified with 0 or 1 by the personal middle tabs. It may stay null, and then clicks only
     * change which tab is selected.
     */
    private OnTabSelectedListener mTabSelectedListener;

    private OnTabSelectedListenerCompany mTabSelectedListenerCompany;

    private ToolBarHelper mToolBarHelper;
    private LinearLayout mLlMiddleTabCompany;
    private TextView mTvMiddleContentFirstCompany;
    private TextView mTvMiddleContentLastCompany;
    private FrameLayout contentView;

    @Override
    public void setContentView(int layoutResID) {
        // The helper builds a FrameLayout that holds the inflated screen layout, pushed below the
        // toolbar, plus the toolbar itself.
        mToolBarHelper = new ToolBarHelper(this, layoutResID, mIsSetStatusBarPaddingTop);
        toolbar = mToolBarHelper.getToolBar();

        contentView = mToolBarHelper.getContentView();
        // Calls the View overload of setContentView, not this method again, so the wrapper becomes
        // the window content.
        setContentView(contentView);
        setSupportActionBar(toolbar);
        // The shared title, buttons and tabs are inflated as children of the toolbar. That is why
        // the lookups below can find them through contentView.
        getLayoutInflater().inflate(R.layout.common_toobar_content, toolbar);
        onCreateCustomToolBar(toolbar);

        mTvTitle = contentView.findViewById(R.id.common_toolbar_title);
        mTvRight1 = contentView.findViewById(R.id.common_toolbarright_btn1);
        mTvRight2 = contentView.findViewById(R.id.common_toolbarright_btn2);
        mIvRight3 = contentView.findViewById(R.id.common_toolbarright_btn3);
        mTvRight4 = contentView.findViewById(R.id.common_toolbarright_btn4);

        mLlMiddleTab = contentView.findViewById(R.id.ll_toolbar_middle_tab);
        mTvMiddleContentFirst = contentView.findViewById(R.id.tv_toolbar_middle_content_first);
        mTvMiddleContentLast = contentView.findViewById(R.id.tv_toolbar_middle_content_last);

        mLlMiddleTabCompany = contentView.findViewById(R.id.ll_toolbar_middle_tab_company);
        mTvMiddleContentFirstCompany = contentView.findViewById(R.id.tv_toolbar_middle_content_first_company);
        mTvMiddleContentLastCompany = contentView.findViewById(R.id.tv_toolbar_middle_content_last_company);


        // A click on a tab that is already selected does nothing, so the listener fires only when
        // the selection really changes.
        mTvMiddleContentFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTvMiddleContentFirst.isSelected()) {
                    mTvMiddleContentFirst.setSelected(true);
                    mTvMiddleContentLast.setSelected(false);
                    if (mTabSelectedListener != null) {
                        mTabSelectedListener.select(0);
                    }
                }
            }
        });

        mTvMiddleContentLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTvMiddleContentLast.isSelected()) {
                    mTvMiddleContentFirst.setSelected(false);
                    mTvMiddleContentLast.setSelected(true);
                    if (mTabSelectedListener != null) {
                        mTabSelectedListener.select(1);
                    }
                }
            }
        });

        // This company-tab click logic is the same as firstClickListener and lastClickListener
        // below, which setSelectedTab uses to select a tab from code.
        mTvMiddleContentFirstCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTvMiddleContentFirstCompany.isSelected()) {
                    mTvMiddleContentFirstCompany.setSelected(true);
                    mTvMiddleContentLastCompany.setSelected(false);
                    if (mTabSelectedListenerCompany != null) {
                        mTabSelectedListenerCompany.selectCompany(0);
                    }
                }
            }
        });

        mTvMiddleContentLastCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mTvMiddleContentLastCompany.isSelected()) {
                    mTvMiddleContentFirstCompany.setSelected(false);
                    mTvMiddleContentLastCompany.setSelected(true);
                    if (mTabSelectedListenerCompany != null) {
                        mTabSelectedListenerCompany.selectCompany(1);
                    }
                }
            }
        });

        // The color choice has the same rule as PrintApplication.isPersonal: a missing "loginway"
        // counts as personal. Any other stored value switches to the enterprise color.
        if ("personal".equals(mSpUtil.get("loginway", "personal").toString())) {
            isEnterprise(false);
        } else {
            isEnterprise(true);
        }

        initStatusColor();

    }


    /**
     * Only 0 and 1 have any effect, and only on the company tabs. Selecting the tab that is
     * already selected does not notify the listener again.
     */
    public void setSelectedTab(int which) {
        if (which == 0) {
            firstClickListener.onClick(mTvMiddleContentFirstCompany);
        } else if (which == 1) {
            lastClickListener.onClick(mTvMiddleContentLastCompany);
        }
    }

    View.OnClickListener firstClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mTvMiddleContentFirstCompany.isSelected()) {
                mTvMiddleContentFirstCompany.setSelected(true);
                mTvMiddleContentLastCompany.setSelected(false);
                if (mTabSelectedListenerCompany != null) {
                    mTabSelectedListenerCompany.selectCompany(0);
                }
            }
        }
    };

    View.OnClickListener lastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mTvMiddleContentLastCompany.isSelected()) {
                mTvMiddleContentFirstCompany.setSelected(false);
                mTvMiddleContentLastCompany.setSelected(true);
                if (mTabSelectedListenerCompany != null) {
                    mTabSelectedListenerCompany.selectCompany(1);
                }
            }
        }
    };

    @Override
    protected void initListener() {

    }

    /**
     * Removes the toolbar's default start and end insets, so the inflated content can span its
     * full width. Subclasses may override this to customise the toolbar, since it runs before the
     * view lookups.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the screen. All other menu items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected TextView getTextRight1() {
        return mTvRight1;
    }

    /**
     * A null or empty string leaves the title unchanged, including its visibility.
     */
    protected void setContentTitleViewText(String str) {
        if (!TextUtils.isEmpty(str)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(str);
        }
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**
     * Passing -1 only makes the button visible and sets its text, without adding a left icon.
     */
    protected void setmTvRight1ViewText(String str) {
        mTvRight1.setText(str);
        setTextViewDrawable(mTvRight1, -1);
    }

    protected void setmTvRight1ViewText(String str, int drawableId) {
        mTvRight1.setText(str);
        setTextViewDrawable(mTvRight1, drawableId);
    }

    protected void setmTvRight2ViewText(String str) {
        mTvRight2.setText(str);
        setTextViewDrawable(mTvRight2, -1);
    }

    protected void setmTvRight2ViewText(String str, int drawableId) {
        mTvRight2.setText(str);
        setTextViewDrawable(mTvRight2, drawableId);
    }


    protected void setTvRight4ViewText(String str) {
        mTvRight4.setText(str);

    }

    public TextView getTvRight4() {
        return mTvRight4;
    }

    private void setTextViewDrawable(TextView textView, int drawableId) {
        textView.setVisibility(View.VISIBLE);
        // -1 means no icon. Any other value must be a drawable resource id, which is set as the
        // left compound drawable.
        if (drawableId != -1) {
            Drawable drawable = getResources().getDrawable(drawableId);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * A null listener changes nothing. Otherwise the back icon is shown along with the listener.
     */
    protected void setNavigavationBackClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            toolbar.setNavigationOnClickListener(clickListener);
            mToolBarHelper.setToolBarNavigationIcon();
        }
    }

    /**
     * 给个人用户设置导航条内容
     *
     * @param firstContent 左
     * @param LastContent  右
     */

    protected void setTabContentText(String firstContent, String LastContent) {
        //个人
        mTvMiddleContentFirst.setText(firstContent);
        mTvMiddleContentLast.setText(LastContent);
    }

    /**
     * 给企业用户设置导航条内容
     *
     * @param firstContent 左
     * @param LastContent  右
     */

    protected void setTabContentTextCompany(String firstContent, String LastContent) {
        //企业
        mTvMiddleContentFirstCompany.setText(firstContent);
        mTvMiddleContentLastCompany.setText(LastContent);
    }


    /***
     * 设置标题导航条监听
     * @param listener .
     */
    public void setOnTabSelectListener(OnTabSelectedListener listener) {
        // Registering a listener is what makes the personal tab bar visible. It preselects the
        // first tab without calling the listener for it.
        mTabSelectedListener = listener;
        if (mLlMiddleTab != null) {
            //个人
            mLlMiddleTab.setVisibility(View.VISIBLE);
            mTvMiddleContentFirst.setSelected(true);
        }

    }


    /***
     * 设置企业标题导航条监听
     * @param listener .
     */
    public void setOnTabSelectListenerCompany(OnTabSelectedListenerCompany listener) {
        mTabSelectedListenerCompany = listener;
        if (mLlMiddleTabCompany != null) {
            //企业
            mLlMiddleTabCompany.setVisibility(View.VISIBLE);
            // As with the personal tabs, the first company tab is marked selected without
            // notifying the listener.
            mTvMiddleContentFirstCompany.setSelected(true);

        }
    }


    /**
     * Changes only the selected state of the personal tabs. Their listener is not called.
     */
    protected void setLastTabSelect() {
        mTvMiddleContentFirst.setSelected(false);
        mTvMiddleContentLast.setSelected(true);
    }

    /**
     * True gives the enterprise background and false the personal one. The right button 1
     * background is set the same way in both cases.
     */
    protected void isEnterprise(boolean select) {
        int colorPersonal = UIUtils.getColor(R.color.new_topic_color);
        int colorEnterprise = UIUtils.getColor(R.color.new_enterprise_bg_color);
        toolbar.setBackgroundColor(select ? colorEnterprise : colorPersonal);
        //给标题右侧按钮1设置背景shape
        mTvRight1.setBackgroundResource(R.drawable.shape_company_titlebar_save);

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /***
     * 中间选项卡监听接口
     */
    public interface OnTabSelectedListener {
        /**
         * Receives 0 for the first (left) tab and 1 for the last (right) tab.
         */
        public void select(int position);
    }


    /***
     * 中间选项卡监听接口
     */
    public interface OnTabSelectedListenerCompany {
        /**
         * Same positions as select, but sent only by the company tab pair.
         */
        public void selectCompany(int position);
    }

}
