/*
 * Routes WebView file-upload requests to a chooser that offers a gallery pick plus a camera
 * capture. The two openFileChooser entry points and onShowFileChooser each keep the WebView's
 * callback in a field and call takePhoto. takePhoto builds a target file URI for the camera and
 * starts the chooser from the given activity with request code 1234.
 */
package com.evvivo.kahe.utils.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class QrWebChromeClient extends WebChromeClient {

    private final Activity activity;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    private int REQUEST_CODE=1234;
    /**
     * Where the camera app is asked to write the photo; replaced on every chooser launch, so it
     * points at the latest request's file.
     */
    private Uri imageUri;

    public QrWebChromeClient(Activity activity) {
        this.activity = activity;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Log.e("Uploader", "运行方法 openFileChooser-1");
        mUploadCallbackBelow = uploadMsg;
        takePhoto();

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        Log.e("Uploader", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
        // acceptType and capture are only logged, so every request gets the same image chooser.
        openFileChooser(uploadFile);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.e("Uploader", "运行方法 onShowFileChooser");
        mUploadCallbackAboveL = filePathCallback;
        takePhoto();
        // Returning true tells the WebView that the app has taken over the chooser for this
        // request.
        return true;
    }


    private void takePhoto() {

        String savePath = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_PICTURES + File.separator;
        // The name is the launch time to the second, so two launches within the same second share
        // one file path.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // Only a path is built here; no file or directory is created.
        File dir = new File(savePath + fileName);
        imageUri = Uri.fromFile(dir);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        String pickTitle = "Image Chooser";
        Intent chooserIntent = Intent.createChooser(pickIntent, pickTitle);
        // The camera intent is added as an extra initial choice, so the chooser lists camera apps
        // next to the gallery pickers.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{openCameraIntent});
        activity.startActivityForResult(chooserIntent, REQUEST_CODE);
    }

}
