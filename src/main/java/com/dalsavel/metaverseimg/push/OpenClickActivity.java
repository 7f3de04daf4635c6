/*
 * Shows the custom extras of a tapped notification in a bare TextView. It reads a JSON payload
 * from the intent data or, failing that, from the JMessageExtra extra, and displays its n_extras
 * field.
 */
package com.dalsavel.metaverseimg.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击通知时触发的Activity
 */
public class OpenClickActivity extends Activity{

	private TextView mTextView;
	private static final String TAG = "OpenClickActivity";
	private static final String KEY_EXTRAS = "n_extras";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTextView = new TextView(this);
		setContentView(mTextView);

		handleOpenClick();

	}

	/**
	 * 处理点击事件
	 */
	private void handleOpenClick() {
		MetaLogs.debug(TAG, "用户点击打开了通知");

		String customJson = null;
		if (getIntent().getData() != null) {
			customJson = getIntent().getData().toString();
		}

		// Intent data takes precedence; the extras are checked only when the data is absent or
		// empty.
		if (TextUtils.isEmpty(customJson) && getIntent().getExtras() != null) {
		    customJson = getIntent().getExtras().getString("JMessageExtra");
		}

		MetaLogs.debug(TAG, "msg content is " + customJson);
		if (TextUtils.isEmpty(customJson)) {
			return;
		}

		// 通知中的自定义参数取自 n_extras 字段
		JSONObject extrasJson;
		try {
			extrasJson = new JSONObject(customJson);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		// optString returns an empty string when n_extras is missing, so the text then shows
		// extras: with nothing after it.
		String extras = String.valueOf(extrasJson.optString(KEY_EXTRAS));
		mTextView.setText("extras:" + extras + "\n");
	}

}
