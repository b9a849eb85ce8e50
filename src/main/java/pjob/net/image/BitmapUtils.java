package pjob.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * it is used to loaded the bitmap easily. It can loaded a image in scaled way
 * or directly loaded.
 * 
 */
public class BitmapUtils {

    /**
     * scale bitmap
     * 
     * @param bitmap
     *            the target bitmap
     * @param scaleWidth
     *            the target width
     * @param scaleHeight
     *            the target height
     * @return the scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int scaleWidth, int scaleHeight) {
        Bitmap scaledBitmap = null;

        if (bitmap != null) {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are scaled independently, so the aspect ratio is not kept; a
            // 200x100 bitmap scaled to 50x50 uses factors 0.25 and 0.5.
            matrix.postScale((float) scaleWidth / bmpWidth,
                    (float) scaleHeight / bmpHeight);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight,
                    matrix, true);

        }
        // Returns null when the input bitmap is null, so the null from a failed load passes
        // through loadScaledBitmap.
        return scaledBitmap;
    }

    /**
     * 加载图片
     * 
     * @param path
     *            图片路径
     * @return bitmap对象
     */
    public static Bitmap loadBitmap(String path) {
        // With null options the image is decoded at full size.
        return decodeFile(path, null);
    }

    /**
     * load a file scaled
     * 
     * @param path
     *            the path of the image
     * @param scaleWidth
     *            the target width
     * @param scaleHeight
     *            the target height
     * @return a scaled Bitmap
     */
    public static Bitmap loadScaledBitmap(String path, int scaleWidth, int scaleHeight) {
        return scaleBitmap(loadBitmap(path), scaleWidth, scaleHeight);
    }

    /**
     * open a file and change it to a bitmap
     * 
     * @param path
     *            the file path
     * @param options
     *            the related option for opening the file
     * @return a loaded Bitmap
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            // Decoding may yield null; a missing file or OutOfMemoryError is logged and also
            // yields null.
            bitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // When the file is missing fis stays null; the resulting exception here is
                // swallowed by the empty catch.
                fis.close();
            } catch (Exception e) {
            }
        }

        return bitmap;
    }
}
