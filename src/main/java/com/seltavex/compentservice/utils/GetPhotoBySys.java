/*
 * Starts the system gallery picker or camera from an Activity or support Fragment, then turns the
 * returned result into an image file path. The open methods tag their requests with
 * OPEN_PHOTO_LIB_SUCCESS or OPEN_CAMERA_SUCCESS. The caller's onActivityResult must pass
 * requestCode, resultCode and the Intent on to getImage, which uses the codes to tell which flow
 * returned. The camera is told to write to the fixed file Cache_Url.CAMERA_PHOTO_PATH, so getImage
 * returns that same path for every shot.
 */
package com.seltavex.compentservice.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.seltavex.libraryframework.utils.Cache_Url;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * @desc:调用系统照相机、相册获取图片
 */
public class GetPhotoBySys {

    /**
     * Request code for the gallery picker; getImage compares against it, so it must differ from
     * OPEN_CAMERA_SUCCESS.
     */
    public static final int OPEN_PHOTO_LIB_SUCCESS = 1000;
    public static final int OPEN_CAMERA_SUCCESS = 2000;

    /****打开系统相册，select single********/
    public static void openSysPhotoLibSelectSingle(Activity activity) {
        // ACTION_PICK on the external images collection returns one content Uri as the result
        // Intent's data, which getImage resolves to a path.
        Intent mImageCaptureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            activity.startActivityForResult(mImageCaptureIntent, OPEN_PHOTO_LIB_SUCCESS);
        } catch (ActivityNotFoundException e) {
            // startActivityForResult throws when no app handles the pick Intent; then only a toast
            // is shown and no result arrives.
            ToastUtil.showShort("很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
        }
    }

    /****打开系统相册，select single********/
    public static void openSysPhotoLibSelectSingle(Fragment fragment) {
        Intent mImageCaptureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            // Started through the Fragment, so the result reaches the Fragment's onActivityResult
            // with this request code.
            fragment.startActivityForResult(mImageCaptureIntent, OPEN_PHOTO_LIB_SUCCESS);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
        }
    }

    /***********打开系统摄像头拍照********************/
    public static void openCameraSave(Activity activity) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The parent directory is created first, because createNewFile throws an IOException when
        // it is missing.
        File cameraDir = new File(Cache_Url.PHOTO_PATH);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        File cameraFile = new File(Cache_Url.CAMERA_PHOTO_PATH);
        // A failure here is only logged; the camera is still launched with the Uri of this file.
        try {
            if (!cameraFile.exists()) {
                cameraFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri flieUri = FileProvider.getUriForFile(activity, "com.seltavex.ykt.fileprovider", cameraFile);
            //Granting Temporary Permissions to a URI
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //将拍照结果保存至photo_file的Uri中，不保留在相册中
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, flieUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));//将拍照结果保存至photo_file的Uri中，不保留在相册中
        }
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // The camera result carries no data that getImage needs; only the result code and
        // OPEN_CAMERA_SUCCESS matter.
        activity.startActivityForResult(captureIntent, OPEN_CAMERA_SUCCESS);
    }

    /***********打开系统摄像头拍照********************/
    public static void openCameraSave(Fragment fragment) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraDir = new File(Cache_Url.PHOTO_PATH);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        // Same steps as the Activity version; only the Context given to FileProvider and the
        // object receiving the result differ.
        File cameraFile = new File(Cache_Url.CAMERA_PHOTO_PATH);
        try {
            if (!cameraFile.exists()) {
                cameraFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri flieUri = FileProvider.getUriForFile(fragment.getContext(), "com.seltavex.ykt.fileprovider", cameraFile);
            //Granting Temporary Permissions to a URI
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //将拍照结果保存至photo_file的Uri中，不保留在相册中
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, flieUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));//将拍照结果保存至photo_file的Uri中，不保留在相册中
        }
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        fragment.startActivityForResult(captureIntent, OPEN_CAMERA_SUCCESS);
    }


    /**
     * Returns null when the codes match neither flow, the user cancelled, the pick result has no
     * data, or, for the camera, external storage isn't mounted.
     */
    public static String getImage(Context context, int requestCode, int resultCode, Intent data) {
        String imag_path = null;
        if (requestCode == OPEN_PHOTO_LIB_SUCCESS && resultCode == Activity.RESULT_OK && data != null) { // 从相册中返回照片
            Uri  selectedImageUri = data.getData();
            try {
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // Asks the content resolver for the MediaStore DATA column, the file-system path
                // behind the content Uri.
                Cursor c = context.getContentResolver().query(selectedImageUri, filePathColumns, null, null, null);
                try {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    imag_path = imagePath;
                } finally {
                    c.close();
                }
            } catch (Exception e) {
                imag_path = selectedImageUri.getPath();
            }
        }
        if (requestCode == OPEN_CAMERA_SUCCESS && resultCode == Activity.RESULT_OK) { // 从照相界面返回照片
            // 如果内存卡存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The path is not checked for an existing file; it is the fixed file handed to the
                // camera in openCameraSave.
                imag_path = Cache_Url.CAMERA_PHOTO_PATH;
            } else {
                // imag_path is still null here, since the gallery branch can't run under the
                // camera request code.
                return imag_path;
            }
        }
        return imag_path;
    }

}
