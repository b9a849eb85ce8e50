/*
 * Handles the four toolbar buttons of ProjectExperienceActivity by view id. Back finishes the page
 * and add opens ProjectEditActivity for a new entry. Manage switches edit mode on or off, and
 * delete collects the ids of checked rows and passes them to deleteProjects. It reads and changes
 * the activity's mode, editMode and button state directly.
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

/**
 * 工具栏按钮的监听器
 *
 */
class ToolbarClickListener implements android.view.View.OnClickListener {
	
	private final ProjectExperienceActivity activity;
	ToolbarClickListener(ProjectExperienceActivity experienceMain) {
		this.activity = experienceMain;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.back) {
			activity.finish();
		} else if (v.getId() == R.id.add) {
			//到项目经验编辑界面进行编辑
			Intent intent = new Intent(activity, ProjectEditActivity.class);
			
			Bundle bundle = new Bundle();

			bundle.putBoolean("flag", false);//true表示修改项目经验，false表示添加项目经验

			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.right) {

			//当项目经验数组中数据个数为0时，给出友好的提示
			if(activity.projects.size()==0){
				// With no projects, manage never enters edit mode; the toolbar is reset, and the
				// early return skips the editMode toggle at the end.
				activity.editMode = false;
				activity.mode = 0;
				activity.manageButton.setText("管理");
				activity.addButton.setVisibility(View.VISIBLE);
				activity.deleteButton.setVisibility(View.GONE);
				Toast.makeText(activity.getApplicationContext(), "没有项目经验！", Toast.LENGTH_SHORT).show();
				return;
			}

			//**** 进入编辑模式 ****/
			if (!activity.editMode) {
				activity.manageButton.setText("取消");
				activity.mode = 1;
				activity.addButton.setVisibility(View.GONE);
				activity.deleteButton.setVisibility(View.VISIBLE);
				// Any delete button opened by a long press is hidden, so only checkbox deletion
				// remains in edit mode.
				if (activity.anyButtonVisible(activity.listLayout)) {
					activity.hideDeleteButtons(activity.listLayout);
				}
				for (int i = 0; i < activity.listLayout.getChildCount(); i++) {
					CheckBox box =
						(CheckBox) ((RelativeLayout) activity.listLayout
								.getChildAt(i)).findViewById(R.id.checkbox);
					box.setVisibility(View.VISIBLE);
				}
			} else {
				//**** 退出编辑模式 ****/
				activity.manageButton.setText("管理");
				activity.mode = 0;
				activity.addButton.setVisibility(View.VISIBLE);
				activity.deleteButton.setVisibility(View.GONE);
				for (int i = 0; i < activity.listLayout.getChildCount(); i++) {
					RelativeLayout layout = (RelativeLayout) activity.listLayout.getChildAt(i);
					// mode is already 0 when these boxes are unchecked, so ItemCheckListener
					// ignores the changes and the background is reset here instead.
					layout.setBackgroundResource(R.drawable.listone);
					CheckBox box =
						(CheckBox) layout.findViewById(R.id.checkbox);
					box.setChecked(false);
					box.setVisibility(View.GONE);
				}
			}
			// This flip runs after either branch, so each manage tap switches between 管理 and 取消.
			activity.editMode = !activity.editMode;
		}else if (v.getId() == R.id.rightTwo) {

			StringBuilder sb = new StringBuilder();
			RelativeLayout layout;
			CheckBox box;

			for (int i = 0; i < activity.listLayout.getChildCount(); i++) {
				layout = (RelativeLayout) activity.listLayout.getChildAt(i);
				box = (CheckBox) layout.findViewById(R.id.checkbox);
				if(box.isChecked()){
					// Each checked row adds its tag id and a comma; for example, rows with ids 12
					// and 15 give "12,15,".
					sb.append(layout.getTag().toString()).append(",");
				}
			}

			String projectIds = sb.toString();
			System.out.println("**********************************************************");
			Log.i("MyResumeProjectExpMain====>>", "eduParams-------------->>"+projectIds);

			// Drops the trailing comma, turning "12,15," into "12,15". With nothing checked the
			// string stays empty and is still passed on.
			if(projectIds.endsWith(",")){
				projectIds=projectIds.substring(0, projectIds.length()-1);//以","分离的项目经验ID字符串
			}
			/*****************************************
			 * 删除选中条目id对应的项目经验内容
			 ******************************************/
			activity.deleteProjects(projectIds, 1);
			System.out.println("**********************************************************");
			
		}
	}

}
