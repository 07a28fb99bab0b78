/*
 * Activity that receives WeChat SDK callbacks delivered by intent and turns login results into
 * EventBus events. onCreate, and onNewIntent when the activity is reused, pass the intent to the
 * SDK, which calls back onReq or onResp on this instance. A successful auth posts a WXLoginEvent
 * carrying the code; a failure posts one carrying the error code. Both paths then finish the
 * activity.
 */
package com.braberio.watermelon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.WXLoginEvent;

import callbacks.ResponseCallback;

import logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import handlers.ResponseHandler;
import handlers.WXResponseHandler;

import app.navigation.ConfigHolder;

/**
 * Receives SDK callbacks delivered by intent and posts login results through EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler , ResponseCallback {
    public static final String APP_ID = ConfigHolder.WECHAT_APP_ID;//微信

    private IWXAPI api;

    private ResponseHandler responseHandler;

    private void initHandler() {
        if (responseHandler == null) {
            responseHandler = new WXResponseHandler(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // handleIntent dispatches to onReq or onResp through this activity, so the handler and api
        // must be set up first.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is released and cleared here. initHandler only makes a new one while the
        // field is null.
        if (null != responseHandler) responseHandler.onDestroy();
        responseHandler = null;
    }

    /**
     * A reused activity receives later SDK intents here. The null check skips them if onCreate has
     * not set up the api.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != api) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        AppLogger.log("WXEntryActivity onReq: "+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WX", "WX:微信登录onResp：" + baseResp);
        // Only auth responses are handled. Any other type is logged and leaves the activity open.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: // 判断是从哪个界面发过来的
                // Each branch posts its event before finish(), so subscribers get the result
                // whether the login succeeded or failed.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {   //判断是否授权登陆成功
                    String code = ((SendAuth.Resp) baseResp).code; //即为所需的code
                    WXLoginEvent event = new WXLoginEvent(code);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    WXLoginEvent event = new WXLoginEvent(baseResp.errCode);
                    EventBus.getDefault().post(event);
                    finish();
                }
                break;
        }
    }
}
