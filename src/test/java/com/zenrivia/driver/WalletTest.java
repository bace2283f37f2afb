/*
 * Robolectric tests of the wallet screens against the test backend: PriceActivity's balance leads
 * to WalletActivity, whose account row opens BindAlipayActivity to bind and later change the
 * payout account; the form's checks and a failed save are tested apart. fill() types both fields
 * and taps the bind button, the step each form case ends with.
 */
package com.zenrivia.driver;

import static com.zenrivia.driver.activity.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenrivia.driver.activity.BindAlipayActivity;
import com.zenrivia.driver.activity.PriceActivity;
import com.zenrivia.driver.activity.WalletActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wallet: balance, cash, binding and changing the payout account; the bind form's checks. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static void fill(BindAlipayActivity a, String account, String name) {
        ((EditText) a.findViewById(R.id.et_bind_payname)).setText(account);
        ((EditText) a.findViewById(R.id.et_bind_realname)).setText(name);
        Ui.click(a.findViewById(R.id.btn_bind_alipay));
    }

    @Test
    public void balanceLeadsToTheWalletWhereTheAccountIsBoundAndThenChanged() {
        String mid = HistoryTest.login("cashMoney", "12.5");
        PriceActivity price = Robolectric.setupActivity(PriceActivity.class);
        // The balance 12.5 is shown with two decimals.
        Ui.await(() -> text(price, R.id.tv_price).equals("12.50"));
        WalletActivity wallet = open(WalletActivity.class, tapStarts(price.findViewById(R.id.btn_price))).get();
        Ui.await(() -> text(wallet, R.id.tv_canuse_money).equals("12.50元"));
        // Without a bound account the wallet shows 无 and offers to bind.
        Ui.await(() -> text(wallet, R.id.tv_pay_user).equals("无"));
        assertEquals("请绑定", text(wallet, R.id.tv_pay_change));
        BindAlipayActivity bind = open(BindAlipayActivity.class, tapStarts(wallet.findViewById(R.id.layout_wallet_info))).get();
        assertEquals("绑定账户", text(bind, R.id.tv_title_name));
        fill(bind, "a@pay.example", "陈师傅");
        Ui.await(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // A successful bind starts a fresh WalletActivity, opened here from that intent.
        WalletActivity again = open(WalletActivity.class, shadowOf(bind).getNextStartedActivity()).get();
        Ui.await(() -> text(again, R.id.tv_pay_change).equals("更改"));
        assertEquals("a@pay.example", text(again, R.id.tv_pay_user));
        BindAlipayActivity change = open(BindAlipayActivity.class, tapStarts(again.findViewById(R.id.layout_wallet_info))).get();
        assertEquals("修改账户", text(change, R.id.tv_title_name));
        // When changing, the form is prefilled with the bound name.
        assertEquals("陈师傅", text(change, R.id.et_bind_realname));
        fill(change, "b@pay.example", "陈师傅");
        Ui.await(change::isFinishing);
        assertEquals("修改成功", toast());
        // The backend now holds the changed account, not the first one.
        assertTrue(Backend.admin("driverfront/alipayController/selectAlipay.do", "duserId", mid).contains("b@pay.example"));
    }

    @Test
    public void bindFormNeedsAccountThenNameAndAFailedChangeKeepsTheFormOpen() {
        HistoryTest.login();
        // Opened directly with type 1; this form's failed save toasts 修改失败.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAlipayActivity.class).putExtra("type", 1);
        BindAlipayActivity a = Robolectric.buildActivity(BindAlipayActivity.class, intent).setup().get();
        // The account is checked before the name.
        fill(a, "", "");
        assertEquals("支付宝账户不能为空", toast());
        fill(a, "c@pay.example", "");
        assertEquals("姓名不能为空", toast());
        // mid 0 makes the save fail on the server, and the form stays open.
        Constant.mid = "0";
        fill(a, "c@pay.example", "陈师傅");
        awaitToast("修改失败");
        assertFalse(a.isFinishing());
    }
}
