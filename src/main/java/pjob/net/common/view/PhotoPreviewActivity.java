/*
 * Shows either one photo in a zoomable view or a list of photos in a swipeable pager, and can save
 * the displayed photo's remote image to external storage. Which mode applies depends on the type
 * of the "photo" intent extra. init has to run before initView, which reads the mode flag, and
 * initData has to run before initListener, which attaches to the adapter. Downloads finish on
 * OkHttp's callback thread and report back through the main looper, while mIsDownloading turns
 * away a second save that starts meanwhile.
 */
package pjob.net.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.image.ImageUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.common.adapter.PhotoAdapter;
import pjob.net.common.model.PhotoBean;
import pjob.net.utils.FileIOUtil;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.ToastDialog;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends BaseActivity {
	
	/**
	 * Extra keys: PHOTO carries an ArrayList of PhotoBean or a single PhotoBean, and
	 * PHOTO_POSITION gives the starting index in the list, defaulting to 0.
	 */
	public static final String PHOTO_POSITION = "photo_position",
			PHOTO = "photo";
	
	@InjectView(R.id.viewpager_pic_preview)
	ViewPager mVgPhotos;
	@InjectView(R.id.iv_single_view)
	PhotoView mSingleImageView;
	@InjectView(R.id.tv_number)
	TextView mTvNumber;
	@InjectView(R.id.iv_download_pic)
	ImageView mIvDownloadPic;
	
	private boolean mIsSinglePhoto;//是否是单张照片
	
	private ArrayList<PhotoBean> mPhotos;
	private PhotoBean mPhoto;
	private PhotoAdapter mPhotoAdapter;
	/**
	 * Index of the pager page on screen; a save downloads the URL of this entry.
	 */
	private int mCurrentPosition;
	
	@Override
	protected void init(Bundle bundle) {
		super.init(bundle);
		Intent intent=getIntent();
		if(intent!=null){
			Serializable extra=intent.getSerializableExtra(PHOTO);
			if(extra!=null){
				// An ArrayList extra selects pager mode; any other Serializable type leaves both
				// photo fields null and mIsSinglePhoto false.
				if(extra instanceof ArrayList<?>){
					mPhotos=(ArrayList<PhotoBean>) extra;
					mIsSinglePhoto=false;
					mCurrentPosition=intent.getIntExtra(PHOTO_POSITION, 0);
				}else if(extra instanceof PhotoBean){
					mPhoto=(PhotoBean) extra;
					mIsSinglePhoto=true;
				}
			}
		}
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.layout_activity_pic_preview);
		ButterKnife.inject(this);
		mSingleImageView.setVisibility(mIsSinglePhoto?View.VISIBLE:View.GONE);
		mVgPhotos.setVisibility(mIsSinglePhoto?View.GONE:View.VISIBLE);
		if(!mIsSinglePhoto){
			// The counter is 1-based, so starting position 2 in a list of 5 shows "3/5".
			mTvNumber.setText(mIsSinglePhoto?"":(mCurrentPosition+1)+"/"+mPhotos.size());
			mSingleImageView.setVisibility(View.GONE);
		}else{
			mSingleImageView.setVisibility(View.VISIBLE);
			mVgPhotos.setVisibility(View.GONE);
		}
		// A remote URL is needed to save, so a single photo that has only a local file gets no
		// download icon.
		if((mPhotos!=null&&!mPhotos.isEmpty())||(mPhoto!=null&&!TextUtils.isEmpty(mPhoto.getUrl()))){
			mIvDownloadPic.setVisibility(View.VISIBLE);
		}else{
			mIvDownloadPic.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initData() {
		if(!(mIsSinglePhoto)&&mPhotos!=null&&!mPhotos.isEmpty()){
			mPhotoAdapter=new PhotoAdapter(mPhotos);
			mVgPhotos.setAdapter(mPhotoAdapter);
		}else if(mPhoto!=null){
			// Uses the remote URL when it is non-empty and otherwise falls back to the local file
			// path.
			ImgLoader.getInstance().displayImg(!TextUtils.isEmpty(mPhoto.getUrl())?mPhoto.getUrl():mPhoto.getLocalFile(), mSingleImageView,0);
		}
	}
	
	@Override
	protected void initListener() {
		if(!mIsSinglePhoto){
			mVgPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override
				public void onPageSelected(int index) {
					// Besides the counter, this updates the index the download uses and hides the
					// icon for entries that have no URL.
					mTvNumber.setText((index+1)+"/"+mPhotos.size());
					mCurrentPosition=index;
					if(mPhotos!=null&&!mPhotos.isEmpty()&&!TextUtils.isEmpty(mPhotos.get(index).getUrl())){
						mIvDownloadPic.setVisibility(View.VISIBLE);
					}else{
						mIvDownloadPic.setVisibility(View.GONE);
					}
				}
			});
			// The listener is added first, so a jump to a non-zero start page fires onPageSelected
			// and refreshes the counter and icon; at position 0 no change fires, and initView's
			// values stand.
			mVgPhotos.setCurrentItem(mCurrentPosition);
			// The adapter is null when the list was empty, so in that case tapping a page does not
			// close the screen.
			if(mPhotoAdapter!=null)mPhotoAdapter.setOnTabListener(new PhotoAdapter.OnTabListener() {
				@Override
				public void onPhotoTab() {
					finish();
				}
			});
		}else{
			mSingleImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View arg0, float arg1, float arg2) {
					finish();
				}
			});
		}
	}
	
	@OnClick(R.id.iv_download_pic)
	public void click(View view){
		switch (view.getId()) {
		case R.id.iv_download_pic:
			// Storage is checked first and an ongoing save second, so a new download starts only
			// when neither condition blocks it.
			if(!FileIOUtil.getExistStorage()){
				ToastDialog.showToast(mContext, "当前存储卡不可用");
			}else if(mIsDownloading){
				ToastDialog.showToast(mContext, "正在保存中...");
			}else downLoadFile();
			break;
		}
	}
	
	private boolean mIsDownloading;
	
	private void downLoadFile(){
		// The flag is raised before the request is queued, so taps during the download get the
		// "saving" toast.
		mIsDownloading=true;
		OkHttpClient okHttpClient=new OkHttpClient();
        String url;
        if(mIsSinglePhoto) url=mPhoto.getUrl();
        else url=mPhotos.get(mCurrentPosition).getUrl();
		try{
	        Request request=new Request.Builder().url(url).build();
	        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
	            @Override
	            public void onFailure(Request request, IOException e) {
	            	mIsDownloading=false;
	        		new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ToastDialog.showToast(mContext, "保存失败！");
						}
					});
	            }
	            @Override
	            public void onResponse(Response response) throws IOException {
	            	InputStream is=response.body().byteStream();
	                // The file name is the current time in milliseconds plus ".png", whatever
	                // format the server returns.
	                final File file=new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis()+".png");
	                if(!file.exists())file.createNewFile();
	                FileIOUtil.inputstreamtofile(mContext, is, file);
	                new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								ImageUtils.updateImageLibary(mContext, file);
								ToastDialog.showToast(mContext, "保存成功！");
							} catch (Exception e) {
								ToastDialog.showToast(mContext, "保存失败！");
							}
		            		// The flag drops only after the main-thread step has reported, so a
		            		// new save cannot overlap this one's toasts.
		            		mIsDownloading=false;
						}
					});
	            }
	        });
		}catch (Exception e) {
			e.printStackTrace();
			ToastDialog.showToast(mContext, "保存失败！");
			mIsDownloading=false;
		}
	}
}
