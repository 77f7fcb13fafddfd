/*
 * Tells whether the device is online and what kind of link it uses, from the active network info
 * read once in the constructor.
 */
package com.cydetro.browser.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测网络状态
 *
 */
public class NetWorkUtils {

    private Context mContext;
    // 网络连接的管理者类
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    /**
     * The snapshot is never refreshed, so a new instance is needed to see a later connectivity
     * change.
     */
    public NetWorkUtils(Context context){
        mContext=context;
        //获取网络连接的管理者类
        connectivityManager= (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
        // 当前活动的网络信息
        networkInfo = connectivityManager.getActiveNetworkInfo();

    }
    //判断是否联网，不区分wifi和3G流量
    public boolean isConnected(){
        return (networkInfo != null && networkInfo.isConnected());
    }
    //判断当前的网络类型
    // 0 表示没网  1 wifi  2 其他网络
    public int getNetType(){
        int netType = 0;
        if (!this.isConnected()){
            netType = 0;
        }else {
            //获取网络类型
            int type = this.networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI){
                netType = 1;
            }else {
                // Any connected type other than Wi-Fi, mobile included, falls into 2.
                netType = 2;
            }
        }
        return netType;
    }
}
