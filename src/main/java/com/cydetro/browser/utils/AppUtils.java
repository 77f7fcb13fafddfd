/*
 * Answers whether a package is installed by delegating to MainActivity's static check; it adds no
 * logic of its own.
 */
package com.cydetro.browser.utils;

import android.content.Context;

import com.cydetro.browser.MainActivity;

public class AppUtils {

    /**
     * 判断手机是否安装了包名为 packageName 的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        return MainActivity.checkIsApkInstalledByPkgName(context, packageName);
    }
}
