/*
 * Lets the user write a text and attach photos, either taken with the camera or picked from any
 * app offering images, then returns both to the caller. pathList holds the chosen file paths
 * followed by a "-1" entry that the grid adapter treats as the "add photo" slot. Every insertion
 * goes just before that entry, and every copy handed out drops it. Request code 1 is the camera, 2
 * is the picker and 3 is PhotoPreview in delete mode. Result 3 carries the removed indices, which
 * removeImages applies to pathList.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

public class PhotoSendActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button sendButton;
	private TextView titleView;
	private EditText inputText;
	private GridView gridView;
	/**
	 * Raw list of String paths; its last element must stay "-1", or addImagePath and the size() -
	 * 1 copies would drop a real photo.
	 */
	private ArrayList pathList;
	private PopupWindow popupWindow;
	private PhotoGridAdapter3 imageAdapter;
	private ContentValues imageValues;
	private LinearLayout rootLayout;
	private Uri imageUri;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private void initViews() {
		initImageLoader();
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		backButton = (Button) findViewById(R.id.back_button);
		sendButton = (Button) findViewById(R.id.send_button);
		titleView = (TextView) findViewById(R.id.title_text_view);
		gridView = (GridView) findViewById(R.id.photo_grid_view);
		inputText = (EditText) findViewById(R.id.content_edit);
		titleView.setText(getString(R.string.photo_send));
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// The trailing "-1" entry is the "add photo" slot
		pathList = new ArrayList();
		pathList.add("-1");
		imageAdapter = new PhotoGridAdapter3(this, this, pathList);
		gridView.setAdapter(imageAdapter);
		gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));
	}

	void previewImage(int position) {
		if (pathList != null && pathList.get(position) != null) {
			ArrayList list = new ArrayList();
			// The copy stops before the "-1" entry, so PhotoPreview indices equal pathList indices
			// for every real photo.
			for(int i = 0; i < pathList.size() - 1; i++){
				list.add(pathList.get(i));
			}
			Intent intent = new Intent(this, PhotoPreview.class);
			intent.putExtra("pos", position);
			// Type 1 puts PhotoPreview in delete mode, and request code 3 routes its result to
			// removeImages.
			intent.putExtra("type", 1);
			intent.putStringArrayListExtra("pathList", list);
			startActivityForResult(intent, 3);
		}
	}

	private void addImagePath(String path) {
		try {
			// Inserting at size() - 1 keeps the sentinel last: ["a", "-1"] plus "b" becomes ["a",
			// "b", "-1"].
			pathList.add(pathList.size() - 1, path);
			imageAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Failed or empty URIs show the error drawable; images are kept in the memory cache, and
		// PauseOnScrollListener pauses loading while the grid scrolls.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.error_2x).showImageOnFail(
						R.drawable.error_2x).cacheInMemory(true).build();
	}
	
	private void removeImages(String posStr){
		if(pathList != null){
			String[] positions = null;
			try{
				positions = posStr.split(",");
			}catch(Exception e){}
			if(positions != null && positions.length > 0){
				for(int i = 0; i < positions.length; i++){
					try{
						// parseInt yields an int, so remove(int) deletes by index, not by value.
						// Entries are applied in the order received: "0,0" on ["a","b","c","-1"]
						// removes "a" and then "b", matching the order PhotoPreview deleted them.
						// A bad or out-of-range entry is skipped.
						pathList.remove(Integer.parseInt(positions[i]));
					}catch(Exception e){}
				}
			}
			imageAdapter.notifyDataSetChanged();
		}
	}

	final void showPopupMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		// The popup is built only once per instance; the take, select and cancel handlers null it,
		// so the next call inflates a fresh one.
		if (popupWindow == null) {
			View popupView = LayoutInflater.from(this).inflate(
					R.layout.photo_panel, null);
			popupWindow = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.AnimationPreview);
			// A background drawable together with focusable lets a PopupWindow close on outside
			// touches and the back key.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupView.findViewById(R.id.take_button).setOnClickListener(this);
			popupView.findViewById(R.id.select_button).setOnClickListener(this);
			popupView.findViewById(R.id.cancel_button).setOnClickListener(this);
		}
		popupWindow.showAtLocation(rootLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void takePhoto() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The capture time becomes the MediaStore title of the new image row.
		String title = formatter.format(new Date());
		imageValues = new ContentValues();
		imageValues.put(MediaStore.Images.Media.TITLE, title);
		String uriString = "";
		try {
			// The camera writes into a MediaStore row created beforehand and passed as
			// EXTRA_OUTPUT. If the insert yields null, toString throws and the storage toast is
			// shown instead of starting the camera.
			imageUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues);
			uriString = imageUri.toString();
			// The URI is handed to SearchPrefs, and the result handler reads it back from there
			// with getDoctorPicUri rather than from the imageUri field.
			new SearchPrefs(39, uriString, this);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			ToastUtil.showToast(this, "请检查SD卡是否存在");
		}
	}

	private void pickImage() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The chooser lets any app that returns image content be used; the result arrives as
		// request code 2.
		startActivityForResult(Intent.createChooser(intent, null), 2);
	}

	private void submit() {
		String content = inputText.getText().toString().trim();
		// Only the text is required; a post with no photos returns an empty "pathList".
		if ("".equals(content)) {
			ToastUtil.showToast(this, getString(R.string.input_your_idea));
		} else {
			Intent intent = new Intent();
			// The "txt" extra is the trimmed text, and the list copy again leaves out the "-1"
			// entry.
			intent.putExtra("txt", inputText.getText().toString().trim());
			ArrayList list = new ArrayList();
			for(int i = 0; i < pathList.size() - 1; i++){
				list.add((String) pathList.get(i));
			}
			intent.putStringArrayListExtra("pathList", list);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) PhotoSendActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
	}

	/**
	 * Resolves a content URI to a file path through the DATA column of its first row. Any failure
	 * (null cursor, no rows, missing column) leaves the empty string, and a null DATA value
	 * returns null, so callers must check both.
	 */
	public String getImagePath(Uri uri, ContentResolver contentResolver) {
		String result = "";
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = contentResolver.query(uri, projection, null, null,
					null);
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			result = cursor.getString(columnIndex);
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 拍照返回
		case 1:
			// A cancelled capture is not added and leads to the failure toast.
			imageUri = Uri.parse(SearchPrefs
					.getDoctorPicUri(this));
			String photo = getImagePath(imageUri, getContentResolver());
			// The path is added only when the camera returned RESULT_OK and the path is non-blank.
			if (resultCode == Activity.RESULT_OK && photo != null
					&& !photo.toString().trim().equals("")) {
				addImagePath(photo);
			} else {
				ToastUtil.showToast(this, "获取头像失败");
			}
			break;
		// 从相册中获取图片
		case 2:
			// A cancelled pick delivers null data, so nothing is added and no toast appears.
			if (data != null) {
				Uri uri = data.getData();
				String path = "";
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					// managedQuery ties the cursor to the activity's lifecycle, so it is not
					// closed here.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					path = cursor.getString(columnIndex);
				} catch (Exception e) {
				}
				if (path != null && !path.equals("")) {
					addImagePath(path);
				} else {
					ToastUtil.showToast(this, "获取头像失败");
				}
			}
			break;
		case 3:
			if(resultCode == Activity.RESULT_OK){
				String positions = "";
				try{
					positions = data.getStringExtra("posStr");
				}catch(Exception e){}
				// An empty "posStr" means nothing was deleted in the preview, so the grid is left
				// untouched.
				if(positions != null && !"".equals(positions)){
					removeImages(positions);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.send_button:
			submit();
			break;
		case R.id.take_button:
			// Dismissing and nulling the popup here makes the next showPopupMenu rebuild it.
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			takePhoto();
			break;
		case R.id.select_button:
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			pickImage();
			break;
		case R.id.cancel_button:
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_send);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is dismissed so its window is not left attached after the activity is
		// destroyed.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
