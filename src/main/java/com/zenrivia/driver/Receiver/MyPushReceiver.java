/*
 * Handles push broadcasts by their action string. A registration broadcast stores the delivered
 * registration id in the shared Constant.registraion field, where other code can read it. Custom
 * messages, received notifications and unknown actions are only logged.
 */
package com.zenrivia.driver.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrivia.driver.base.Constant;

public class MyPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyPushReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle=intent.getExtras();
        // The constant comes first in each comparison, so a null action falls through to the final
        // branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())){
            String regid=bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Constant.registraion=regid;
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regid);
        }else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
            Log.d(TAG,"收到了自定义消息。消息内容是："+bundle.getString("cn.jpush.android.MESSAGE"));
        }else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
            Log.d(TAG,"收到了通知");
        }else if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
        }else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
