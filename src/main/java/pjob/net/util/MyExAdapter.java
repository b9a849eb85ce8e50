/*
 * Drives a two-level expandable list of (id, name) pairs and tracks selections in fatherbools, one
 * flag per group, and childrenbools, one row per group sized from that group's child list. In
 * multi-choice mode, group checkboxes, child checkboxes and child rows toggle those flags. A new
 * selection is refused once three are chosen in total, and checking a group clears its children;
 * each change calls notifyDataSetChanged so the views redraw from the flags. In single-choice mode
 * the checkboxes are hidden, and tapping a child sends a message to the Handler given through
 * setHandler. getChooseResult and getChooseId walk the same flags, groups first, to build the name
 * and id strings.
 */
package pjob.net.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;

/*
 * 二级列表的适配器，多选时最多允许选择3个
 */
public class MyExAdapter extends BaseExpandableListAdapter {
	Context mContext;
	/* 父list *//*Data Model*/
	private List<BasicNameValuePair> fatherList = new ArrayList<BasicNameValuePair>();
	/* 子list *//*Data Model*/
	private List<List<BasicNameValuePair>> childList = new ArrayList<List<BasicNameValuePair>>();
	/* 子list中的id *//*Data Model*/
	private List<List<BasicNameValuePair>> childListid = new ArrayList<List<BasicNameValuePair>>();
	
	/*
	 * 选中模型
	 */
	/* 所有子list被点击的情况（true代表点击了，false代表未点击） */
	private boolean[][] childrenbools;

	/**
	 * True when a whole group is selected.
	 */
	private boolean[] fatherbools;

	/*是否允许多选*/
	private boolean isMulChoice;

	private Handler handler;
	
	public MyExAdapter(Context context, List<BasicNameValuePair> fatherList,
			List<List<BasicNameValuePair>> childList,
			List<List<BasicNameValuePair>> childListid,boolean isMulChoice) {
		this.mContext = context;
		this.fatherList = fatherList;	
		this.childList = childList;
		this.childListid = childListid;
		this.isMulChoice = isMulChoice;
		
		// childList needs at least fatherList.size() entries; the arrays are sized once here, so
		// later changes to the lists are not reflected in them.
		this.childrenbools = new boolean[fatherList.size()][];
		this.fatherbools = new boolean[fatherList.size()];
		for(int i = 0 ; i < fatherList.size();i++){
			this.childrenbools[i] = new boolean[childList.get(i).size()];
		}
	}
	public MyExAdapter(Context context, List<BasicNameValuePair> fatherList,
			List<List<BasicNameValuePair>> childList,boolean isMulChoice) {
		this.mContext = context;
		this.fatherList = fatherList;	
		this.childList = childList;
		this.isMulChoice = isMulChoice;
		
		this.childrenbools = new boolean[fatherList.size()][];
		this.fatherbools = new boolean[fatherList.size()];
		for(int i = 0 ; i < fatherList.size();i++){
			this.childrenbools[i] = new boolean[childList.get(i).size()];
		}
	}
	
	/**
	 * Static, so it is shared by every adapter instance; it is only ever written just before the
	 * three-item limit check.
	 */
	private static int number=0;  //当前被选择的按钮的数量
	
	/**
	 * A checked group counts as one no matter how many children it has; for example, group 0
	 * checked plus two checked children of group 1 gives 3.
	 */
	public int chooseNumber() {//统计父项和子项中已选择的数量
		int count = 0;
		for(int i=0;i<childrenbools.length;i++) {
			for(int j=0;j<childrenbools[i].length;j++) {
				if(childrenbools[i][j]==true) {  //如果按钮被选择上了
					count = count+1;  //计数器加1
				}
			}
		}
		for(int j=0;j<fatherbools.length;j++) {
			if(fatherbools[j] == true) {
				count = count+1;
			}
		}
		return count;
	}

	// 返回指定子项的数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getValue is the display text because the pairs are (id, name).
		return childList.get(groupPosition).get(childPosition).getValue();
	}

	// 返回指定子项的ID
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * childView的显示
	 * 　布局文件
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Recycled views are reused, so the text, check state and listeners are set again on every
		// call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_item_child, null);
		}
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 40 px left margin goes on the checkbox in multi-choice mode and on the text in
		// single-choice mode.
		rl.leftMargin = 40;

		CheckBox ck = (CheckBox) convertView.findViewById(R.id.listview_item_checkbox);
		TextView my_text = (TextView) convertView.findViewById(R.id.listview_item_text_title);
		my_text.setText(childList.get(groupPosition).get(childPosition).getValue());

				if(isMulChoice){
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							/*一共最多允许选择3个！*/
							int chooseNumber = chooseNumber();
							number=chooseNumber;//当前已选择的数量
							// At the limit an unchecked item stays unchecked and a toast is shown,
							// while a checked item can still be toggled off; for example, with 3
							// chosen, tapping a checked child makes the count 2.
							if(number>=3) {  //当已经有3个被选择时，未选择的按钮不能再进行选择
								if(childrenbools[groupPosition][childPosition] == false){
									v.setClickable(false);
									childrenbools[groupPosition][childPosition] =false;
									Toast.makeText(mContext, "不能再选择了！", Toast.LENGTH_SHORT).show();
								}else {
									v.setClickable(true);
									childrenbools[groupPosition][childPosition] = !childrenbools[groupPosition][childPosition];
								}
 							}else {
								v.setClickable(true);
								childrenbools[groupPosition][childPosition] = !childrenbools[groupPosition][childPosition];
							}
							notifyDataSetChanged();
						}
					});

					ck.setLayoutParams(rl);

					// While the group is selected, each child drawn is forced to unchecked and its
					// checkbox made non-clickable, so children cannot be picked beneath a checked
					// group.
					if(fatherbools[groupPosition]){//父项已选中时，取消子项的选择
						ck.setClickable(false);
						childrenbools[groupPosition][childPosition] = false;
					}

					ck.setChecked(childrenbools[groupPosition][childPosition]);

					ck.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						/*一共最多允许选择3个！*/
								int chooseNumber = chooseNumber();
								number=chooseNumber;//当前已选择的数量
								if(number>=3) {  //当已经有3个被选择时，未选择的按钮不能再进行选择
									if(childrenbools[groupPosition][childPosition] == false){
										v.setClickable(false);
										childrenbools[groupPosition][childPosition] =false;
										Toast.makeText(mContext, "不能再选择了！", Toast.LENGTH_SHORT).show();
									}else {
										v.setClickable(true);
										childrenbools[groupPosition][childPosition] = !childrenbools[groupPosition][childPosition];
									}
								}else {
									v.setClickable(true);
									childrenbools[groupPosition][childPosition] = !childrenbools[groupPosition][childPosition];
								}
							notifyDataSetChanged();
						}
					});
				}else{
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(handler!= null){
								// Sends what 8 with an int array of {groupPosition,
								// childPosition}; with no handler set, the tap has no effect.
								Message msg = handler.obtainMessage(8, new int[]{groupPosition,childPosition});
								handler.sendMessage(msg);
							}
						}
					});

					ck.setVisibility(View.GONE);
					my_text.setLayoutParams(rl);
				}

		return convertView;
	}

	//显示的子项个数
	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	// 返回指定的组
	@Override
	public Object getGroup(int groupPosition) {
		return fatherList.get(groupPosition).getValue();
	}

	// 返回组的数量
	@Override
	public int getGroupCount() {
		return fatherList.size();
	}

	// 返回指定的组ID
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * groupItem显示
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item, null);
		}
		CheckBox ck = (CheckBox) convertView.findViewById(R.id.listview_item_checkbox);

		if(this.isMulChoice) {
			// The group checkbox mirrors fatherbools, which the listener below changes before
			// redrawing.
			ck.setChecked(fatherbools[groupPosition]);
			ck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/*一共最多允许选择3个！*/
					int chooseNumber = chooseNumber();
					number=chooseNumber;//当前已选择的数量
					if(number>=3) {  //当已经有3个被选择时，未选择的按钮不能再进行选择
						if(fatherbools[groupPosition] == false){
							v.setClickable(false);
							fatherbools[groupPosition] =false;
							Toast.makeText(mContext, "不能再选择了！", Toast.LENGTH_SHORT).show();
						}else {
							v.setClickable(true);
							fatherbools[groupPosition] = !fatherbools[groupPosition];
						}
					}else {
						v.setClickable(true);
						fatherbools[groupPosition] = !fatherbools[groupPosition];
					}

					/*将下级所有选择都取消！*/
					if(fatherbools[groupPosition]){
						for(int i = 0; i< childrenbools[groupPosition].length;i++){
							childrenbools[groupPosition][i] = false;
						}
					}

					notifyDataSetChanged();
				}
			});
		}else{
			ck.setVisibility(View.GONE);
		}

		TextView my_text = (TextView) convertView.findViewById(R.id.listview_item_text_title);
		my_text.setText(fatherList.get(groupPosition).getValue());

		ImageView gImg = (ImageView) convertView.findViewById(R.id.listview_item_imgview);
		// The indicator image follows the expanded state, replacing the default indicator that was
		// turned off with setGroupIndicator(null).
		if (isExpanded) {
			gImg.setBackgroundResource(R.drawable.item_open);
		} else {
			gImg.setBackgroundResource(R.drawable.item_close);
		}
		return convertView;
	}

	// 子类是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// 分组和子选项是否持有稳定的ID, 即底层数据的改变会不会影响到它们
	@Override
	public boolean hasStableIds() {
		// The ids are plain positions from getGroupId and getChildId.
		return true;
	}

	/*
	* 获取到最终选择的结果
	* */
	public String getChooseResult(){
		StringBuilder mBuilder = new StringBuilder();

		// Groups come first, then children, and each name is preceded by a space, so any non-empty
		// result starts with a space; with nothing chosen the result is empty.
		for(int k =0; k<fatherbools.length; k++){
			if(fatherbools[k]){
				mBuilder.append(" ").append(fatherList.get(k).getValue());
			}
		}

		for(int i =0; i<childrenbools.length; i++){
			for(int j =0; j<childrenbools[i].length; j++){
				if(childrenbools[i][j]){
					mBuilder.append(" ").append(childList.get(i).get(j).getValue());
				}
			}
		}

		return mBuilder.toString();
	}

	public String getChooseId(){
		StringBuilder mBuilder = new StringBuilder();

		for(int k =0; k<fatherbools.length; k++){
			if(fatherbools[k]){
				mBuilder.append(fatherList.get(k).getName()).append(" ");
			}
		}

		for(int i =0; i<childrenbools.length; i++){
			for(int j =0; j<childrenbools[i].length; j++){
				if(childrenbools[i][j]){
					mBuilder.append(childList.get(i).get(j).getName()).append(" ");
				}
			}
		}

		// trim drops the trailing space, and ids come out in the same order as the names; for
		// example, group "A" with id 10 and child "b" with id 21 give " A b" and "10 21".
		return mBuilder.toString().trim();
	}

	public void setHandler(Handler handler){
		this.handler = handler;
	}

}
