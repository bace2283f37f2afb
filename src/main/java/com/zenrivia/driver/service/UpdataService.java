package com.zenrivia.driver.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the APK at the "url" extra into the app's files, opens it with the package installer
 * and stops (an IntentService stops itself when the work is done).
 */
public class UpdataService extends IntentService {
    private static final String TAG = "UpdataService";

    public UpdataService() {
        super("UpdataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // The installer of Android 7 and up reads a content uri of the private files; older ones
        // read only a file: uri of a place they can read.
        boolean nougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        File apk = new File(nougat ? getFilesDir() : getExternalFilesDir(null), "update.apk");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                Log.d(TAG, "下载失败: " + response.code());
                response.close();
                return;
            }
            BufferedSink sink = Okio.buffer(Okio.sink(apk));
            sink.writeAll(response.body().source());
            sink.close();
            response.close();
        } catch (IOException | IllegalArgumentException e) {
            Log.d(TAG, "下载失败: " + e);
            return;
        }
        Uri uri = nougat ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
