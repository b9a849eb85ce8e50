/*
 * Shrinks images. compressFileToStream decodes a file at a sample size chosen from its bounds,
 * then re-encodes it as JPEG at falling quality until it fits about 100 KB, and returns the bytes
 * as an in-memory stream. saveBitmap writes a bitmap as full-quality JPEG into a directory.
 * Failures, including out-of-memory errors, come back as null or false instead of being thrown.
 */
package pjob.net.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	private static int getSampleSize(Options options, int MAX_WIDTH, int MAX_HEIGHT){
		int inSampleSize = calculateSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
		int sampleSize = 1;
		
		// Values up to 8 round up to a power of two, and larger ones round up to a multiple of 8:
		// 0 or 1 gives 1, 3 gives 4, 9 gives 16, 20 gives 24.
		if(inSampleSize <= 8){
			while(sampleSize < inSampleSize){
				sampleSize <<= 1;
			}
		}else{
			sampleSize = (inSampleSize + 7) / 8 * 8;
		}
        return sampleSize;
	}
	
    private static ByteArrayInputStream compressToStream(Bitmap bitmap) {
    	ByteArrayInputStream byteInputStream = null;
    	if( bitmap != null ) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            
            int quality = 100;
            // Quality drops by 10 per pass while the output is over 100 KB; integer division lets
            // anything under 101 KiB through.
            while(byteArrayOutputStream.toByteArray().length / 1024 > 100) {
                byteArrayOutputStream.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            }
            byteInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            
    		// The input bitmap is recycled after encoding and can't be drawn again.
    		if( bitmap != null && !bitmap.isRecycled() ) {
    			bitmap.recycle();
    		}
    	}
    	return byteInputStream;
    }

    public static ByteArrayInputStream compressFileToStream(String filePath) {
    	ByteArrayInputStream byteArrayInputStream = null;
	    Bitmap bm = decodeSampledBitmap(filePath);
    	
    	try{
    		byteArrayInputStream = compressToStream(bm);
    	} catch (OutOfMemoryError e) {
    		e.printStackTrace();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return byteArrayInputStream;
    }
    
    public static boolean saveBitmap(Bitmap bitmap, String directory, String fileName){
    	if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && bitmap != null){
    		File dir = new File(directory);
    		if (!dir.exists()) {
    			dir.mkdirs();
    		}
    		
    		// directory is joined to fileName without a separator, so it must end with one.
    		File file = new File(directory + fileName);
    		BufferedOutputStream bos = null;
    		try {
    			bos = new BufferedOutputStream(new FileOutputStream(file));
    	        bitmap.compress(CompressFormat.JPEG, 100, bos);
    		} catch (Exception e) {
    			e.printStackTrace();
    			return false;
    		} catch (OutOfMemoryError e) {
    			e.printStackTrace();
    			return false;
    		} finally {
    			// Flush and close run whether or not compress succeeded; an IOException there is
    			// only logged.
    			if(bos != null){
    				try {
    					bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
    			}
    		}
        	return true;
    	}
    	return false;
    }
	
    private static int calculateSampleSize(Options option, int MAX_WIDTH, int MAX_HEIGHT) 
    {
    	int finalWidth;
    	
        int inSampleSize;
        final double width = option.outWidth;
        final double height = option.outHeight;
        if (MAX_HEIGHT == -1) 
        {
            inSampleSize = 1;
        }
        else 
        {
            // The area factor is ceil(sqrt(pixels / MAX_HEIGHT)); for example, 4000x3000 against
            // 786432 gives ceil(sqrt(15.26)) = 4.
            inSampleSize = (int)Math.ceil(Math.sqrt(width * height / MAX_HEIGHT));
        }
        if (MAX_WIDTH == -1) 
        {
            finalWidth = 128;
        }
        else 
        {
            // finalWidth counts how many times MAX_WIDTH fits into the shorter side; 4000x3000
            // against 768 gives min(5, 3) = 3.
            finalWidth = (int)Math.min(Math.floor(width / MAX_WIDTH), Math.floor(height / MAX_WIDTH));
        }
        // When MAX_WIDTH is given, the larger of the two factors is kept. In the example 3 is
        // below 4, so 4 stays, and getSampleSize leaves it at 4. With both limits at -1 the result
        // is 1.
        if (finalWidth < inSampleSize) 
        {
        } 
        else if (MAX_HEIGHT == -1 && MAX_WIDTH == -1) 
        {
            inSampleSize = 1;
        } 
        else if (MAX_WIDTH != -1) 
        {
            inSampleSize = finalWidth;
        } 
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(String filePath)
    {
    	Options options;
        InputStream inStream = null;
        try
        {
            options = new Options();
            // The first decode reads only the dimensions into options, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // The targets are 768 px per side and 768*1024 pixels of area.
            options.inSampleSize = getSampleSize(options, 768, 768*1024);
            options.inJustDecodeBounds = false;
            options.inInputShareable = true;//instruct it to store a reference to your bitmap's pixel data instead of making a copy 
            options.inPurgeable = true;//allow the OS to decide to use the bitmap's memory for other purposes and refresh it later on an as-needed basis 
            inStream = new FileInputStream(new File(filePath));
            Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, options);
            inStream.close();
            // Nulling the stream keeps finally from closing it a second time.
            inStream = null;
            return bitmap;
        }
        catch (Exception e1)
        {
            return null;
        } catch (OutOfMemoryError e2) {
        	e2.printStackTrace();
        	return null;
        } finally {
        	if(inStream != null) {
        		try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
        }
    }
}
