/*
 * Lets the user set a profile photo from the camera or the album, then uploads it. takePhoto and
 * pickPhoto first call prepareFiles, which sets the shared photoPath, cropFile, cameraUri and
 * cropUri fields. A camera shot is saved at cameraUri, and onActivityResult then sends it to
 * cropImage, which writes into cropUri. An album pick is cropped straight into cropUri. Both paths
 * end in startUpload, which shows a dialog and starts an UploadThread. uploadFile posts the
 * cropped file and stores the returned path through SearchPrefs. loadPhoto later reads that stored
 * path back to fetch the image.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.FileUtils;

public class MyResumeCenterPhotoDialogActivity extends Activity {

	private Button cameraButton;
	private Button albumButton;
	private Button cancelButton;

	private Button outsideButton;

	Bitmap photoBitmap;
	MessageDialog progressDialog;
	
	Context context = MyResumeCenterPhotoDialogActivity.this;

	private String uploadPath;
	String photoPath;
	File cropFile;
	private String remoteUrl;

	private Uri cameraUri;
	private Uri cropUri;

	private View.OnClickListener clickListener;
	
	/**
	 * Codes 0 to 2 are request codes for startActivityForResult and are matched in
	 * onActivityResult. codeNoPhoto and codeLoadFailed are message codes that loadPhoto sends to
	 * the handler.
	 */
	private final int codePick = 0;
	private final int codeCamera = 1;
	private final int codeCrop = 2;
	private final int codeUpload = 3;
	private final int codeLoadFailed = 4;
	private final int codeNoPhoto = 5;

	Handler handler = new PhotoHandler(this);

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.my_resume_center_photo_dialog);

		cameraButton = (Button) findViewById(R.id.button_take_photo);
		albumButton = (Button) findViewById(R.id.button_pick_photo);
		cancelButton = (Button) findViewById(R.id.button_cancel);

		outsideButton = (Button) findViewById(R.id.button_outside);
	}

	/**
	 * Returns true for null, for the empty string (the loop never runs), and for text made only of
	 * spaces, tabs, CR and LF. For example, " \t" is blank, while " a" returns false at index 1.
	 */
	final boolean isBlank(String str) {
		if (str == null || str.equals(" ")) {
			return true;
		}

		for (int i = 0, len = str.length(); i < len; i++) {
			switch (str.charAt(i)) {
			case ' ':
			case '\t':
			case '\r':
			case '\n':
				// This break leaves only the switch, so the loop goes on to the next character.
				break;
			default:
				return false;
			}
		}
		return true;
	}

	private void initListeners() {
		clickListener = new PhotoClickListener(this);
		if (cameraButton != null) {
			cameraButton.setOnClickListener(clickListener);
		}
		if (albumButton != null) {
			albumButton.setOnClickListener(clickListener);
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(clickListener);
		}

		if (outsideButton != null) {
			outsideButton.setOnClickListener(clickListener);
		}
	}

	final void refreshPhoto() {
		loadPhoto();
	}

	private void prepareFiles() {
		// One timestamp, to the second, names both files, so a stamp S gives pjob_S.png for the
		// shot and pjob_crop_S.png for its crop.
		SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = ft.format(new Date());
		String cameraFileName = "pjob_" + date + ".png";
		String cropFileName = "pjob_crop_" + date + ".png";

		// photoPath is the crop target and also the file uploadFile reads, so the crop has to
		// write it before an upload starts.
		photoPath = FileUtils.getPortraitDir() + cropFileName;
		uploadPath = FileUtils.getPortraitDir() + "pjob.jpg";
		cropFile = new File(photoPath);

		File cameraFile = new File(FileUtils.getPortraitDir(), cameraFileName);
		cameraUri = Uri.fromFile(cameraFile);
		cropUri = Uri.fromFile(cropFile);
	}

	final void takePhoto() {
		prepareFiles();

		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to this file instead of returning it; the crop step
		// reads it back from cameraUri.
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(photoIntent, codeCamera);
	}

	final void pickPhoto() {
		prepareFiles();
		Intent pickIntent = new Intent(Intent.ACTION_PICK);
		pickIntent.setType("image/*");
		// The picker is asked to crop to a square 100x100 image written directly to cropUri, which
		// is why codePick goes straight to upload with no cropImage step.
		pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		pickIntent.putExtra("crop", "true");
		pickIntent.putExtra("aspectX", 1);
		pickIntent.putExtra("aspectY", 1);
		pickIntent.putExtra("outputX", 100);
		pickIntent.putExtra("outputY", 100);
		pickIntent.putExtra("scale", true);
		pickIntent.putExtra("return-data", false);
		pickIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(Intent.createChooser(pickIntent, "选择图片"),
				codePick);
	}

	private void cropImage(Uri selectedPath, Uri dstPath) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(selectedPath, "image/*");
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, dstPath);
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", 100);
		cropIntent.putExtra("outputY", 100);
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(cropIntent, codeCrop);
	}

	/**
	 * Non-OK results, such as a cancelled camera or picker, are ignored and nothing is uploaded.
	 * Only cameraUri and cropUri from prepareFiles are used, so those fields must still hold the
	 * same values when the result comes back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data不可用，全部转file传输
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case codePick:
				startUpload();
				break;
			case codeCamera:
				cropImage(cameraUri, cropUri);
				break;
			case codeCrop:
				startUpload();
				break;

			}
		}
	}

	private void startUpload() {
		progressDialog = new MessageDialog(context,"正在上传照片，请稍候");
		progressDialog.show();

		new UploadThread(this).start();
	}

	/**
	 * Does blocking network I/O, so it has to run off the main thread, as UploadThread does. It
	 * returns 1 once the response is read and stored, and 0 if any exception occurs. The body
	 * carries a userId field and the file at photoPath as part uploadFile, typed image/jpeg.
	 */
	final int uploadFile() {
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "---------------------------265001916915724";
		try {
			URL url = new URL(ApiUrls.editPhotoUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("connection", "Keep-Alive");
			con.setRequestProperty("Content-Type", "text/plain");
			con.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);

			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			FileInputStream fStream = new FileInputStream(photoPath);

			StringBuilder partHeader = new StringBuilder(
					"-----------------------------265001916915724");
			partHeader.append("\r\n");
			partHeader.append("Content-Disposition: form-data; name=\"userId\"");
			partHeader.append("\r\n\r\n");
			partHeader.append(SearchPrefs.getUserId(MyResumeCenterPhotoDialogActivity.this));
			partHeader.append("\r\n");
			partHeader.append("--");
			partHeader.append(boundary);
			partHeader.append("\r\n");

			partHeader.append("Content-Disposition: form-data; name=\"uploadFile\"; filename=\""
					+ photoPath + "\"");
			partHeader.append(end);
			partHeader.append("Content-Type: image/jpeg");
			partHeader.append(end);
			partHeader.append(end);
			System.out.println("url 参数：" + partHeader.toString());
			ds.write(partHeader.toString().getBytes());

			// Copies the file in chunks of at most 512 KiB, each sized by available(). For a 700
			// KiB file that is 512 KiB then 188 KiB. The loop ends when a read returns 0 or -1.
			int bufferSize = Math.min(fStream.available(), 512 * 1024);
			byte[] buffer = new byte[bufferSize];

			int length = fStream.read(buffer, 0, bufferSize);

			while (length > 0) {
				ds.write(buffer, 0, bufferSize);

				bufferSize = Math.min(fStream.available(), 512 * 1024);
				length = fStream.read(buffer, 0, bufferSize);
			}

			ds.writeBytes(end);
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens);

			// getResponseCode completes the request and waits for the server, so every part must
			// already be written to ds.
			int code = con.getResponseCode();
			String mess = con.getResponseMessage();
			System.out.println("3333=" + code);
			System.out.println("4444=" + mess);

			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			StringBuilder returndata = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				returndata.append(line);
			}
			System.out.println("=====" + returndata.toString());

			// 获取remoteUrl
			remoteUrl = returndata.toString();
			remoteUrl = remoteUrl.replace("\"", "");
			remoteUrl = "/my_photo/" + remoteUrl;
			System.out.println("+++++++++++++" + remoteUrl);
			new SearchPrefs(32, remoteUrl, context);

			if (ds != null) {
				ds.flush();
				ds.close();
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private void loadPhoto() {
		progressDialog = new MessageDialog(context, "正在刷新照片，请稍候");
		progressDialog.show();

		SharedPreferences prefs = getSharedPreferences("search", Context.MODE_PRIVATE);
		try {
			// A stored value of exactly /my_photo/, which is what uploadFile stores for an empty
			// reply, posts codeNoPhoto instead of starting a LoadPhotoThread.
			String imgUrl = ApiUrls.siteBase + prefs.getString("photourl", "");
			if (prefs.getString("photourl", "").equals("/my_photo/")) {
				handler.sendEmptyMessage(codeNoPhoto);
			} else {
				System.out.println("photo url=" + imgUrl);

				new Thread(new LoadPhotoThread(this, imgUrl)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(codeLoadFailed);
		}
	}

	// *******************************************************************activity
	// lifecycle callbacks 以下

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		initListeners();
	}

}
