/*
 * Holds the fixed addresses the browser uses: a global rebate switch, which is off, the site host,
 * two shop hosts, and page links. The page links are built by appending a query to WEBVIEW_URL,
 * which already ends in "?", so SETTING becomes ".../index.php?mod=user&act=info".
 */
package com.cydetro.browser;

/**
 * 网站集合
 */
public class URLs {
	/**
	 * 返利全局控制：true为开启,false为关闭
	 */
	public final static boolean IS_REBATES = false;

	/**
	 * There is no trailing slash here, because DATA_UTL adds the "/" itself. RebatesPrice then
	 * appends the item id, giving ".../backfanli.php?iid=" followed by the id.
	 */
	public final static String HOME_PAGE_URL = "http://www.rebate-portal.example";

	/**
	 * These are host names alone, with no scheme or path, unlike HOME_PAGE_URL.
	 */
	public static final String MY_HOST = "www.rebate-portal.example";
	public static final String TB_HOST = "h5.m.taobao.com";
	public static final String TM_HOST = "detail.m.tmall.com";
	/**
	 * 公共部分
	 */
	public static final String WEBVIEW_URL = "http://www.rebate-portal.example/index.php?";

	/**
	 * 商平户自带地址
	 */
	public static String URL = "http://www.rebate-portal.example/index.php?mod=tao&act=view&iid=";
	/**
	 * Unlike most constants here, URL and these three ids are not final, so other code can
	 * reassign them at runtime.
	 */
	public static String mmID = "YOUR_MM_ID";
	public static String mmAloneID = "YOUR_MM_ALONE_ID";
	public static String mmCouponID = "YOUR_MM_COUPON_ID";


	/**
	 * 我的奖励
	 */
	/* 商铺公告 **/
	public static final String SHOP_ANNOUNCEMENT = WEBVIEW_URL
			+ "mod=user&act=news";
	/* 会员中心 **/
	public static final String SETTING = WEBVIEW_URL + "mod=user&act=info";
	/** 收入明细 **/
	public static final String REVENUE_DETAILS = WEBVIEW_URL
			+ "mod=user&act=mingxi";
	/** 提现明细 **/
	public static final String WITHDRAWALS = WEBVIEW_URL
			+ "mod=user&act=tixian";
	/** 聚划算提现 **/
	public static final String TAOBAO = WEBVIEW_URL
			+ "mod=about&act=tradelist";

	/** 订单管理 **/
	public static final String ORDER_MANAGEMENT = WEBVIEW_URL
			+ "mod=user&act=tradelist&do=taobao";

	/** 订单认领处 **/
	public static final String ORDER_UNCLAIMED = WEBVIEW_URL
			+ "mod=user&act=tradelist&action=find";
	
	/** 订单直播**/
	public static final String ZHIBO_ACT = WEBVIEW_URL
			+ "mod=zhibo&act=zb";


	/** 签到有奖 **/
	public static final String ATTENDANCE_PRIZES = WEBVIEW_URL
			+ "mod=user&act=index";
	/** 邀请有奖 **/
	public static final String INVITE_PRIZES = WEBVIEW_URL
			+ "mod=user&act=shoutu";

	/** 常见问题 **/
	public static final String HELP_EXPLAIN = WEBVIEW_URL
			+ "mod=about&act=help";

	/** 我们 **/
	public static final String ABOUT_US = WEBVIEW_URL + "mod=about&act=index";

	/** 客服 **/
	public static final String QQ_SERVICE_URL = WEBVIEW_URL
			+ "mod=about&act=qq";
	/** 注销 **/
	public static final String LOGOUT = WEBVIEW_URL + "mod=user&act=exit";

	/** 返利数据，后接商品iid */
	public static final String DATA_UTL = HOME_PAGE_URL + "/backfanli.php?iid=";

	/** 消息**/
	public static final String MESSAGE = WEBVIEW_URL +"mod=user&act=msg";

	/** 邀请**/
	public static final String RECOMMENDATIONS = WEBVIEW_URL +"mod=user&act=msg&do=send";

	/** 更新**/
	public static final String UPDATA_URL = WEBVIEW_URL +"mod=api&act=app";
}
