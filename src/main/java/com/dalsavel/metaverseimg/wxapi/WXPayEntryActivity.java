/*
 * Receives WeChat payment callbacks. onCreate and onNewIntent pass the incoming intent to the
 * WeChat API object, which calls onReq or onResp on this activity. onReq only logs. A response of
 * type 5 is posted on the default EventBus, and the activity then finishes.
 */
package com.dalsavel.metaverseimg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalsavel.metaverseimg.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Created in onCreate, so onNewIntent relies on onCreate having run first.
	 */
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this one and not the launch
		// intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	    Log.e("TAG","baseReq.getType() : "+baseReq.getType());
	    Log.e("TAG","baseReq.openId : "+baseReq.openId);
	    Log.e("TAG","baseReq.transaction : "+baseReq.transaction);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		PayResp response = (PayResp)baseResp;
		// 5: 微信支付回调类型
    	if(baseResp.getType() == 5){
			// Subscribers receive the response as the BaseResp object itself. The activity closes
			// only for this type and stays open for any other.
			EventBus.getDefault().post(baseResp);
            finish();
    	}
	}
}
