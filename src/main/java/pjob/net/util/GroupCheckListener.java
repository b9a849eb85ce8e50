/*
 * Toggles a group's check box in multi-select mode under the same three-item limit, and clears all
 * of the group's children once it ends up checked. For example, two checked children plus one
 * other pick (count 3) blocks the group. Unchecking one child brings the count to 2; checking the
 * group then also clears the remaining child.
 */
package pjob.net.util;

import android.view.View;
import android.widget.Toast;

class GroupCheckListener implements View.OnClickListener {
    final BasicInfoAdapter owner;
    private final int groupIndex;

    GroupCheckListener(BasicInfoAdapter bi, int groupPosition) {
        owner = bi;
        groupIndex = groupPosition;
    }

    @Override
    public void onClick(View v) {
        BasicInfoAdapter.selectedCount = owner.countSelected();
        if (BasicInfoAdapter.selectedCount >= 3 && !owner.groupChecked[groupIndex]) { // 限制
            v.setClickable(false);
            owner.groupChecked[groupIndex] = false;
            Toast.makeText(owner.context, "不能再选择了！", Toast.LENGTH_SHORT).show();
        } else { // 解除限制
            v.setClickable(true);
            owner.groupChecked[groupIndex] = !owner.groupChecked[groupIndex];
        }
        if (owner.groupChecked[groupIndex]) { // 选中分组时取消其子项
            for (int i = 0; i < owner.childChecked[groupIndex].length; i++) {
                owner.childChecked[groupIndex][i] = false;
            }
        }
        owner.notifyDataSetChanged();

    }
}
