/*
 * Presents a centred dialog that lists the packages of a PackageBean, one row per package, with a
 * discount badge, price and selection icon. Tapping a row moves the selection icon and records its
 * index; confirm passes that index to the registered ClickListenerInterface, and cancel calls
 * doCancel. Rows are built once in onCreate from the bean given to the constructor, and views are
 * bound by ButterKnife after setContentView.
 */
package pjob.net.company.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import pjob.net.R;
import pjob.net.company.pay.model.PackageBean;

public class BuyResumePositionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Index of the selected package row; defaults to 0, matching the first row being drawn as
     * selected.
     */
    private int mCurrentIndex;
    /**
     * Must be set through setClickListenerInterface before either button is tapped, because
     * onClick calls it with no null check.
     */
    private ClickListenerInterface clickListenerInterface;
    @InjectView(R.id.ll_buy_resume_container)
    LinearLayout mBuyResumeContainer;
    @InjectView(R.id.tv_remark_view)
    TextView mTvRemarkView;
    /**
     * Read only in updateView during onCreate, so changes made after the dialog is created are not
     * shown.
     */
    private PackageBean mPackageBean;


    public interface ClickListenerInterface {

        void doConfirm(int currentIndex);

        void doCancel();
    }

    public BuyResumePositionDialog(Context context, PackageBean packageBean) {
        super(context, R.style.MyDialog);
        mContext = context;
        mPackageBean = packageBean;
    }

    @OnClick({R.id.cancel, R.id.comfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                clickListenerInterface.doCancel();
                break;

            case R.id.comfirm:
                // Hands back the row index, not the package; the caller maps it into its own
                // packageList.
                clickListenerInterface.doConfirm(mCurrentIndex);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View vew = LayoutInflater.from(mContext).inflate(
                R.layout.activity_buy_resume, null);
        // ButterKnife.inject below searches the dialog's content view, so the content must be set
        // first.
        setContentView(vew);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        ButterKnife.inject(this);
        // Runs after inject because it uses the bound container and remark view.
        updateView();
    }

    private void updateView() {
        mBuyResumeContainer.removeAllViews();
        // A null bean or empty list leaves the container empty and the remark view untouched.
        if (mPackageBean == null || mPackageBean.packageList.isEmpty()) {
            return;
        }
        mBuyResumeContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < mPackageBean.packageList.size(); i++) {
            PackageBean.PackageDetail packageDetail = mPackageBean.packageList.get(i);
            mBuyResumeContainer.addView(createItemView(packageDetail, i));
        }
        mTvRemarkView.setVisibility(View.VISIBLE);
        mTvRemarkView.setText(mPackageBean.remark);
    }

    public ClickListenerInterface getClickListenerInterface() {
        return clickListenerInterface;
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    private View createItemView(PackageBean.PackageDetail packageDetail, int i) {
        View view = View.inflate(mContext, R.layout.activity_item_buy_resume_layout2, null);
        TextView tvDisplayName = (TextView) view.findViewById(R.id.tv_diplay_name);
        TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
        ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_resume_select);
        TextView tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discont_price);
        View divider = view.findViewById(R.id.common_divider);

        tvDisplayName.setText(packageDetail.displayName);
        // A discount of 0 hides the badge; otherwise, for example, 8 is shown as "8折".
        if (packageDetail.discount == 0) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(packageDetail.discount + "折");
        }
        if (i == 0) {
            ivSelect.setImageResource(R.drawable.package_selected);
        } else {
            ivSelect.setImageResource(R.drawable.package_select);
        }
        // The price is shown as given with a "元" suffix, for example 99 becomes "99元".
        tvDiscountPrice.setText(packageDetail.discountPrice + "元");
        // The tag holds the row's position, which the click handler uses to find the row and set
        // mCurrentIndex.
        view.setTag(i);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every row's icon to unselected before marking the tapped row, so only one
                // row appears selected.
                for (int i = 0; i < mBuyResumeContainer.getChildCount(); i++) {
                    ImageView ivSelected = (ImageView) mBuyResumeContainer.getChildAt(i).findViewById(R.id.iv_resume_select);
                    ivSelected.setImageResource(R.drawable.package_select);

                }
                int index = (int) v.getTag();
                ImageView ivSelect = (ImageView) mBuyResumeContainer.getChildAt(index).findViewById(R.id.iv_resume_select);
                ivSelect.setImageResource(R.drawable.package_selected);
                mCurrentIndex = index;
            }
        });
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false for the back key skips the Dialog's own back-key handling in
            // super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
