/*
 * Opens one local image file, decoded at a reduced size, in a zoomable view; a tap on the image or
 * the background closes the screen.
 */
package com.zenrivia.driver.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.view.ZoomImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Shows the image file named by the "path" extra, zoomable; a tap closes the screen.
 */
public class ImageShowActivity extends BaseActivity {

    @BindView(R.id.iv_show)
    ZoomImageView ivShow;
    @BindView(R.id.layout_main)
    AutoRelativeLayout layoutMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra("path");
        // Decoded at about screen width, so a full camera photo does not take the whole heap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight; it allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        int width = getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved width still reaches the screen width, so a file
        // wider than the screen never decodes narrower than it. Example: outWidth 4000 on a
        // 1080-pixel screen gives 2000 ≥ 1080, so the size becomes 2; then 1000 < 1080 stops the
        // loop, and the image decodes 2000 pixels wide. A file that cannot be read leaves outWidth
        // at -1, so the size stays 1.
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels with the chosen sample size.
        options.inJustDecodeBounds = false;
        ivShow.setImageBitmap(BitmapFactory.decodeFile(path, options));

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        layoutMain.setOnClickListener(close);
        // The image gets the listener too, since it may consume taps before the layout sees them.
        ivShow.setOnClickListener(close);
    }
}
