/*
 * Callbacks for each stage of an update check and APK download, with progress passed to
 * onDownloading.
 */
package com.cydetro.browser.data;

public interface OnUpdateListener {

	/**
	 * 开始检测更新操作
	 */
	void onStartCheck();

	/**
	 * 完成检测更新操作
	 */
	void onFinishCheck(UpdataInfo info);

	/**
	 * 开始下载更新APK
	 */
	void onStartDownload();

	/**
	 * 下载完更新APK
	 */
	void onFinshDownload();

	/**
	 * 下载中
	 */
	void onDownloading(int rate);

}
