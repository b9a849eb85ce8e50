/*
 * Backs a two-level expandable list of name/value pairs. Each entry in the group list is a pair,
 * and the entry at the same index in the children list is that group's list of pairs. In
 * multi-select mode, check state lives in the parallel arrays groupChecked and childChecked. The
 * separate click listener classes flip these arrays and then call notifyDataSetChanged to redraw.
 * countSelected feeds their limit check, and getSelectedValues and getSelectedNames turn the state
 * into text. In single-select mode no boxes are shown, and a child tap is passed to the handler
 * given to setHandler.
 */
package pjob.net.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;

public class BasicInfoAdapter extends BaseExpandableListAdapter{
	
	Context context;
	/**
	 * One flag per group, indexed like groups; GroupCheckListener, ChildCheckListener and
	 * ChildSelectListener read and write it directly.
	 */
	boolean[] groupChecked;
	/**
	 * childChecked[g] holds one flag per child of group g. Both arrays are sized once in the
	 * constructor, so the lists must keep their lengths while this adapter is in use.
	 */
	boolean[][] childChecked;
	private  List groups = new ArrayList();
	private  List children = new ArrayList();
	private  List childNames = new ArrayList();
	private boolean multiSelect;
	/**
	 * Static, so every adapter instance shares one value; the listeners overwrite it with
	 * countSelected() right before each limit check.
	 */
	static int selectedCount = 0;
	/**
	 * Null until setHandler is called; until then ChildMessageListener sends nothing.
	 */
	Handler handler;
	
	public BasicInfoAdapter(Context context, List groups, List children,boolean multiSelect) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.multiSelect = multiSelect;
		
		
		// children must hold at least as many entries as groups, each one a List, or the cast or
		// get in the loop below fails.
		childChecked = new boolean[groups.size()][];
		groupChecked = new boolean[groups.size()];

		for (int i = 0; i < groups.size(); i++) {
			childChecked[i] = new boolean[((List) children.get(i)).size()];
		}
	}
	
	/**
	 * Adds checked children and checked groups. For example, group 0 checked plus two checked
	 * children of group 1 gives 3, which already meets the listeners' limit of three.
	 */
	public int countSelected(){
		int count = 0;
		for (int i = 0; i < childChecked.length; i++) {
			for (int j = 0; j < childChecked[i].length; j++) {
				if(childChecked[i][j])
					count++;
			}
		}
		for (int i = 0; i < groupChecked.length; i++) {
			if(groupChecked[i])
				count++;
		}
		return count;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public String getSelectedValues(){
		
		StringBuilder sb = new StringBuilder();
		// Checked groups come first in index order, then checked children group by group. Each
		// value gets a leading space and the result is not trimmed, so two picks give " A B". The
		// popup stores the display name as each pair's value.
		for (int i = 0; i < groupChecked.length; i++) {
			if(groupChecked[i])
				sb.append(" ").append(((BasicNameValuePair)groups.get(i)).getValue());
		}

		for (int i = 0; i < childChecked.length; i++) {
			for (int j = 0; j < childChecked[i].length; j++) {
				if(childChecked[i][j]){
					sb.append(" ").append(((BasicNameValuePair)((List) children.get(i)).get(j)).getValue());
				}
			}
		}
		return sb.toString();
	}
	
	public String getSelectedNames(){
		StringBuilder sb = new StringBuilder();
		// Same order as getSelectedValues, but reads each pair's name, which the popup fills with
		// the id; the trailing space is trimmed at the end.
		for (int i = 0; i < groupChecked.length; i++) {
			if(groupChecked[i])
				sb.append(((BasicNameValuePair)groups.get(i)).getName()).append(" ");
		}

		for (int i = 0; i < childChecked.length; i++) {
			for (int j = 0; j < childChecked[i].length; j++) {
				if(childChecked[i][j]){
					sb.append(((BasicNameValuePair)((List) children.get(i)).get(j)).getName()).append(
							" ");
				}
			}
		}
		return sb.toString().trim();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the pair's value string, not the pair itself.
		return ((BasicNameValuePair) ((List) children.get(groupPosition))
				.get(childPosition)).getValue();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when there is no recycled row. A reused row still carries the listeners
		// and layout set on it earlier, which the code below sets again.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.sub_child_layout, null);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Indents by 40 pixels: the check box in multi-select mode, or the text when the box is
		// hidden.
		params.leftMargin = 40;

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.group_name);
		TextView textView = (TextView) view
				.findViewById(R.id.test_categoryTop);
		textView.setText(((BasicNameValuePair) ((List) children.get(groupPosition))
				.get(childPosition)).getValue());

		if (multiSelect) {
			// The whole row and the box each get a listener; both apply the same three-item limit
			// and toggle.
			view.setOnClickListener(new ChildCheckListener(this,groupPosition,childPosition));
			checkBox.setLayoutParams(params);
			// A checked group overrides its children. The child's flag is cleared here and its box
			// made unclickable, so only the group counts toward the selection.
			if (groupChecked[groupPosition]) {
				checkBox.setClickable(false);
				childChecked[groupPosition][childPosition] = false;
			}
			checkBox.setChecked(childChecked[groupPosition][childPosition]);
			checkBox.setOnClickListener(new ChildSelectListener(this,groupPosition,childPosition));
			
		}else{
			// Single-select rows hand the tapped position to the handler instead of keeping any
			// check state.
			view.setOnClickListener(new ChildMessageListener(this,groupPosition,childPosition));
			checkBox.setVisibility(View.GONE);
			textView.setLayoutParams(params);
		}

		return view;
	}
	


	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ((BasicNameValuePair) groups.get(groupPosition)).getValue();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.top_child_layout, null);
		}
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.group_name);
		if (multiSelect) {
			// The box mirrors groupChecked; its listener toggles the flag and clears that group's
			// children.
			checkBox.setChecked(groupChecked[groupPosition]);
			checkBox.setOnClickListener(new GroupCheckListener(this,groupPosition));
			
		}else{
			checkBox.setVisibility(View.GONE);
		}
		
		
		TextView textView = (TextView) view.findViewById(R.id.test_categoryTop);
		textView.setText(((BasicNameValuePair) groups.get(groupPosition)).getValue());
		ImageView btnIamge = (ImageView) view.findViewById(R.id.handle);
		// The arrow is set on every bind because rows are recycled and may carry the other image.
		if (isExpanded) {
			btnIamge.setBackgroundResource(R.drawable.arrow_up);
		} else {
			btnIamge.setBackgroundResource(R.drawable.arrow_down);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
