/*
 * Toggles the selection of one picker thumbnail and keeps the activity's shared selection state in
 * step: the check mark's visibility, selectedCount, the per-position selectionStates entry and the
 * selectedItems path list. The check mark's visibility decides between selecting and deselecting,
 * while selectedCount against maxCount decides whether a new selection is allowed. At the limit, a
 * tap on an unselected image only shows a toast. The activity's background is switched through
 * applyBackground after a selection, and after a deselection that leaves the count below one.
 */
package pjob.net.newversion;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.util.NetLogger;

/**
 * 图片点击监听器
 */
class GalleryImageClickListener implements View.OnClickListener {
    final SelectGalleryShowAdapter adapter;
    /**
     * The check mark of the cell this listener was built for; its visibility stands for that
     * cell's selected state.
     */
    private final ImageView checkMark;
    private final int position;

    GalleryImageClickListener(SelectGalleryShowAdapter adapter,
                              ImageView checkMark,
                              int position) {
        this.adapter = adapter;
        this.checkMark = checkMark;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 检查是否达到最大选择数量
        if (adapter.activity.selectedCount >= adapter.activity.maxCount) {
            // 达到最大数量
            if (checkMark.getVisibility() == View.GONE) {
                // 已达到最大数量，显示提示
                StringBuilder msg = new StringBuilder();
                msg.append(adapter.activity.getString(R.string.max_select));
                msg.append(adapter.activity.maxCount);
                msg.append(adapter.activity.getString(R.string.times));

                Toast toast = Toast.makeText(adapter.context, msg.toString(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 55);
                toast.show();
            } else {
                // 取消选择
                checkMark.setVisibility(View.GONE);
                adapter.activity.selectedCount--;
                adapter.activity.selectionStates.put(position, false);

                if (adapter.activity.selectedItems != null && adapter.activity.selectedItems.size() > 0) {
                    try {
                        // paths is a raw List, so get returns Object and the remove(Object)
                        // overload is chosen: the first equal path is removed by value, not by
                        // index.
                        adapter.activity.selectedItems.remove(adapter.paths.get(position));
                    } catch (Exception e) {
                        NetLogger.logError(e.toString());
                    }
                }
            }
        } else {
            // 未达到最大数量
            if (checkMark.getVisibility() == View.GONE) {
                // 选中
                checkMark.setVisibility(View.VISIBLE);
                adapter.activity.selectedCount++;
                adapter.activity.selectionStates.put(position, true);
                adapter.activity.selectedItems.add((String) adapter.paths.get(position));

                // 已有选中的图片
                if (adapter.activity.selectedCount > 0) {
                    adapter.activity.applyBackground(1);
                }
            } else {
                // 取消选择
                checkMark.setVisibility(View.GONE);
                adapter.activity.selectedCount--;
                adapter.activity.selectionStates.put(position, false);

                if (adapter.activity.selectedItems != null && adapter.activity.selectedItems.size() > 0) {
                    try {
                        adapter.activity.selectedItems.remove(adapter.paths.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 没有选中的图片了
                if (adapter.activity.selectedCount < 1) {
                    adapter.activity.applyBackground(0);
                }
            }
        }
    }
}
