/*
 * Looks up rebate data for a page: popup pulls an id from the URL, a worker thread downloads the
 * data for that id, and posts the text as message 1 to the handler, which runs on the thread that
 * built this object.
 */
package com.cydetro.browser;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydetro.browser.data.HttpRequest;
import com.cydetro.browser.data.ResolveUrl;

import java.text.NumberFormat;

public class RebatesPrice {
	private String cur_url = "http://www.price-portal.example/";
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

			}

		}
	};
	
	/**  
	 * 获取百分比  
	 */  
	public  String getPercent(float x, float total) {  
	    String result = "";// 接受百分比的值  
	    // Float division, so 1 of 4 gives 0.25, which the percent format renders as "25%".
	    double tempresult = x / total;  
	    NumberFormat nf = NumberFormat.getPercentInstance();  
	    nf.setMinimumFractionDigits(0);  
	    result = nf.format(tempresult);  
	    return result;  
	}  


	public void popup(String url, int height) {

		String id = ResolveUrl.GetID(url);
		Log.e("id",String.valueOf(id));
		if (id == null) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				String data;
				try {
					// This also overwrites the shared cur_url field from the worker thread.
					cur_url =URLs.DATA_UTL + id;
					data = new String(HttpRequest.get(cur_url));
					if (handler != null) {
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = data;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
}
