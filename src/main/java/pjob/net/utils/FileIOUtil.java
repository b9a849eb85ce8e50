/*
 * Mixes static helpers with one instance method reached through GetInstance. compressImage first
 * reads only the image bounds to choose a power-of-two sample size. It then decodes the image,
 * writes it as JPEG and frees the bitmap.
 */
package pjob.net.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写：存储卡检查、保存下载流、压缩上传图片
 */
public class FileIOUtil {

    private static FileIOUtil mInstance;

    public static FileIOUtil GetInstance() {
        if (mInstance == null) {
            mInstance = new FileIOUtil();
        }
        return mInstance;
    }

    /**
     * 存储卡是否可用
     */
    public static boolean getExistStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 把输入流写进文件
     */
    public static void inputstreamtofile(Context context, InputStream ins, File file) throws IOException {
        // Both streams are closed in the finally block, so the caller's input stream is closed as
        // well, even when a read or write fails.
        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = ins.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            os.close();
            ins.close();
        }
    }

    /**
     * 新的临时图片路径（缓存目录下，以当前时间命名）
     */
    public String getFilePathAndName() {
        Context context = UIUtils.getContext();
        // Falls back to the internal cache when the external cache directory is unavailable, for
        // example when no storage card is mounted.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Named by the current milliseconds, so two calls within the same millisecond give the
        // same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 把图片缩到不超过 1280 像素，按质量压成 JPEG 存到 targetPath；失败时返回原路径
     */
    public static String compressImage(String filePath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. For example, 4000 px gives 2000 with
        // a size of 2 and 1000 with 4, so the result is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        try {
            FileOutputStream out = new FileOutputStream(targetPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return targetPath;
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // Runs after either path is chosen as the result, so the bitmap is freed both on
            // success and when the write fails.
            bitmap.recycle();
        }
    }
}
