/*
 * Turns server strings into data objects with Gson. Update info and the QQ service payload are
 * URL-decoded first. The back data string is logged and then parsed as is.
 */
package com.cydetro.browser.data;

import android.util.Log;

import com.google.gson.Gson;

import java.net.URLDecoder;

public class JSONHandler {

	private static final String TAG = "JsonHandler";

	public static UpdataInfo toUpdateInfo(String data) {
		String byteData = URLDecoder.decode(data);
		Gson gson = new Gson();
		UpdataInfo updataInfo = gson.fromJson(byteData, UpdataInfo.class);
		updataInfo.getApkUrl();
		updataInfo.getAppName();
		updataInfo.getVersionCode();
		updataInfo.getVersionName();
		updataInfo.getChangeLog();
		updataInfo.getChangeLog();
		return updataInfo;
	}

	public static BackData toBackDate(String data) {
		Log.e(TAG, data);
		Gson gson = new Gson();
		BackData backData = gson.fromJson(data, BackData.class);
		backData.getStatus();
		backData.getFanli();
		backData.getMsg();
		return backData;
	}

	public static QQService toQqService(String data) {
		// Empty input returns null before any decoding, and a null parse result also gives null,
		// so callers must check the result before use.
		if (!data.equals("")){
			String byteData = URLDecoder.decode(data);
			Gson gson = new Gson();
			QQService qqData = gson.fromJson(byteData, QQService.class);
			if (qqData != null){
				qqData.getId();
				qqData.getCode();

				return qqData;
			}else
				return null;
		}else {
			return null;
		}
	}

}
