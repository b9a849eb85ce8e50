/*
 * Handles a tap on a child row in multi-select mode. It recounts the adapter's selections; when
 * three are already chosen and this child is unchecked, it refuses with a toast. Otherwise it
 * flips the child's flag. For example, with three picks, tapping a checked child unchecks it.
 */
package pjob.net.util;

import android.view.View;
import android.widget.Toast;

class ChildCheckListener implements View.OnClickListener {
    final BasicInfoAdapter owner;
    private final int groupIndex;
    private final int childIndex;

    ChildCheckListener(BasicInfoAdapter bi, int groupPosition, int childPosition) {
        owner = bi;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    @Override
    public void onClick(View v) {
        BasicInfoAdapter.selectedCount = owner.countSelected();
        if (BasicInfoAdapter.selectedCount >= 3 && !owner.childChecked[groupIndex][childIndex]) { // 限制
            v.setClickable(false);
            owner.childChecked[groupIndex][childIndex] = false;
            Toast.makeText(owner.context, "不能再选择了！", Toast.LENGTH_SHORT).show();
        } else { // 解除限制
            v.setClickable(true);
            owner.childChecked[groupIndex][childIndex] = owner.childChecked[groupIndex][childIndex] ? false
                    : true;
        }
        owner.notifyDataSetChanged();
    }
}
