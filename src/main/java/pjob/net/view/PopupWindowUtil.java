/*
 * Popup built from an inflated layout and shown either under an anchor or at a fixed spot. Every
 * show method sets the width and height again, taking them as arguments or computing them. The
 * contentId variant fills the space below the anchor and turns the area around a content view into
 * a tap-to-close zone.
 */
package pjob.net.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口：由布局生成，可在控件下方或指定位置显示
 */
public class PopupWindowUtil {

    /**
     * 点到内容区域以外关闭弹窗时的回调
     */
    public interface TouchViewBackInterface {
        void TouchViewBack();
    }

    private PopupWindow mPopupWindow;
    private View mView;

    public PopupWindowUtil(Context context, int layoutId) {
        // With a null root, the layout's top-level layout params are dropped and the popup size
        // decides instead.
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public View getView() {
        return mView;
    }

    public void setAnimation(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    public void setOnPopupWindowListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 铺满控件下方，点到 contentId 控件以外的地方时关闭
     */
    public void showAsDropDown(View anchor, int contentId) {
        showAsDropDown(anchor, contentId, null);
    }

    public void showAsDropDown(View anchor, final int contentId, final TouchViewBackInterface touchViewBack) {
        // This listener stays on mView after the call, so later shows through the other methods
        // keep the tap-outside check.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looked up on every touch. getHitRect gives coordinates in the parent's space
                // while the event is in mView's, so contentId should be a direct child of the
                // inflated root.
                View content = mView.findViewById(contentId);
                if (event.getAction() == MotionEvent.ACTION_UP && content != null) {
                    Rect rect = new Rect();
                    content.getHitRect(rect);
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                        if (touchViewBack != null) {
                            touchViewBack.TouchViewBack();
                        }
                    }
                }
                // Returning true makes the root keep any gesture that starts on it, so the UP
                // event arrives here.
                return true;
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the area below the anchor, and
        // that area becomes the tap-to-close zone.
        showAsDropDown(anchor, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showAtLocation(View parent, int gravity, int x, int y, int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 从 y 处开始铺满屏幕下方
     */
    public void showAtLocation2(View parent, int gravity, int x, int y) {
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height runs from y to the bottom of the root view, e.g. 1920 - 300 = 1620 px.
        mPopupWindow.setHeight(parent.getRootView().getHeight() - y);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }
}
