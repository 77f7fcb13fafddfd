/*
 * Pulls identifiers out of shopping links. GetID URL-decodes a link, parses its query into a map
 * through analysis, and returns the id value or null. analysis fills the map only for the two
 * listed hosts. The static helpers cut out a PID after the marker :mm_ or test a link against a
 * fixed prefix, length or ttid marker.
 */
package com.cydetro.browser.data;

import android.util.Log;

import com.cydetro.browser.URLs;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ResolveUrl {
	private Map<String,String> paramMap = new HashMap<String, String>();
	private String  tbHost = "h5.m.taobao.com";
	private  String  tmHost = "detail.m.tmall.com";
	public static String GetID(String orig){
        String url = URLDecoder.decode(orig);
        Log.i("decode", url);
		ResolveUrl resolveUrl = new ResolveUrl();
		resolveUrl.analysis(url);
		String id = resolveUrl.getParam("id");
		 if (id ==null){
			  Log.i("id", "null");
              return  null;
		}else
              Log.e("id", id);
		return  id;
	}




    public  void analysis(String url){
		// Cleared first, so an instance never returns parameters left over from an earlier URL.
		paramMap.clear();
		try {
			URL url1 = new URL(url);
            Log.i("Host", url1.getHost());
			if(url1.getHost().equals(tbHost) ||url1.getHost().equals(tmHost)){
                Log.i("url", url);
				// Keeps only the text after '?' and before '#'; with no '?', indexOf gives -1 and
				// the whole URL is kept.
				url = url.substring(url.indexOf('?')+1);
				if(url.indexOf('#')!=-1){
					url = url.substring(0, url.indexOf('#'));
				}
                String [] array = url.split("&");//每个参数
                for(String s : array){
                    String[] eqArr = s.split("=");//每个参数的key+value
                    // A piece is stored only when splitting on '=' gives an even count: id=42
                    // stores id as 42, while a bare flag gives one piece and is skipped.
                    if(eqArr.length%2==0){
                        paramMap.put(eqArr[0], eqArr[1]);//放入map
                    }
                }
			}
		} catch (MalformedURLException e) {
			// A malformed URL leaves the map empty, so getParam returns null.
			e.printStackTrace();
		}

    }

    public String getParam(String key){//获取参数
        return paramMap.get(key);
	}


    /**
     * 淘宝联盟PID获取
	 */
	public  static String getPID(String url){
		// Returns the text after ':' with at most the length of URLs.mmID. When ":mm_" is absent it
		// returns the string "-1".
		int i = url.indexOf(":mm_");
		if(i!=-1){
			url= url.substring(i+1, Math.min(i +URLs.mmID.length()+1, url.length()));
		}else
			url=""+i;
		return url;
	}

	/**
	 * 淘宝联盟Alone的PID获取
	 */
	public static  String getAlonePID(String url){
		// Same as getPID, but the length limit comes from URLs.mmAloneID.
		int i = url.indexOf(":mm_");
		if(i!=-1){
			url= url.substring(i+1, Math.min(i +URLs.mmAloneID.length()+1, url.length()));
		}else
			url=""+i;
		return url;
	}


	/**
	 * 判断url长度是否与聚划算示例url相同
	 */
	public  static boolean isJhsLinkLength(String url){
		// Only the length is compared with the sample link, not its content.
		if(url.length() == "http://www.taobao.com/market/ju/detail_wap.php?spm=a2147.7632989.0.d3&item_id=524858703111&from=".length())
			return true;
		else
			return false;
	}

	/**
	 * 聚划算标识
	 */
	public  static boolean isJHS(String url){
		String jhsIsUrl= "http://www.taobao.com/market/ju/detail_wap.php?spm=";
		int i = url.indexOf(jhsIsUrl);
		if(i!=-1){
			return true;
		}
		return false;
	}

	/**
	 * 淘宝ttid标识
	 */
	public  static int indexOfJhsTtid(String url){
		String jhsIsUrl= "ttid=jhs_wap";
		// Returns -1 when the marker is absent, otherwise the index where it starts.
		return url.indexOf(jhsIsUrl);
	}

}
