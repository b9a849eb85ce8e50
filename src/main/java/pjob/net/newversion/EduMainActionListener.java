/*
 * Handles the education list screen's toolbar: back, add, the manage toggle and the batch delete
 * button (cancelButton). The manage toggle switches between browsing (checkMode 0) and selection
 * (checkMode 1). It swaps the add and delete buttons and shows or hides every row's checkbox, and
 * manageMode records which side is active. Batch delete collects the tags of checked rows into a
 * comma-separated string and hands it to deleteEducation in mode 1.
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

class EduMainActionListener implements View.OnClickListener {
    final MyResumeEduMain main;

    EduMainActionListener(MyResumeEduMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            main.finish();
        } else if (v.getId() == R.id.bt_resume_center_item_add) {
            Intent intent = new Intent(main, MyResumeEduEditPage.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", false);
            intent.putExtras(bundle);
            main.startActivity(intent);
        } else if (v.getId() == R.id.resume_center_manage) {
            // With an empty list the screen is forced back to the browsing state whatever
            // manageMode held, and a toast reports that there are no entries.
            if (main.educations.size() == 0) {
                main.manageMode = false;
                main.checkMode = 0;
                main.manageButton.setText("管理");
                main.addButton.setVisibility(View.VISIBLE);
                main.cancelButton.setVisibility(View.GONE);
                Toast.makeText(main.getApplicationContext(), "没有教育经历！", Toast.LENGTH_SHORT).show();
            } else {
                if (main.manageMode == false) {
                    main.manageButton.setText("取消");
                    main.checkMode = 1;
                    main.addButton.setVisibility(View.GONE);
                    main.cancelButton.setVisibility(View.VISIBLE);

                    // Any per-row delete button revealed by a long press is hidden first, so it is
                    // not left showing next to the checkboxes.
                    if (main.anyButtonVisible(main.listLayout)) {
                        main.hideButtons(main.listLayout);
                    }

                    for (int i = 0; i < main.listLayout.getChildCount(); i++) {
                        RelativeLayout layout = (RelativeLayout) main.listLayout.getChildAt(i);
                        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_education_check);
                        checkBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    main.manageButton.setText("管理");
                    main.checkMode = 0;
                    main.addButton.setVisibility(View.VISIBLE);
                    main.cancelButton.setVisibility(View.GONE);
                    // Leaving selection unchecks every row and restores the plain background
                    // directly, because checkMode is already 0 and EduItemCheckedListener ignores
                    // these check changes.
                    for (int i = 0; i < main.listLayout.getChildCount(); i++) {
                        RelativeLayout layout = (RelativeLayout) main.listLayout.getChildAt(i);
                        layout.setBackgroundResource(R.drawable.pitem_draw);
                        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_education_check);
                        checkBox.setChecked(false);
                        checkBox.setVisibility(View.GONE);
                    }
                }

                // The flag is flipped last so both branches above test the old value.
                main.manageMode = !main.manageMode;
            }
        } else if (v.getId() == R.id.cancelButton) {
            // For example, rows tagged a, b and c with a and c checked build "a,c," and the
            // trailing comma is cut to give "a,c". With nothing checked the string stays empty and
            // is still passed on.
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < main.listLayout.getChildCount(); i++) {
                RelativeLayout layout = (RelativeLayout) main.listLayout.getChildAt(i);
                CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_education_check);

                if (checkBox.isChecked()) {
                    builder.append(layout.getTag().toString()).append(",");
                }
            }
            String eduParams = builder.toString();
            System.out.println("**********************************************************");
            Log.i("MyResumeEduMain====>>", "eduParams-------------->>" + eduParams);
            if (eduParams.endsWith(",")) {
                eduParams = eduParams.substring(0, eduParams.length() - 1);
            }
            main.deleteEducation(eduParams, 1);
            System.out.println("**********************************************************");
        }
    }
}
