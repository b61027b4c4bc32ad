/*
 * Runs on its own thread to shrink a camera photo, undo its EXIF rotation and save it as a PNG in
 * the app cache. A bounds-only decode sizes a down-sampling factor and EXIF gives the rotation.
 * The sampled bitmap is then rotated and written out, and photo.file is pointed at the new file.
 * The listener is called via ResizedNotifier on the given Handler's thread. An EXIF failure only
 * leaves the rotation at 0, but any other exception or out-of-memory error is printed and the
 * listener is not called.
 */
package zentabex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.Log;

import bildes.items.CameraPhotoItem;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Class for handling image resizing with correct orientation
 */
public class ImageResizeThread extends Thread {
    CameraPhotoItem photo;
    ResizeListener listener;
    private Handler handler;
    private Context context;

    public ImageResizeThread(Context context, Handler handler, CameraPhotoItem photo, ResizeListener listener) {
        this.handler = handler;
        this.photo = photo;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            int orientation = 0;

            //resize to max 4 megapixels
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.file, options);

            options.inJustDecodeBounds = false;

            Log.e("D", "BeforeResize" + options.outWidth + "x" + options.outHeight);

            int scale = 1;
            // Finds the smallest integer scale whose squared reduction brings the pixel count to
            // at most 4 megapixels: 4000x3000 (12 MP) stops at scale 2, since 12/4 gives 3 MP.
            while (options.outWidth * options.outHeight * (1 / Math.pow(scale, 2)) > 1024 * 1024 * 4) {
                scale++;
            }

            try {
                ExifInterface exif = new ExifInterface(photo.file);
                int exifOrientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);


                // Any other EXIF value, flips included, leaves the rotation at 0.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // This yields the smallest power of two not below scale: 2 stays 2 (highestOneBit(3)),
            // 3 becomes 4 (highestOneBit(5)), and 5 becomes 8.
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // The decoder rounds inSampleSize down to a power of 2, so the next one up is given.
            decodeOptions.inSampleSize = Integer.highestOneBit(scale * 2 - 1);
            Bitmap bitmap = BitmapFactory.decodeFile(photo.file, decodeOptions);

            // The name comes from the source path's hash, so resizing the same path again
            // overwrites the same cache file.
            File resizedFile = new File(context.getCacheDir(), photo.file.hashCode() + "_resized" + ".png");

            Matrix matrix = new Matrix();
            matrix.preRotate(orientation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            Log.e("D", "Resized bitmap " + rotatedBitmap.getWidth() + "x" + rotatedBitmap.getHeight());
            FileOutputStream out = new FileOutputStream(resizedFile);
            rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            rotatedBitmap.recycle();

            System.gc();

            photo.file = resizedFile.getAbsolutePath();
            handler.post(new ResizedNotifier(this));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
