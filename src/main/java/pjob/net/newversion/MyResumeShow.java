/*
 * Shows the résumé work-sample photos in a grid and lets the user add, preview and delete them.
 * The photos list is shared with PhotoGridAdapter2, so every change is followed by
 * notifyDataSetChanged. Entering edit mode appends a placeholder item with id "-10" as the last
 * element, and several methods depend on it staying last. LoadPhotosRunnable, PhotoUploadTask and
 * DeleteResumeTask run on their own threads, while uploadedPhotos and pendingPhotos hold results
 * until mergeUploadedPhotos or mergePendingPhotos copy them into photos. Gallery picks return
 * through onActivityResult with request code 1 and are uploaded at once.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bean.ImageDetail;
import pjob.net.search.SearchPrefs;
import pjob.net.base.BaseActivity2;
import pjob.net.util.ApiUrls;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;
import pjob.net.util.UiUtils;
import pjob.net.view.ConfirmDialog;

/**
 * 我的简历==》作品示例
 */
public class MyResumeShow extends BaseActivity2 {

	/** 照片显示控件 */
	private GridView photoGrid;
	/** 显示列表 */
	private List photos;
	/** 照片适配器 */
	private PhotoGridAdapter2 photoAdapter;
	/** 选中的图片数目 */
	int selectedCount = 0;
	private String placeholder = "";
	/** 上传编辑按钮 */
	Button editButton;
	/** 编辑模式 */
	boolean editMode;
	private ConfirmDialog confirmDialog;
	/**
	 * Images picked in the gallery but not yet merged, each marked isupload "0".
	 * mergePendingPhotos copies them into photos and then clears this list.
	 */
	List pendingPhotos = new ArrayList();
	/** 获取已上传过的相片 */
	List uploadedPhotos;

	/** 初始化控件 */
	private void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_tb_title)).setText(getString(R.string.myresume_makeshow));
		editButton = (Button) findViewById(R.id.btn_right);
		editButton.setText(getString(R.string.common_edit));
		editButton.setOnClickListener(this);
		editButton.setVisibility(View.VISIBLE);
		photoGrid = (GridView) findViewById(R.id.gv_album);
		photos = new ArrayList();
		// The adapter is given the same list object, so edits to photos appear once
		// notifyDataSetChanged is called.
		photoAdapter = new PhotoGridAdapter2(this, this, photos);
		photoGrid.setAdapter(photoAdapter);
		editMode = false;
		loadPhotos();
	}

	/** 打开照片预览 */
	final void openPhotoPreview(int position) {
		// Returns without opening the preview when the tapped item is null.
		if (photos == null || photos.get(position) == null) {
			return;
		}
		ArrayList images = new ArrayList();
		// 将所有相片信息传递到PhotoPreview
		for(int i=0;i<photos.size();i++){
			// Items with isupload "0" are local picks, so the preview gets their file path; any
			// other value uses the server's large image URL.
			if("0".equals(((ImageDetail)photos.get(i)).getIsupload())){
				images.add(((ImageDetail)photos.get(i)).getPhotoDir());
			}else{
				images.add(((ImageDetail)photos.get(i)).getPhotoMax());
			}
		}
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", position);
		intent.putExtra("type", 0);
		intent.putStringArrayListExtra("pathList", images);
		// The result for request code 4 falls to the default branch of onActivityResult and is
		// ignored.
		this.startActivityForResult(intent, 4);
	}

	Handler handler = new ResumeShowHandler(MyResumeShow.this);

	/**
	 * 删除
	 * 
	 * @param ids
	 */
	private void deletePhotos(StringBuffer ids) {
		// An empty id list shows a toast. Otherwise the string keeps its trailing comma, so ids 3
		// and 7 are sent as "3,7,".
		if (ids == null || ids.length() == 0) {
			ToastUtil.showToast(null, getString(R.string.myresume_show_select_delete_photo));
		} else {
			String idstr = ids.toString();
			showProgressDialog(getString(R.string.common_wait));
			new Thread(new DeleteResumeTask(this,idstr)).start();
		}
	}

	/** 切换编辑按钮的显示 */
	private void toggleEditMode() {
		// In edit mode with something selected, the selected photos are deleted and edit mode
		// stays on. With nothing selected, edit mode ends and the placeholder is removed. Outside
		// edit mode, edit mode starts and the placeholder is appended.
		if (editMode) {
			// 检查要删除的图片
			if (selectedCount > 0) {
				// 获取要删除的图片
				int len = photos.size();
				StringBuffer deleteIds = new StringBuffer();
				for (int i = 0; i < len; i++) {
					if (((ImageDetail) photos.get(i)).isEdit()) {
						deleteIds.append(((ImageDetail) photos.get(i)).getId()).append(",");
					}
				}
				deletePhotos(deleteIds);
			} else {
				// 更改编辑按钮为编辑状态
				editButton.setText(getString(R.string.common_edit));
				editMode = false;
				// This removes the last item, on the assumption that it is still the placeholder
				// added when edit mode started.
				photos.remove(photos.size() - 1);
				photoAdapter.notifyDataSetChanged();
			}
		} else {
			// 进入编辑模式
			editButton.setText(getString(R.string.common_delete));
			editMode = true;
			// The id "-10" marks this entry as the placeholder, not a real photo.
			ImageDetail placeholderPhoto = new ImageDetail();
			placeholderPhoto.setId("-10");
			photos.add(placeholderPhoto);
			photoAdapter.notifyDataSetChanged();
		}
	}

	/** 提示是否放弃照片更改 */
	private void confirmExit() {
		if (editMode) {
			// The dialog's buttons are routed to this activity's onClick, where confirm_btn and
			// cancel_btn are handled.
			confirmDialog = new ConfirmDialog(MyResumeShow.this, R.style.ConfirmDialogTheme);
			confirmDialog.setWindowParams(0, 0, 0, R.style.ConfirmDialogAnimation);
			confirmDialog.setTitle("提示");
			confirmDialog.setMessageText("是否放弃当前编辑并退出？");
			confirmDialog.setConfirmText("是");
			confirmDialog.setCancelText("否");
			confirmDialog.setCancelOutside(true);
			confirmDialog.setButtonListener(MyResumeShow.this);
		} else {
			finish();
		}
	}

	/** 加载照片信息 */
	private void loadPhotos() {
		new Thread(new LoadPhotosRunnable(this)).start();
	}

	/** 添加到照片显示列表中 */
	final void mergeUploadedPhotos() {
		// Marking entries "1" makes the preview use photoMax for them. The grid is refreshed even
		// when nothing was added.
		if (uploadedPhotos != null && uploadedPhotos.size() > 0) {
			for (Object obj : uploadedPhotos) {
				if (obj != null) {
					((ImageDetail) obj).setIsupload("1");
					photos.add(obj);
				}
			}
		}
		photoAdapter.notifyDataSetChanged();
	}

	/** 上传新添加的图片 */
	private void uploadPendingPhotos() {
		if (pendingPhotos == null || pendingPhotos.size() < 1) {
			ToastUtil.showToast(this, getString(R.string.myresume_show_select_upload_photo));
		} else {
			String originUrl = ApiUrls.uploadMyStyleUrl;
			// The resulting URL has the form
			// uploadMyStyleUrl?method=upload&userId=<id>&photoType=0.
			String url = originUrl + "?method=upload" + "&userId=" + SearchPrefs.getUserId(null) + "&photoType=0";
			// 上传图片
			if (!UiUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(null, getString(R.string.common_network));
			} else {
				this.showProgressDialog(getString(R.string.common_uploading));
				new Thread(new PhotoUploadTask(this, url)).start();
			}
		}
	}

	/** 隐藏提示信息 */
	final void hideHintView() {
		findViewById(R.id.hint_layout).setVisibility(View.GONE);
	}

	/** 打开相册 */
	final void openGallery() {
		// 判断剩余可用图片张数
		if (photos.size() > 8) {
			ToastUtil.showToast(null, getString(R.string.myresume_show_max_photo) + 8
					+ getString(R.string.myresume_show_max_photo_ago));
		} else {
			// 打开本地相册
			Intent intent = new Intent(MyResumeShow.this, SelectGalleryActivity.class);
			intent.putExtra("maxCount", 8 - photos.size() + 1);
			this.startActivityForResult(intent, 1);
		}
	}

	/** 删除选中的图片 */
	final void removeSelectedPhotos() {
		// The loop runs backwards so that removing index i does not shift the lower indices that
		// have not been visited yet.
		int len = photos.size() - 1;
		for (int i = len; i > -1; i--) {
			ImageDetail photo = (ImageDetail) photos.get(i);
			if (photo != null && photo.isEdit()) {
				photos.remove(i);
			}
		}
		photoAdapter.notifyDataSetChanged();
		// The selection count is reset, but the button keeps its delete label because edit mode is
		// still on.
		selectedCount = 0;
		editButton.setText(getString(R.string.common_delete));
	}

	/** 添加新图片到显示列表中 */
	final void mergePendingPhotos() {
		if (pendingPhotos != null) {
			int len = pendingPhotos.size();
			for (int i = 0; i < len; i++) {
				// Inserting at size-1 places each new photo before the last item, which keeps the
				// placeholder at the end.
				photos.add(photos.size() - 1, pendingPhotos.get(i));
			}
			photoAdapter.notifyDataSetChanged();
			// Clearing the list stops the same picks from being merged again.
			pendingPhotos.clear();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Paths come back under "path". Each becomes a local ImageDetail and is uploaded
			// straight away, and any exception is only logged.
			if (data != null) {
				try {
					List images = data.getStringArrayListExtra("path");
					if (images == null || images.size() < 1) {
						ToastUtil.showToast(null, getString(R.string.myresume_show_select_upload_photo));
					} else {
						if (pendingPhotos == null) {
							pendingPhotos = new ArrayList();
						}
						for (String path : (List<String>) images) {
							ImageDetail bean = new ImageDetail();
							bean.setPhotoDir(path);
							bean.setIsupload("0");
							pendingPhotos.add(bean);
						}
						uploadPendingPhotos();
					}
				} catch (Exception e) {
					NetLogger.logError(e.toString());
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The base class handles the click first, then this switch handles this screen's buttons.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_back:
			confirmExit();
			break;
		case R.id.btn_right:
			toggleEditMode();
			break;
		// Confirming discards the edit: the dialog is dismissed, edit mode is cleared and the
		// activity finishes.
		case R.id.confirm_btn:
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
			editMode = false;
			finish();
			break;
		case R.id.cancel_btn:
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog = null;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume_addshow);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending message and callback, so nothing reaches the
			// handler after the activity is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}
