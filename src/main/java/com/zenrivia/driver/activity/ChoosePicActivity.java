/*
 * Lets the driver take a photo or pick one from the gallery. initViews shows a three-choice dialog
 * straight away. The camera choice first asks for the camera permission if it is missing;
 * takePhoto then has the camera write directly into a new private file through a FileProvider URI.
 * The gallery choice copies the picked image into a new private file in onActivityResult. Both
 * paths end in onActivityResult, which sets the path as the result only when the file is non-empty
 * and then always finishes. Cancel, refusal or failure finishes with no result data.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.weight.PhoDialog;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * Offers camera, album or cancel in a PhoDialog; the picture is kept as a new local file and its
 * path returned under "paths" with result code FINISH_REQUEST_CODE.
 */
public class ChoosePicActivity extends BaseActivity {

    /**
     * This is a result code, not a request code. Callers see 1001, not RESULT_OK, as resultCode
     * when a picture came back.
     */
    public static final int FINISH_REQUEST_CODE = 1001;
    /**
     * Used both for the camera permission request and for the camera intent.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * Built in initViews. Each click handler dismisses it before acting.
     */
    private PhoDialog dialog;
    /**
     * The picture being produced. takePhoto sets it before the camera starts, the gallery copy
     * sets it too, and a failed copy sets it back to null.
     */
    private File picFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so the dialog is all this screen shows.
        initView();
    }

    @Override
    protected void initViews() {
        PhoDialog.Builder builder = new PhoDialog.Builder(this);
        builder.setMyListener(new PhoDialog.ClickListener() {
            @Override
            public void click1() {
                dialog.dismiss();
                // The permission is checked on every tap. When it is missing, the flow continues
                // in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(ChoosePicActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChoosePicActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    takePhoto();
                }
            }

            @Override
            public void click2() {
                dialog.dismiss();
                // A gallery pick comes back with the chosen item's URI in data.getData().
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }

            @Override
            public void click3() {
                dialog.dismiss();
                finish();
            }
        });
        dialog = builder.create();
        // Back key or a tap outside closes the screen too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * A new name each time, so an image view keeps no stale copy of an earlier picture.
     */
    private File newPicFile() {
        // Files go in a "pics" folder under the app's private files dir; mkdirs does nothing when
        // the folder already exists. The name carries the current milliseconds, as in
        // pic_<millis>.jpg.
        File dir = new File(getFilesDir(), "pics");
        dir.mkdirs();
        return new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
    }

    private void takePhoto() {
        picFile = newPicFile();
        // The authority is packageName + ".fileprovider" and must match a declared FileProvider.
        // getUriForFile throws IllegalArgumentException for a file outside that provider's paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission is requested here, so the first result decides. An empty
        // array, as after an interrupted request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtils.showMessage(this, "没有相机权限", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or gallery result ends the screen with no data.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // Only gallery results are copied, because a camera result has already been written into
        // picFile.
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            picFile = newPicFile();
            try {
                // Streams the chosen image's bytes into the new file with Okio. When the URI
                // cannot be opened, openInputStream throws FileNotFoundException, which is an
                // IOException.
                BufferedSink sink = Okio.buffer(Okio.sink(picFile));
                sink.writeAll(Okio.source(getContentResolver().openInputStream(data.getData())));
                sink.close();
            } catch (IOException e) {
                // A null file makes the check below skip the result.
                picFile = null;
            }
        }
        // An empty file gives no result, for example when the camera reports OK but wrote nothing.
        if (picFile != null && picFile.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("paths", picFile.getPath());
            // The caller reads the path from the "paths" extra.
            setResult(FINISH_REQUEST_CODE, intent);
        }
        finish();
    }
}
