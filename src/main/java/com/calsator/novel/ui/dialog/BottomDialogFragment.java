/*
 * Shows a bottom-aligned sheet with camera, gallery and cancel buttons, and drives a pick-and-crop
 * flow for a host activity that implements ResultListener. Camera and gallery are started from the
 * host with codes 4113 and 4114, so their results land in the host. The host must pass them to
 * handleActivityResult along with a crop type. That method builds a crop input Uri, stores the
 * crop output in cropSaveUri and starts the crop. Results for 4115 and 4116 reach the callback as
 * a decoded Bitmap or as cropSaveUri. Paths and Uris are shared through IntentUtils' static
 * fields.
 */
package com.calsator.novel.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calsator.novel.R;

import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.ImageUriUtils;
import app.util.IntentUtils;
import app.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 底部弹窗
 */
public class BottomDialogFragment extends DialogFragment {
    /**
     * Set in onAttach only when the activity implements ResultListener; camera and gallery
     * launches go through it.
     */
    public Activity hostActivity;
    /**
     * 保存裁剪之后图片的Uri地址
     */
    public Uri cropSaveUri;

    public ResultListener callback;
    public static final String TAG = BottomDialogFragment.class.getSimpleName();


    /**
     * 打开照相机
     */
    public void startCamera( ) {
        // When no installed app handles the intent, resolveActivity returns null and nothing
        // launches, so ActivityNotFoundException is avoided.
        Intent intent = IntentUtils.getCameraIntent(hostActivity);
        if (intent.resolveActivity(hostActivity.getPackageManager() ) != null) {
            // camera request
            hostActivity.startActivityForResult(intent, 4113);

        }
    }

    public void onCameraClick() {
        startCamera();
    }

    public void onGalleryClick() {
        openGallery();
    }

    /**
     * 裁剪并保存到uri
     *
     * @param inputUri
     */
    public final void cropAndSave(Uri inputUri, int requestCode, Context context) {
        // Used on the Android 10+ gallery path, which crops the picked content Uri directly;
        // cropSaveUri must already be set.
        LogUtils.debugTag(TAG,"REQUEST_CODE_SELECT_FILE--cropSaveFileUri---->" + cropSaveUri);
        LogUtils.debugTag(TAG,"inputUri---->" + inputUri);
        IntentUtils.cropImage(inputUri, requestCode, cropSaveUri, context);
    }

    /**
     * 操作File
     *
     * @param realFilePath
     */
    public final void handleFilePath(String realFilePath, int requestCode, int hashCode, Context context) {
        LogUtils.debugTag(TAG,"realFilePath---->" + realFilePath);
        LogUtils.debugTag(TAG,"REQUEST_CODE_SELECT_FILE--cropSaveFileUri---->" + cropSaveUri);
        Uri inputUri = null;//原图Uri
        // The crop input is chosen by SDK level. From Android 10 the string is already a Uri and
        // is parsed. From 7.0 the file is wrapped by the FileProvider, whose authority must match
        // a manifest provider or getUriForFile throws. Below 7.0 the image goes through
        // BitmapUtils, the only branch that uses hashCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10以上适配
            inputUri = Uri.parse(realFilePath);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//通过FileProvider创建一个content类型的Uri
            inputUri = FileProvider.getUriForFile(context, "com.calsator.novel.novelProvider", new File(realFilePath));
        } else {
            inputUri = BitmapUtils.compressImageToUri(realFilePath, "" + hashCode);
        }
        LogUtils.debugTag(TAG,"inputUri---->" + inputUri);
        int type = requestCode;
        IntentUtils.cropImage(inputUri, type, cropSaveUri, context);//对图片裁剪并保存到指定uri
    }

    public final void bindButtons(View view) {
        Button btnCamera = view.findViewById(R.id.dialog_button_camera);
        Button btnChooseExternalStorage = view.findViewById(R.id.dialog_button_choose);
        Button btnCancel = view.findViewById(R.id.dialog_button_cancel);
        btnCamera.setOnClickListener(v -> onCameraClick());
        btnChooseExternalStorage.setOnClickListener(v -> onGalleryClick());
        btnCancel.setOnClickListener(v -> dismiss());
    }


    /**
     * Activity An interface that must be implemented
     * in order to return the Bitmap result to the parent Activity.
     */
    public interface ResultListener {

        void onBitmapLoaded(Bitmap bitmap);

        void onImageCropped(Uri resultUri);

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Context context, int type) {
        // dismissAllowingStateLoss keeps a result that arrives after the host saved its state from
        // throwing IllegalStateException.
        if (this.isAdded()) {
            dismissAllowingStateLoss();
        }
        switch (requestCode) {
            // camera
            case 4113:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (!TextUtils.isEmpty(IntentUtils.cameraFilePath)) {
                    // Before Android 10 the crop output is a file Uri for the captured photo
                    // itself, so the crop input and output name the same file. From Android 10 a
                    // new output Uri is created and the camera Uri string is the input.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cropSaveUri = ImageUriUtils.createImageUri(context);
                        int hashCode = cropSaveUri.hashCode();
                        handleFilePath(IntentUtils.cameraUri.toString(), type, hashCode, context);
                    } else  {
                        cropSaveUri = Uri.fromFile(new File(IntentUtils.cameraFilePath));
                        int hashCode = cropSaveUri.hashCode();
                        handleFilePath(cropSaveUri.getPath(), type, hashCode, context);
                    }
                }
                break;
            // gallery
            case 4114:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                LogUtils.debugTag(TAG,"uri---->" + uri);
                if (uri == null) {
                    LogUtils.error(TAG,"从图库中选择图片出错!");
                    return;
                }
                if (!TextUtils.isEmpty(IntentUtils.galleryFilePath)) {

                    // From Android 10 the picked Uri is cropped directly. Earlier versions resolve
                    // it to a file path, use galleryFilePath as the output, and pass the picked
                    // Uri's hash on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cropSaveUri = ImageUriUtils.createImageUri(context);
                        cropAndSave(uri, type, context);
                    } else {
                        cropSaveUri = Uri.fromFile(new File(IntentUtils.galleryFilePath));
                        String filePath = FileUtils.getFilePath(context, uri);
                        handleFilePath(filePath, type, uri.hashCode(), context);
                    }
                }

                break;
            // crop
            case 4115:
                if (data == null) {
                    return;
                }
                // The result is read from tempFilePath, and data is only checked for null. An
                // undecodable file gives a null bitmap and no callback, and the stream is closed
                // in finally either way.
                if (FileUtils.isFileExists(IntentUtils.tempFilePath)) {
                    InputStream is = null;
                    try {
                        File imageFile = new File(IntentUtils.tempFilePath);
                        is = context.getContentResolver().openInputStream(Uri.fromFile(imageFile));
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (null != callback && null != bitmap) {
                            callback.onBitmapLoaded(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            // crop for the grid view
            case 4116:
                LogUtils.debugTag(TAG,"GRIDVIEW_cropSaveFileUri------->" + cropSaveUri);
                if (data == null) {
                    return;
                }
                // The returned Uri is only logged; the callback receives cropSaveUri, the output
                // chosen before cropping.
                Uri CROPuri = data.getData();
                LogUtils.debugTag(TAG,"GRIDVIEW_CROPuri------->" + CROPuri);
                if (callback != null) {
                    callback.onImageCropped(cropSaveUri);
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed means showing after the host saved its state does not
        // throw, but the dialog is lost if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        Intent intent = IntentUtils.getGalleryIntent();
        // Like the camera, the untitled chooser starts from the host activity, so the result
        // arrives there under 4114.
        hostActivity.startActivityForResult(Intent.createChooser(
                intent, null), 4114);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // callback is assigned first, so a failed cast leaves both it and hostActivity null before
        // the dismiss.
        try {
            callback = (ResultListener) activity;
            this.hostActivity = activity;
        } catch (ClassCastException e) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A host without ResultListener was dismissed in onAttach; until the removal runs it gets a
        // plain dialog.
        if (hostActivity == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(hostActivity, R.style.CustomDialog);
        View view = hostActivity.getLayoutInflater().inflate(R.layout.dialog_bottom_image, null);
        bindButtons(view);
        dialog.setView(view);
        AlertDialog alertDialog = dialog.create();
        // Outside touches don't cancel the dialog. The window sits at the bottom with a
        // transparent background, so only the layout's own background shows.
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(wlp);

        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs after super.onStart, once the dialog exists, and stretches its window to the
        // full display width in pixels while keeping its current height attribute.
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);


    }
}
