/*
 * Shows a contact screen whose phone row places a call to a fixed number. On API 23 and above a
 * tap first checks the CALL_PHONE permission and asks for it if it is missing; once granted, the
 * permission callback places the call. Older versions call straight away. The back arrow closes
 * the screen.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.layout_contact_phone)
    LinearLayout layoutContactPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("联系我们");
    }

    @OnClick({R.id.layout_contact_phone, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_contact_phone:
                // From API 23 this permission is granted at run time; older versions grant it at
                // install time, so they call without a check.
                if (Build.VERSION.SDK_INT >= 23) {
                    //先判断有没有权限
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 must match the one tested in
                        // onRequestPermissionsResult, or a granted permission never leads to a
                        // call.
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},100);
                    }else {
                        callPhone();
                    }
                }else {
                    callPhone();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void callPhone() {
        // ACTION_CALL starts the call without showing the dialer first, which is why it needs
        // CALL_PHONE.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13000000000"));
        // Checked again because callPhone is public and reached from three paths. Without the
        // permission it returns quietly instead of letting startActivity throw a
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentPhone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // A cancelled request can return an empty grantResults array, hence the length check;
            // only the single permission that was requested is examined.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                callPhone();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
