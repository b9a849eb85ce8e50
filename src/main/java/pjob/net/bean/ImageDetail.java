/*
 * Carries one photo's metadata (ids, local paths, remote URLs, size variants, dates and an upload
 * marker) plus an optional in-memory Bitmap, all through plain getters and setters. Every String
 * field starts as "", so a read before any setter returns empty text rather than null. The Bitmap
 * is transient, so Java serialization carries only the Strings, count and isEdit.
 */
package pjob.net.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageDetail implements Serializable {

	private boolean isEdit;
	/**
	 * Starts at 0 and is stored exactly as given. No other field is updated when it changes.
	 */
	private int count;

	/**
	 * PhotoId, PhotoPath, PhotoPathMin, ImgUrl and ImgUrlMin begin with a capital letter, so their
	 * setters assign them directly without this. and the lowercase parameter names do not shadow
	 * them.
	 */
	private String PhotoId = "";
	private String PhotoPath = "";
	private String PhotoPathMin = "";
	/**
	 * Held as a String rather than a byte array, so any conversion to or from raw bytes is left to
	 * callers.
	 */
	private String photoBytes = "";
	/**
	 * Null until a Bitmap is set, and null again in a deserialized copy. A caller must check before drawing it.
	 */
	private transient Bitmap photoBitMap = null;
	private String photoDir = "";
	private String isupload = "";
	private String ImgUrl = "";
	private String ImgUrlMin = "";

	private String id = "";
	private String photoMin = "";
	private String photoMax = "";
	private String createDate = "";
	private String description = "";

	public int getCount() {
		return count;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getImgUrlMin() {
		return ImgUrlMin;
	}

	public String getIsupload() {
		return isupload;
	}

	public Bitmap getPhotoBitMap() {
		return photoBitMap;
	}

	public String getPhotoBytes() {
		return photoBytes;
	}

	public String getPhotoDir() {
		return photoDir;
	}

	public String getPhotoId() {
		return PhotoId;
	}

	public String getPhotoMax() {
		return photoMax;
	}

	public String getPhotoMin() {
		return photoMin;
	}

	public String getPhotoPath() {
		return PhotoPath;
	}

	public String getPhotoPathMin() {
		return PhotoPathMin;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public void setImgUrlMin(String imgUrlMin) {
		ImgUrlMin = imgUrlMin;
	}

	public void setIsupload(String isupload) {
		this.isupload = isupload;
	}

	/**
	 * Stores the caller's reference itself, so later changes to that same Bitmap object show
	 * through getPhotoBitMap.
	 */
	public void setPhotoBitMap(Bitmap photoBitMap) {
		this.photoBitMap = photoBitMap;
	}

	public void setPhotoBytes(String photoBytes) {
		this.photoBytes = photoBytes;
	}

	public void setPhotoDir(String photoDir) {
		this.photoDir = photoDir;
	}

	public void setPhotoId(String photoId) {
		PhotoId = photoId;
	}

	public void setPhotoMax(String photoMax) {
		this.photoMax = photoMax;
	}

	public void setPhotoMin(String photoMin) {
		this.photoMin = photoMin;
	}

	public void setPhotoPath(String photoPath) {
		PhotoPath = photoPath;
	}

	public void setPhotoPathMin(String photoPathMin) {
		PhotoPathMin = photoPathMin;
	}

}
