/*
 * Runs driver registration as a three-page wizard, starting from the mobile and password passed in
 * by earlier screens. Each page's data arrives as a RegisterEvent; the handler copies that page's
 * fields into the single registerVo and moves the pager to the next page. The third event triggers
 * register, which uploads all collected fields and four image files as multipart parts. The page
 * indicators follow the pager through changeTab, and the back button steps back one page. Picture
 * results from ChoosePicActivity are posted on EventBus as PhoEvents.
 */
package com.zenrivia.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.adapter.RegisterAdapter;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;
import com.zenrivia.driver.evenbus.PhoEvent;
import com.zenrivia.driver.evenbus.RegisterEvent;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils2;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.weight.MyViewPager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_binding_one)
    ImageView ivBindingOne;
    @BindView(R.id.iv_binding_two)
    ImageView ivBindingTwo;
    @BindView(R.id.iv_binding_three)
    ImageView ivBindingThree;
    @BindView(R.id.tv_register_tab_one)
    TextView tvRegisterTabOne;
    @BindView(R.id.tv_register_tab_two)
    TextView tvRegisterTabTwo;
    @BindView(R.id.tv_register_tab_three)
    TextView tvRegisterTabThree;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * Holds the whole registration across pages. Each RegisterEvent type fills only its own group
     * of fields, so register relies on types 0, 1 and 2 all having arrived into this one instance.
     */
    private RegisterVo registerVo = new RegisterVo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_info);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 获取前几个activity传来的数据并放入 vo
     */
    @Override
    protected void initViews() {
        tvTitleName.setText("注册");

        Intent intent = getIntent();
        // Mobile and password are set only from these extras, and the page events never overwrite
        // them, so these values are the ones register later sends.
        registerVo.setDuserMobile(intent.getStringExtra("phone"));
        registerVo.setDuserPassword(intent.getStringExtra("pwd"));

        viewpager.setAdapter(new RegisterAdapter(getSupportFragmentManager()));
        // Keeps the indicators in step whenever the selected page changes, whether by swipe or by
        // setCurrentItem.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener does not fire for the page shown first, so page 0 is highlighted
        // explicitly.
        changeTab(0);

    }

    /**
     * Selects exactly one step's icon and label and clears the other two. For example, num 1
     * selects ivBindingTwo and tvRegisterTabTwo. A num outside 0 to 2 changes nothing and leaves
     * the previous highlight.
     */
    private void changeTab(int num) {
        switch (num) {
            case 0:
                ivBindingOne.setSelected(true);
                ivBindingTwo.setSelected(false);
                ivBindingThree.setSelected(false);
                tvRegisterTabOne.setSelected(true);
                tvRegisterTabTwo.setSelected(false);
                tvRegisterTabThree.setSelected(false);
                break;
            case 1:
                ivBindingOne.setSelected(false);
                ivBindingTwo.setSelected(true);
                ivBindingThree.setSelected(false);
                tvRegisterTabOne.setSelected(false);
                tvRegisterTabTwo.setSelected(true);
                tvRegisterTabThree.setSelected(false);
                break;
            case 2:
                ivBindingOne.setSelected(false);
                ivBindingTwo.setSelected(false);
                ivBindingThree.setSelected(true);
                tvRegisterTabOne.setSelected(false);
                tvRegisterTabTwo.setSelected(false);
                tvRegisterTabThree.setSelected(true);
                break;

        }
    }

    /**
     * 请求
     */
    private void register(RegisterVo vo) {

        // Each text field becomes an application/octet-stream part in a fixed order. registDuser
        // receives the parts by position, so reordering these lines or the arguments below changes
        // which parameter each value fills.
        RequestBody requ1 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserName());
        RequestBody requ2 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserMobile());
        RequestBody requ3 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserPassword());
        RequestBody requ4 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserIdCard());
        RequestBody requ5 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getRecommend());
        RequestBody requ6 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserLinkMan());
        RequestBody requ7 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserLinkMobile());
        RequestBody requ8 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDusercarColor());
        RequestBody requ9 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDusercarNo());
        RequestBody requ10 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDusercarType());
        RequestBody requ11 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserCarCapa());
        RequestBody requ12 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserCarLength());
        RequestBody requ13 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserCarWidth());
        RequestBody requ14 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserCarHeight());
        RequestBody requ15 = RequestBody.create(MediaType.parse("application/octet-stream"), vo.getDuserCarAddress());
        // The last four parts are file bodies built from the stored paths, so the image contents
        // are uploaded, not the path strings.
        RequestBody requ16 = RequestBody.create(MediaType.parse("application/octet-stream"), new File(vo.getDuserIdCardFront()));
        RequestBody requ17 = RequestBody.create(MediaType.parse("application/octet-stream"), new File(vo.getDuserDriverCard()));
        RequestBody requ18 = RequestBody.create(MediaType.parse("application/octet-stream"), new File(vo.getDuserDriverLicense()));
        RequestBody requ19 = RequestBody.create(MediaType.parse("application/octet-stream"), new File(vo.getDuserCarNoPhoto()));

        HttpUtils2.getInstance().registDuser(requ1, requ2, requ3, requ4, requ5, requ6, requ7, requ8, requ9, requ10,
                requ11, requ12, requ13, requ14, requ15, requ16, requ17, requ18, requ19, new BaseObserver<>(new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        // On code 1, a LoginEvent with type 0 and the registered mobile is posted
                        // before this screen closes, so its receivers get the number. Any other
                        // code keeps the wizard open on its last page, with the data still in
                        // registerVo.
                        if (baseResponse.getCode() == 1) {
                            EventBus.getDefault().post(new LoginEvent(0, vo.getDuserMobile()));
                            finish();
                            ToastUtils.showMessage(BindingInfoActivity.this, "注册成功", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showMessage(BindingInfoActivity.this, "注册失败", Toast.LENGTH_SHORT);
                        }
                    }
                }, this,true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose resultCode equals ChoosePicActivity.FINISH_REQUEST_CODE and that
        // carry data are handled; the picked paths are read from the "paths" extra.
        if (resultCode == ChoosePicActivity.FINISH_REQUEST_CODE) {
            if (data != null) {
                /**
                 * 此处code定死
                 */
                int typeNum = -1;
                // Request codes 451 to 454 map to picture types 0 to 3; for example, 453 gives 2.
                // Any other code still posts a PhoEvent, with type -1.
                if (requestCode == 451) {
                    typeNum = 0;
                } else if (requestCode == 452) {
                    typeNum = 1;
                } else if (requestCode == 453) {
                    typeNum = 2;
                } else if (requestCode == 454) {
                    typeNum = 3;
                }
                EventBus.getDefault().post(new PhoEvent(typeNum, data.getStringExtra("paths")));
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int num;
        switch (view.getId()) {
            case R.id.iv_back:
                // Back moves one page back without animation; only on the first page does it close
                // the activity.
                num = viewpager.getCurrentItem();
                switch (num) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        viewpager.setCurrentItem(0, false);
                        break;
                    case 2:
                        viewpager.setCurrentItem(1, false);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the highlight for the current page on every resume, so the indicators match
        // the pager whenever the screen returns to the front, for example after the picture picker
        // closes.
        changeTab(viewpager.getCurrentItem());
        
    }

    /**
     * 获取到不同类型接返回的数据并放入对应的模型中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegisterEvent event) {
        // The event's RegisterVo carries one page's values. Only the fields for event.getType()
        // are copied, and every other field already in registerVo is kept. Types 0 and 1 move the
        // pager to pages 1 and 2, type 2 stores the photos and submits, and any other type is
        // ignored.
        RegisterVo registerVo1 = event.getMag();
        switch (event.getType()) {
            case 0:
                registerVo.setDuserName(registerVo1.getDuserName());
                registerVo.setDuserIdCard(registerVo1.getDuserIdCard());
                registerVo.setDuserLinkMan(registerVo1.getDuserLinkMan());
                registerVo.setRecommend(registerVo1.getRecommend());
                registerVo.setDuserLinkMobile(registerVo1.getDuserLinkMobile());

                viewpager.setCurrentItem(1, false);
                break;
            case 1:
                registerVo.setDusercarType(registerVo1.getDusercarType());
                registerVo.setDuserCarCapa(registerVo1.getDuserCarCapa());
                registerVo.setDuserCarLength(registerVo1.getDuserCarLength());
                registerVo.setDuserCarWidth(registerVo1.getDuserCarWidth());
                registerVo.setDuserCarHeight(registerVo1.getDuserCarHeight());
                registerVo.setDusercarColor(registerVo1.getDusercarColor());
                registerVo.setDusercarNo(registerVo1.getDusercarNo());
                registerVo.setDuserCarAddress(registerVo1.getDuserCarAddress());

                viewpager.setCurrentItem(2, false);

                break;
            case 2:
                registerVo.setDuserIdCardFront(registerVo1.getDuserIdCardFront());
                registerVo.setDuserDriverCard(registerVo1.getDuserDriverCard());
                registerVo.setDuserDriverLicense(registerVo1.getDuserDriverLicense());
                registerVo.setDuserCarNoPhoto(registerVo1.getDuserCarNoPhoto());

                // Submission happens only here, right after the photo paths are stored, so the
                // first two groups must already have been filled by earlier events.
                register(registerVo);
                break;

        }
    }

}
