/*
 * Shows one set of image paths in a three-column grid and lets the user confirm or preview a
 * selection. loadIntentData reads the paths and maxCount from the intent and builds the grid
 * adapter. Confirm returns selectedItems under "path", and preview opens PhotoPreview on them.
 * initViews must run first because loadIntentData uses gridView.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.util.UiUtils;

public class SelectGalleryShowActivity extends Activity implements View.OnClickListener,AbsListView.OnScrollListener{
	
	private Button cancelButton=null;
	private Button confirmButton=null;
	private Button previewButton=null;
	private GridView gridView=null;
	private SelectGalleryShowAdapter imageAdapter=null;
	private boolean scrollEnabled=true;
	
	int columnWidth;
	int maxCount=3;
	
	int selectedCount=0;
	/**
	 * Created only when a path list arrived; this class reads it but never adds to it.
	 */
	ArrayList selectedItems=null;
	SparseBooleanArray selectionStates=null;
	
	private List paths=null;
	
	/**
	 * Action 0 sets the dark background and 1 the light one; other values change nothing. Padding
	 * (15dp by 7dp) is reapplied because setting a background resource can replace the view's
	 * padding.
	 */
	final void applyBackground(int action){
		int paddingLeft=UiUtils.dpToPx(this, 15);
		int paddingTop=UiUtils.dpToPx(this, 7);
		switch (action) {
			case 0:
				previewButton.setBackgroundResource(R.drawable.bt_corners_dark);
				confirmButton.setBackgroundResource(R.drawable.bt_corners_dark);
				previewButton.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
				confirmButton.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
				break;
			case 1:
				previewButton.setBackgroundResource(R.drawable.bt_corners_light);
				confirmButton.setBackgroundResource(R.drawable.bt_corners_light);
				previewButton.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
				confirmButton.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
				break;
		}
	}
	
	public void initViews(){
		
		cancelButton=(Button)findViewById(R.id.btn_imagegalleryactivity_done);
		confirmButton=(Button)findViewById(R.id.btn_gallery_confirm);
		previewButton=(Button)findViewById(R.id.btn_gallery_preview);
		gridView=(GridView)findViewById(R.id.gallery_image);
		
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(getString(R.string.portrait_cancel));
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_base_header_titleview)).setText(getString(R.string.gallery_show_title));
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		gridView.setOnScrollListener(this);
	}
	
	public void loadIntentData(){
		try{
			// Keys are "path" and "maxCount"; maxCount defaults to 3.
			paths=this.getIntent().getStringArrayListExtra("path");
			maxCount=this.getIntent().getIntExtra("maxCount", 3);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(paths != null){
			selectedItems=new ArrayList();
			selectionStates=new SparseBooleanArray();
			imageAdapter=new SelectGalleryShowAdapter(this, this, paths);
			gridView.setAdapter(imageAdapter);
			
			// Four 5dp gaps are taken from the width, e.g. 1080px at density 3 gives (1080 - 60) /
			// 3 = 340.
			columnWidth=(UiUtils.getScreenWidth(this)-UiUtils.dpToPx(this, 5)*4)/3;
			gridView.setColumnWidth(columnWidth);
			imageAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_imagegalleryactivity_done:
			finish();
			break;
		case R.id.btn_gallery_confirm:
			Intent intent=new Intent();
			// With nothing selected the result is still RESULT_OK, but without a "path" extra.
			if(selectedItems != null && selectedItems.size() > 0){
				intent.putStringArrayListExtra("path", selectedItems);
			}
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_gallery_preview:
			// Preview opens only with a selection, starting at index 0 with type 2 under request
			// code 1; its result reaches onActivityResult, which only calls super.
			if(selectedItems != null && selectedItems.size() > 0){
				Intent previewIntent=new Intent(this, PhotoPreview.class);
				previewIntent.putStringArrayListExtra("pathList", selectedItems);
				previewIntent.putExtra("pos", 0);
				previewIntent.putExtra("type", 2);
				startActivityForResult(previewIntent, 1);
			}
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_selectgallery_show);
		
		initViews();
		loadIntentData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
