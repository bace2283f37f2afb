/*
 * Shows the driver's own profile (avatar, name and rating) and routes taps to the edit screen or
 * the work info screen. The profile is fetched from the server on every onResume rather than once.
 * This keeps it current after the user returns from editing. The only shared state is the bound
 * views, which the network callback fills when the response code is 1.
 */
package com.zenrivia.driver.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.UserMainVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineActivity extends BaseActivity {

    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.user_image)
    SimpleDraweeView userImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_distributionnum)
    RatingBar rbDistributionnum;
    @BindView(R.id.layout_mine_user_card)
    LinearLayout layoutMineUserCard;
    @BindView(R.id.layout_mine_bunis_card)
    LinearLayout layoutMineBunisCard;
    @BindView(R.id.layout_edit_info)
    RelativeLayout layoutEditInfo;
    @BindView(R.id.iv_mine_user_card)
    SimpleDraweeView ivMineUserCard;
    @BindView(R.id.iv_auth_user_card)
    SimpleDraweeView ivAuthUserCard;
    @BindView(R.id.tv_editor)
    TextView tvEditor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be set up before setContentView. Inflating the SimpleDraweeView widgets in
        // the layout needs it initialized.
        Fresco.initialize(this);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on each resume, so changes made in EditorActivity appear when the user comes
        // back.
        initUserInfo();
    }

    private void initUserInfo() {
        HttpUtils.getInstance().getVote(Constant.mid, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserMainVo userVo = (UserMainVo) o;
                // Only code 1 updates the views. Any other code leaves the previous avatar, name
                // and rating in place.
                if (userVo.getCode() == 1) {
                    userImage.setImageURI(Uri.parse(userVo.getDuserImg()));
                    tvName.setText(userVo.getDuserName());
                    // The vote value is turned into the star rating by CommonAPI.tofloat.
                    rbDistributionnum.setRating(CommonAPI.tofloat(userVo.getVote()));
                }
            }
        }, this, true));
    }

    @OnClick({R.id.layout_edit_info, R.id.iv_back, R.id.tv_editor, R.id.layout_mine_bunis_card, R.id.layout_mine_user_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The edit row and the edit text both open the same EditorActivity.
            case R.id.layout_edit_info:
                startActivity(EditorActivity.class);
                break;
            case R.id.tv_editor:
                startActivity(EditorActivity.class);
                break;
            case R.id.layout_mine_bunis_card:
                startActivity(WorkInfoActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
