/*
 * Handles the work-experience screen's header and footer buttons, and is where batch mode is
 * entered and left. The manage button flips manageActive and editMode together, true with 1 and
 * false with 0. It also swaps the add and confirm buttons and shows or hides each row's checkbox.
 * The confirm button collects the tag of every checked row into a comma-separated id list for
 * deleteWorkExperience with mode 1. The row listeners read editMode to decide between opening a
 * row and checking it.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;
import pjob.net.R;

/** 主界面的点击事件，包括返回、添加工作经历、批量管理、批量删除等按钮 */
class ResumeMainClickListener implements View.OnClickListener {
	private final MyResumeWorkExMain activity;
	
	ResumeMainClickListener(MyResumeWorkExMain activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.header_left_btn) {
			activity.finish();
		} else if (v.getId() == R.id.peoplestar_workex_year_desc) {
			activity.openDescPage();
		} else if (v.getId() == R.id.btn_workex_manage) {
			Intent intent = new Intent(activity, MyResumeWorkExEditPage.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", false);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.header_right_btn) {
			// With no rows, batch mode is forced off rather than toggled, which also resets a
			// leftover manageActive of true.
			if (activity.entryList.getChildCount() == 0) {
				activity.manageActive = false;
				activity.editMode = 0;
				Toast toast = Toast.makeText(activity.getApplicationContext(),
						"没有工作经历！", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// manageActive is false when entering batch mode; it is flipped once after either
				// branch, at the end of this block.
				if (!activity.manageActive) {
					activity.manageButton.setText("取消");
					activity.editMode = 1;
					activity.addButton.setVisibility(View.GONE);
					// 显示确认按钮
					activity.confirmButton.setVisibility(View.VISIBLE);
					// Hides any row's single delete button so it cannot be used alongside the
					// checkboxes.
					if(activity.hasVisibleRowButton(activity.entryList)){
						activity.hideRowButtons(activity.entryList);
					}
					// 显示列表项的多选框
					for (int i = 0; i < activity.entryList.getChildCount(); i++) {
						CheckBox checkBox = (CheckBox) activity.entryList
								.getChildAt(i).findViewById(R.id.item_box);
						checkBox.setVisibility(View.VISIBLE);
					}
				} else {// 显示管理按钮
					activity.manageButton.setText("管理");
					activity.editMode = 0;
					// 显示增加工作经历按钮
					activity.addButton.setVisibility(View.VISIBLE);
					// 隐藏确认按钮
					activity.confirmButton.setVisibility(View.GONE);
					// Every row is unchecked and its background is reset here, because
					// ResumeItemCheckListener ignores changes once editMode is 0.
					for (int i = 0; i < activity.entryList.getChildCount(); i++) {
						RelativeLayout layout = (RelativeLayout) activity.entryList
								.getChildAt(i);
						layout.setBackgroundResource(R.drawable.bg_item);
						CheckBox boundBox = (CheckBox) layout
								.findViewById(R.id.item_box);
						boundBox.setChecked(false);
						boundBox.setVisibility(View.GONE);
					}
				}
				activity.manageActive = !activity.manageActive;
			}

		} else if (v.getId() == R.id.btn_workex_manage_confirm) {
			// Builds the id list, e.g. checked rows tagged 12 and 15 give "12,15,", which is then
			// trimmed to "12,15".
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < activity.entryList.getChildCount(); i++) {
				RelativeLayout layout = (RelativeLayout) activity.entryList
						.getChildAt(i);
				CheckBox boundBox = (CheckBox) layout
						.findViewById(R.id.item_box);
				if (boundBox.isChecked()) {
					ids.append(layout.getTag().toString()).append(",");
					if (activity.entryList.getChildCount() == 0) {
						activity.addButton.setVisibility(View.VISIBLE);
						// 隐藏确认按钮
						activity.confirmButton.setVisibility(View.GONE);
					}
				}
			}
			String workIds = ids.toString();
			System.out
					.println("***********************批量删除*****************************");
			Log.i("MyResumeWorkExMain====>>", "eduParams-------------->>" + workIds);
			// With nothing checked, workIds is an empty string and is still passed on.
			if (workIds.endsWith(",")) {
				workIds = workIds.substring(0, workIds.length() - 1);
			}
			// Mode 1 is the value DeleteResumeThread checks to set editMode to 1 after a
			// successful delete.
			activity.deleteWorkExperience(workIds, 1);
			System.out
					.println("***********************批量删除*****************************");
		}
	}
}
