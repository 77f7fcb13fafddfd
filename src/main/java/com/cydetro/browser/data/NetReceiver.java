/*
 * Broadcast receiver that reports connectivity changes to one registered listener. Register it
 * with the filter from obtainFilter. On each broadcast, onReceive reads the active, Wi-Fi and
 * mobile network info and maps them to a NetState. When no listener is set, the broadcast is
 * ignored.
 */
package com.cydetro.browser.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetReceiver extends BroadcastReceiver {
	public enum NetState {
		MOBILE, WIFI, NO_Net;
	}

	public interface OnNetStateChange {
		void onNetStateChange(NetState state);
	}

	private OnNetStateChange onNetStateChange;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo info = conManager.getActiveNetworkInfo();
		if (onNetStateChange != null) {
			// Checks run in order: no active network gives NO_Net, then connected Wi-Fi wins over
			// connected mobile. An active network that is neither gives no callback at all.
			if (info == null) {
				onNetStateChange.onNetStateChange(NetState.NO_Net);
			} else if (wifiInfo.isConnected()) {
				onNetStateChange.onNetStateChange(NetState.WIFI);
			} else if (mobInfo.isConnected()) {
				onNetStateChange.onNetStateChange(NetState.MOBILE);
			}

		}
	}

	public OnNetStateChange getOnNetStateChange() {
		return onNetStateChange;
	}

	/**
	 * Replaces any earlier listener; passing null silences the receiver.
	 */
	public void setOnNetStateChange(OnNetStateChange onNetStateChange) {
		this.onNetStateChange = onNetStateChange;
	}

	/**
	 * 获取网络状态变化过滤器
	 */
	public static IntentFilter obtainFilter() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		return mFilter;

	}

}
