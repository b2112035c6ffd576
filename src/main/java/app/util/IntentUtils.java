package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;


import java.io.File;

/**
 * Intents of the avatar picker: camera capture, gallery pick and crop. The paths of the last
 * capture, pick target and crop output are kept for the result handling.
 */
public class IntentUtils {
    public static String cameraFilePath;
    public static Uri cameraUri;
    public static String galleryFilePath;
    public static String tempFilePath;

    public static Intent getCameraIntent(Activity activity) {
        File file = new File(FileUtils.getCachePath(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraFilePath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraUri = ImageUriUtils.createImageUri(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(activity, "com.calsator.novel.novelProvider", file);
        } else {
            cameraUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getGalleryIntent() {
        galleryFilePath = new File(FileUtils.getCachePath(), "gallery_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Starts the system crop of input (square) into output; the context must be the activity that gets the result. */
    public static void cropImage(Uri input, int requestCode, Uri output, Context context) {
        if (output != null && "file".equals(output.getScheme())) {
            tempFilePath = output.getPath();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
