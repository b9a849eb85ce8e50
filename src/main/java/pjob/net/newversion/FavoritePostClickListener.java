/*
 * Drives the favorite-posts management screen from three buttons: back closes it, the top-right
 * button toggles edit mode, and the delete button removes checked rows. Edit mode is held in
 * page.isEditing and page.isSelectAll, and setColumnVisibility shows or hides row parts by a
 * column index. The two toggle branches must keep these flags and visibilities in step.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.CheckBox;

import pjob.net.R;

/**
 * 感兴趣职位的管理界面的点击监听器
 */
class FavoritePostClickListener implements View.OnClickListener {
    final MyResumeCenterFavoritePostPage page;

    FavoritePostClickListener(MyResumeCenterFavoritePostPage page) {
        this.page = page;
    }

    /**
     * The top-right button toggles edit mode only when the list has at least one child row.
     */
    @Override
    public void onClick(View v) {
        // 点击了返回按钮，返回上一界面
        if (v.getId() == R.id.backButton) {
            page.finish();
        }
        // 点击了页面右上角的按钮
        if (v.getId() == R.id.rightButton && page.listView.getChildCount() > 0) {
            // 当前为非编辑状态
            if (!page.isEditing) {
                // 设置“是否全选”为真
                page.isSelectAll = true;
                // 设置右上角的按钮为“取消”
                page.actionButton.setText("取消");
                // 显示编辑模式中的右下角的”删除“按钮
                page.editButton.setVisibility(View.VISIBLE);
                // 设置List字体为灰色
                page.setColumnVisibility(page.listView, 1, false);
                // 显示LisrView内部的多选框
                page.setColumnVisibility(page.listView, 0, true);
                // 在打开多选框的同时为了避免受管理页面的属性影响，为项目添加了滑动控件状态取反的代码
                page.setColumnVisibility(page.listView, 2, false);
            }
            // 当前为编辑状态
            else {
                // 设置”是否全选“的值
                page.isSelectAll = false;
                // 设置右上角的按钮为”管理“
                page.actionButton.setText("管理");
                // 隐藏右下角的”删除“按钮
                page.editButton.setVisibility(View.GONE);
                // 设置List字体为加黑色
                page.setColumnVisibility(page.listView, 0, false);
                // 在隐藏List内部多选框的时候避免受到FavoritePostLongClickListener里的滑动事件监听器影响，添加了将滑动控件显示状态取反的代码。
                page.setColumnVisibility(page.listView, 2, true);
            }
            // 将当前的状态取反
            page.isEditing = !page.isEditing;
        }
        // 点击了”删除“按钮
        if (v.getId() == R.id.resume_center_favoritepost_edit) {
            // 遍历页面中的多选框，如果当前多选框的状态是已经勾选了的，就做如下的操作
            for (int i = page.listView.getChildCount() - 1; i >= 0; i--) {
                // 查找当前多选框的指针
                CheckBox checkBox = (CheckBox) page.listView.getChildAt(i)
                        .findViewById(R.id.resume_center_favoritepost_checkbox);

                // 如果当前多选框的状态是已经勾选了的，就做如下操作
                if (checkBox.isChecked()) {
                    // 将多选框的状态设置为未勾选
                    checkBox.setChecked(false);

                    // 将职位列表中的项目删除
                    page.favoriteList.remove(page.listView.getFirstVisiblePosition() + i);

                    // The data index is the first visible position plus the child index. With
                    // position 3 at the top and child 2 checked, item 5 of favoriteList is
                    // removed. Walking from the last child down keeps the lower indices valid
                    // after each removal.
                    page.adapter.notifyDataSetChanged();
                }
            }

            // Once the list is empty the delete button is hidden, while the top-right label and
            // isEditing are left as they were.
            if (page.listView.getCount() == 0) {
                page.editButton.setVisibility(View.GONE);
            }
        }
    }
}
