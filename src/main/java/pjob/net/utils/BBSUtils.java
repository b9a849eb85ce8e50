package pjob.net.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pjob.net.bbs.model.AttachmentsBean;
import pjob.net.common.model.PhotoBean;

public class BBSUtils {
    public static ArrayList<PhotoBean> convertAttachmentsToPhoto(List<AttachmentsBean> attachments) {
        ArrayList<PhotoBean> photos;
        try {
            photos = new ArrayList<PhotoBean>();
            for (int i = 0; i < attachments.size(); i++) {
                AttachmentsBean attachmentsBean = attachments.get(i);
                PhotoBean photoBean = new PhotoBean();
                String bigPhotoUrl = attachmentsBean.getBigPhoto();
                String smallPhotoUrl = attachmentsBean.getSamllPhoto();
                // A URL that does not start with "http", including an empty one, is taken as a
                // local path. The small photo is checked only when the big one looks remote.
                if (!bigPhotoUrl.startsWith("http")) {//是否是网址
                    //不是http开头  为本地路径
                    photoBean.setLocalFile("file://" + bigPhotoUrl);
                } else if (!smallPhotoUrl.startsWith("http")) {//是否是网址
                    //不是http开头  为本地路径
                    photoBean.setLocalFile("file://" + smallPhotoUrl);
                } else {//网址
                    if (TextUtils.isEmpty(bigPhotoUrl)) {//大图为空
                        bigPhotoUrl = smallPhotoUrl;
                    }
                    photoBean.setUrl(bigPhotoUrl);
                }
                photos.add(photoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null list or a null URL, throws away the partly built list,
            // and the caller gets null.
            photos = null;
        }
        return photos;
    }
}
