/*
 * Hosts a two-page login pager whose tabs are two text views. Tapping a tab switches the page
 * without animation, and swiping a page recolours the tabs through the page-change listener; the
 * register link opens RegisterActivity. Leaving with the back key takes two presses within two
 * seconds, tracked by the static FINISH flag that a Timer resets.
 */
package com.zenrivia.driver.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.adapter.LoginAdapter;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.viewpager)
	ViewPager viewpager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initView();
	}
	@BindView(R.id.tv_loginpwd)
	TextView tvLoginpwd;
	@BindView(R.id.tv_logincode)
	TextView tvLogincode;
	@BindView(R.id.tv_regist)
	TextView tvRegist;


	@Override
	protected void initViews() {
		// Page 0 belongs to tvLoginpwd and page 1 to tvLogincode, as onViewClicked shows.
		viewpager.setAdapter(new LoginAdapter(getSupportFragmentManager()));
		tvRegist.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		viewpager.setCurrentItem(0);
		// The listener is added after setCurrentItem(0), so that initial selection does not
		// recolour the tabs.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Both tabs are reset first so that only the selected one keeps the highlight; a
				// position other than 0 or 1 leaves both in the normal colour.
				tvLoginpwd.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.login_normal));
				tvLogincode.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.login_normal));
				switch (position){
					case 0:
						tvLoginpwd.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.login_selceted));
						break;
					case 1:
						tvLogincode.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.login_selceted));
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The first back press only shows a toast, arms FINISH and returns true to consume the
		// event; a second press within 2000 ms goes to the default handling. For example, presses
		// at 0 s and 1.5 s exit, but presses at 0 s and 2.5 s only show the toast again.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!FINISH) {
				ToastUtils.showMessage(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT);
				FINISH = true;
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer's background thread, not the UI thread, and ends it.
						FINISH = false;
						timer.cancel();
					}
				};
				timer.schedule(task, 2000);
			} else {
				return super.dispatchKeyEvent(event);
			}
		}else{
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/**
	 * Static, so every LoginActivity instance shares the same double-press window.
	 */
	private static volatile boolean FINISH = false;
	@OnClick({R.id.tv_loginpwd, R.id.tv_logincode, R.id.tv_regist})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_loginpwd:
				viewpager.setCurrentItem(0, false);
				break;
			case R.id.tv_logincode:
				viewpager.setCurrentItem(1,false);
				break;
			case R.id.tv_regist:
				startActivityForResult(RegisterActivity.class, null, 100);
				break;
		}
	}
}
