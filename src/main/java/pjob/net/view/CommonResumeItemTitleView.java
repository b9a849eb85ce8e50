/*
 * Shows a section title row by inflating a layout with a caption and an edit label into this
 * RelativeLayout, binding both through ButterKnife and setting their text from
 * CommonResumeItemTitleView attributes. The constructor reads the attributes and then calls
 * setDatas, which pushes the values into the views. Afterwards callers can replace either text
 * with a non-empty string or attach a click handler to the edit label.
 */
package pjob.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;

public class CommonResumeItemTitleView extends RelativeLayout
{

    @InjectView(R.id.tv_basic_info)
    TextView mTvBasicInfo;

    @InjectView(R.id.tv_basic_info_edit)
    TextView mTvBasicEditInfo;

    private String mDescText = "";
    private String mDescEditText = "";

    private View mView;

    public CommonResumeItemTitleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Passing this as root returns this, so the inject call binds this instance's fields,
        // which setDatas then needs.
        mView = View.inflate(context, R.layout.layout_resume_commonitemtitle, this);
        ButterKnife.inject(mView);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonResumeItemTitleView);
        // descText is the caption and descEditText the edit label; either comes back null when absent.
        mDescText = ta.getString(R.styleable.CommonResumeItemTitleView_descText);
        mDescEditText = ta.getString(R.styleable.CommonResumeItemTitleView_descEditText);
        ta.recycle();

        setDatas();
    }

    public CommonResumeItemTitleView(Context context)
    {
        this(context, null);
    }

    public CommonResumeItemTitleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Ignores null or empty input, so the caption can be replaced but not cleared here; mDescText
     * is not updated.
     */
    public void setDestText(String txtDesc)
    {
        if(!TextUtils.isEmpty(txtDesc))
        {
            mTvBasicInfo.setText(txtDesc);
        }
    }
    /**
     * Same rule as setDestText: empty input leaves the current edit label as it is.
     */
    public void setDestEditText(String txtDescEdit)
    {
        if(!TextUtils.isEmpty(txtDescEdit))
        {
            mTvBasicEditInfo.setText(txtDescEdit);
        }
    }
    /**
     * The listener fires for clicks on the edit label only, not on the whole row.
     */
    public void setmTvBasicEditInfoClickListener(OnClickListener listener)
    {
        if (mTvBasicEditInfo != null)
        {
            mTvBasicEditInfo.setOnClickListener(listener);
        }
    }

    /**
     * Runs once from the constructor with the attribute values, which are null when unset.
     */
    private void setDatas()
    {
        if (mTvBasicInfo != null)
        {
            mTvBasicInfo.setText(mDescText);
        }
        if (mTvBasicEditInfo != null)
        {
            mTvBasicEditInfo.setText(mDescEditText);
        }
    }
}
