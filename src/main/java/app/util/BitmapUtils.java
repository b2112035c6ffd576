/*
 * Image helpers: shrinking a photo into a JPEG in the cache folder, reading a stream into bytes,
 * reading the EXIF rotation and drawing a View into a Bitmap. compressImageToUri first reads only
 * the image bounds, then reopens the file. It picks one of two paths from the longest side. Large
 * images are decoded with a power-of-two sample size, rotated by getExifOrientation, capped near
 * MAX_PIX and encoded at quality 90. Small images are copied as raw bytes through readStream and
 * re-encoded only when they exceed MAX_SIZE.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * Longest side in pixels above which an image is downsampled, rotated and rescaled instead of
     * copied.
     */
    private static final int REQUIRED_SIZE = 800;

    /**
     * Byte limit for the small-image path: 100 * 1024 = 102400 bytes; larger data is re-encoded as
     * JPEG.
     */
    private static final int MAX_SIZE = 100 *  1024;
    /**
     * Target cap for the longest side in pixels after downsampling.
     */
    private static final int MAX_PIX = 1080;

    private static final int BMP_SIZE = ScreenUtils.getScreenWidth() / 3;


    /**
     * 压缩图片并保存到缓存目录
     * 最长边大于REQUIRED_SIZE时按采样率缩小并按EXIF方向旋转，否则图片大于MAX_SIZE(100*1024byte)时重新压缩为jpg
     * 图片最大尺寸为MAX_PIX * MAX_PIX(1080 * 1080)
     *
     * @param imgPath 原图路径
     * @param imgName 保存的文件名(不含扩展名)
     * @return 保存后图片的Uri，失败时为null
     */
    public static Uri compressImageToUri(String imgPath, String imgName) {
        FileInputStream inputStream = null;
        // The output file is the cache path plus imgName plus .jpg, so calling again with the same
        // name overwrites the earlier result.
        String imgName2 = FileUtils.getCachePath() + imgName + ".jpg";
        LogUtils.info("BitmapUtils", "------>fileName: " + imgName2);
        Uri uri = null;
        try {
            File file = new File(imgName2);
            if (!file.exists())
                file.createNewFile();

            // If the path exists but is not a regular file, for example a folder, it is deleted
            // and made again as a file.
            if (!file.isFile()) {
                file.delete();
                file.createNewFile();
            }

            inputStream = new FileInputStream(imgPath);
            LogUtils.error("BitmapUtils","------upload image 1 inputStream size:" + inputStream.available());
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no pixels. An unreadable image leaves the sizes at -1 or 0, which sends it
            // to the small-image path.
            o.inJustDecodeBounds = true;
            int width_tmp, height_tmp;
            BitmapFactory.decodeStream(inputStream, null, o);
            width_tmp = o.outWidth;
            height_tmp = o.outHeight;
            int maxPix = width_tmp > height_tmp ? width_tmp : height_tmp;
            inputStream.close();

            // The bounds pass has already read through the first stream, so the file is opened
            // again for the real decode.
            inputStream = new FileInputStream(imgPath);

            //检测图片是否需要缩放
            byte[] imgData = null;
            if(maxPix > REQUIRED_SIZE){
                int scale = 1;
                int maxPix_tmp = maxPix;
                // Halves until the side fits, doubling the sample size each time; for a 3000 px
                // side: 3000 to 1500 with scale 2, then 750 with scale 4.
                while (maxPix_tmp > REQUIRED_SIZE){
                    maxPix_tmp /= 2;
                    scale *= 2;
                }

                // Undoes the last halving so the decoded image stays at or above REQUIRED_SIZE.
                // For 3000 px this gives maxPix_tmp 1500 and scale 2; for 1000 px it gives 1000
                // and scale 1.
                maxPix_tmp = maxPix_tmp * 2;
                scale = scale / 2;
                LogUtils.info("BitmapUtils", "------processed maxPix, scale, maxPix_tmp: " + maxPix + ", " + scale + ", " + maxPix_tmp);



                BitmapFactory.Options opt2 = new BitmapFactory.Options();
                opt2.inSampleSize = scale;
                opt2.inScaled = false;
                // RGB_565 uses two bytes per pixel and has no alpha, which halves the decoded size
                // compared with ARGB_8888.
                opt2.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bm = BitmapFactory.decodeStream(inputStream, null, opt2);

                if(bm == null){
                    LogUtils.error("BitmapUtils", "------bm null ");
                    if (inputStream != null)
                        inputStream.close();
                    return null;
                }

                int width = bm.getWidth();
                int height = bm.getHeight();
                LogUtils.info("BitmapUtils", "------processed image bm w, h:" + width + ", " + height);

                Matrix matrix = new Matrix();
                // Only the large-image path is rotated; images at or under REQUIRED_SIZE keep
                // their pixels unrotated.
                int rotation = getExifOrientation(imgPath);
                LogUtils.info("BitmapUtils", "------>rotation: " + rotation);
                matrix.postRotate(rotation);

                // For a 1500 px decode, 1080 / 1500 = 0.72 shrinks the longest side to about 1080.
                // For 1000 px the factor is 1.08, so no scaling is applied and the result stays at
                // 1000.
                float imgSizeScale = MAX_PIX / (float) (maxPix_tmp);
                if (imgSizeScale < 1) {
                    matrix.postScale(imgSizeScale, imgSizeScale);
                }
                Bitmap scaledBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                scaledBm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                imgData = baos.toByteArray();
                LogUtils.info("BitmapUtils", "------upload image bm w, h:" + scaledBm.getWidth() + ", " + scaledBm.getHeight());
                LogUtils.info("BitmapUtils", "------upload image byte size:" + imgData.length);
                baos.close();
                bm.recycle();
                scaledBm.recycle();
            }else{
                LogUtils.info("BitmapUtils", "------upload image <= REQUIRED_SIZE");
                // The source bytes are copied unchanged, so the saved file keeps the source's own
                // encoding even though its name ends in .jpg.
                imgData = readStream(inputStream);
                if(imgData == null){
                    LogUtils.error("BitmapUtils", "------imgData null ");
                    if (inputStream != null)
                        inputStream.close();
                    return null;
                }

                // Over 102400 bytes the data is decoded and written again as JPEG at quality 90,
                // without resizing or rotation.
                if(imgData.length > MAX_SIZE){
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap bm = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    imgData = baos.toByteArray();

                    baos.close();
                    bm.recycle();
                }

                LogUtils.info("BitmapUtils", "------upload image byte size:" + imgData.length);

            }

            // The Uri is set only when saving succeeds; otherwise the method returns null.
            if(FileUtils.saveBytes(imgName2, imgData)){
                uri = Uri.fromFile(new File(imgName2));
            }

            inputStream.close();
            // force recycle memory
            recycleMemory();
        } catch (Exception e) {
            // Any exception leaves uri null, so the caller sees failure only as a null return.
            e.printStackTrace();
        } finally {
            // Closes the stream again on every path, including after an exception, and logs any
            // error from close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return uri;
    }

    /**
     * 读取流
     * @param inStream
     * @return 字节数组
     * @throws IOException
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        // Reads in 1000-byte chunks until read returns 0 or -1. An empty stream gives an empty
        // array.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1000];
        int len = 0;
        while( (len=inStream.read(buffer)) > 0 ){
            outSteam.write(buffer,0,len);
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        return data;
    }

    /**
     * to force recycle memory
     */
    public static void recycleMemory() {
        // Only requests a collection, then logs free, total and max heap so the effect can be
        // seen.
        System.gc();
        Runtime rt = Runtime.getRuntime();
        LogUtils.debugTag("BitmapUtils", "forceRecycle-*- " + rt.freeMemory() + "/" + rt.totalMemory() + "; " + rt.maxMemory()+ " -*-");
    }

    /**
     * Maps only the three pure rotation tags to 90, 180 and 270 degrees. A missing tag, any other
     * orientation value, including mirrored ones, or an unreadable file gives 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            LogUtils.debugTag("BitmapUtils", "getExifOrientation cannot read exif" + ex);
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90: {
                        degree = 90;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_180: {
                        degree = 180;
                        break;
                    }
                    case ExifInterface.ORIENTATION_ROTATE_270: {
                        degree = 270;
                        break;
                    }
                }
            }
        }
        return degree;
    }

    public static Bitmap createViewBitmap(View v){
        Bitmap bitmap = null;
        // UNSPECIFIED in both directions lets the view take its own wanted size. Measuring and
        // laying it out at the origin lets this work on a view that was never attached to a
        // window.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, widthSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        // The Bitmap returned is the view's drawing cache, not a separate copy.
        bitmap = v.getDrawingCache();

        return bitmap;
    }


}
