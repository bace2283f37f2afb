/*
 * Settings screen that shows the installed version code, asks the server for the latest version,
 * and offers a download of the new APK. initViews reads the local version first, so packageCode is
 * set before the asynchronous version response compares against it. That response builds the
 * update dialog; the non-Wi-Fi confirmation dialog2 is built up front. Both dialogs lead to
 * upData, which starts UpdataService either at once or after a storage-permission request. When
 * that request is needed, onRequestPermissionsResult starts the service from the updataService
 * field. Logout clears the session values in memory and in shared preferences, stops push
 * delivery, and posts a LoginEvent before closing.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;
import com.zenrivia.driver.model.VersionVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUpVersion;
import com.zenrivia.driver.service.UpdataService;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.SharedUtils;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.weight.HintDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;


    @BindView(R.id.iv_set_sound)
    ImageView ivSetSound;
    @BindView(R.id.layout_set_sound)
    LinearLayout layoutSetSound;
    @BindView(R.id.layout_set_security)
    LinearLayout layoutSetSecurity;
    @BindView(R.id.layout_set_update)
    LinearLayout layoutSetUpdate;
    @BindView(R.id.layout_set_suggest)
    LinearLayout layoutSetSuggest;
    @BindView(R.id.layout_set_contact)
    LinearLayout layoutSetContact;
    @BindView(R.id.layout_set_quit)
    LinearLayout layoutSetQuit;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.dot_red)
    ImageView dotRed;

    private String packageName;
    /**
     * Installed versionCode; getVersion compares the server's versionCode against this value to
     * decide whether to show the red dot.
     */
    private int packageCode;
    /**
     * Latest server response; both dialogs' confirm buttons download the APK from its getApkUrl().
     */
    private VersionVo versionVo;
    private HintDialog dialog;//更新的
    private HintDialog dialog2;//非连接wifi情况下的
    /**
     * Kept as a field so onRequestPermissionsResult can start the same intent, with its URL extra,
     * once storage permission is granted.
     */
    private Intent updataService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("设置");
        // Runs synchronously before the network call below, so packageCode is already filled when
        // the version response arrives.
        upAppVerSion();
        getVersion();
        // dialog2 is built once here, while dialog exists only after a version response with a
        // newer version, which is why the update row checks it for null.
        initDialog2();
    }

    /**
     * 有更新时候的提示框
     */
    private void initDialog(String content) {
        // Each call makes a new builder and dialog, replacing any earlier one; the text carries
        // the server's version number.
        HintDialog.Builder builder1 = new HintDialog.Builder(this, content);
        dialog = builder1.create();
        builder1.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                // On Wi-Fi the download starts at once; otherwise the user must confirm through
                // dialog2. The update dialog is dismissed in both cases.
                if (CommonAPI.isWifi(SettingActivity.this)) {
                    upData(versionVo.getApkUrl());
                } else {
                    dialog2.show();
                }
                dialog.dismiss();
            }

            @Override
            public void click2() {
                dialog.dismiss();
            }
        });
        builder1.setBtnText("立即更新", "下次再说");
    }

    /**
     * 非wifi情况  和回调实现
     */
    private void initDialog2() {
        HintDialog.Builder builder1 = new HintDialog.Builder(this, "您非连接WIFI，是否继续升级？");
        dialog2 = builder1.create();
        builder1.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                // The user accepted downloading without Wi-Fi, so the download goes ahead with the
                // same server URL.
                upData(versionVo.getApkUrl());
                dialog2.dismiss();
            }

            @Override
            public void click2() {
                dialog2.dismiss();
            }
        });
        builder1.setBtnText("继续", "取消");
    }

    @OnClick({R.id.iv_back, R.id.layout_set_sound, R.id.layout_set_security, R.id.layout_set_update, R.id.layout_set_suggest
            , R.id.layout_set_contact, R.id.layout_set_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.layout_set_security://账号安全
                startActivity(SecurityActivity.class);
                break;
            case R.id.layout_set_update://检测更新
                // dialog is null until getVersion's response reports a newer version, so a tap
                // before then, or with the installed version current, does nothing.
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.layout_set_suggest://意见反馈
                startActivity(SuggestActivity.class);
                break;
            case R.id.layout_set_contact://联系客服
                startActivity(ContactActivity.class);
                break;
            case R.id.layout_set_quit://退出登录
                // Blanks the token, member id and phone both in Constant and under the "utoken",
                // "mid" and "phone" preference keys, so the logged-out state survives a restart.
                Constant.UTOKEN = "";
                Constant.mid = "";
                Constant.phoneUser = "";
                SharedUtils.setShard(this, "utoken", Constant.UTOKEN);
                SharedUtils.setShard(this, "mid", Constant.mid);
                SharedUtils.setShard(this, "phone", Constant.phoneUser);
                // Stops JPush delivery for this device, then notifies EventBus subscribers through
                // a LoginEvent before leaving the screen.
                JPushInterface.stopPush(this);
                EventBus.getDefault().post(new LoginEvent(1, ""));
                finish();
                break;

        }
    }

    /**
     * 获取版本信息
     */
    private void getVersion() {
        HttpUpVersion.getInstance().updateDriVersion(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object versionInfo) {
                // A null response leaves the dialog unbuilt and the version label unchanged.
                versionVo = (VersionVo) versionInfo;
                if (versionVo != null) {
                    // The server versionCode string is parsed and compared as an int. Server "12"
                    // against installed 11 builds the update dialog, shows the red dot and keeps
                    // "当前版本：11". Server "11" replaces the label with the up-to-date message.
                    if (Integer.valueOf(versionVo.getVersionCode()) > packageCode) {//需要更新
                        initDialog("当前蚂蚁已更新到" + versionVo.getVersionCode() + "版本，马上更新吧！");
                        dotRed.setVisibility(View.VISIBLE);
                    } else {
                        tvSetVersion.setText("当前版本已是最新版本");
                    }
                }

            }
        }, SettingActivity.this, true));

    }

    //当前版本号
    public void upAppVerSion() {
        // Flags 0 asks for the basic PackageInfo of this app's own package, which carries
        // versionCode and packageName.
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        packageCode = info.versionCode;
        packageName = info.packageName;
        tvSetVersion.setText("当前版本：" + packageCode);
    }

    /**
     * 更新app
     */
    private void upData(String url) {
        // The download URL travels to UpdataService as the "url" extra.
        updataService = new Intent(SettingActivity.this, UpdataService.class);
        updataService.putExtra("url", url);
        // android 6版本动态授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int write = ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (write != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                startService(updataService);
            }
        } else {
            startService(updataService);
        }
    }

    /**
     * 申请权限后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Android delivers empty arrays when a request is interrupted, so those results and other
        // request codes are ignored. Only the first entry is checked, because exactly one
        // permission was requested.
        if (requestCode == 101 && permissions.length > 0 && grantResults.length > 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//已同意
                    // Starts the intent stored by upData. A denial shows a toast and no download.
                    if (updataService != null) {
                        startService(updataService);
                    }

                } else {
                    ToastUtils.showMessage(this, "没有权限,更新不了", Toast.LENGTH_SHORT);
                }
            }
        }
        // Passes the result on so the base class and any fragments still receive it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
