/*
 * One entry of a popup list: a title and an optional drawable that is loaded from resources once,
 * at construction.
 */
package pjob.net.my.setting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 弹窗列表（TitlePopup）的一项：文字和可选的图标，图标 id 小于等于 0 表示没有图标
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = drawableId > 0 ? context.getResources().getDrawable(drawableId) : null;
    }

    public ActionItem(Context context, CharSequence title) {
        // Passing 0 takes the no-icon branch, so mDrawable stays null.
        this(context, title, 0);
    }
}
