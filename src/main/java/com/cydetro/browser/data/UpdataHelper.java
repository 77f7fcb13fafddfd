/*
 * Runs the update flow: a worker thread fetches the update description, the main thread compares
 * its version with the installed one and asks the user, then another worker downloads the APK
 * behind a progress dialog and the installer is optionally launched. Worker threads never touch
 * views; every result goes back through the main-looper handler to the inner listener, which owns
 * the dialogs and progress views. updataInfo, set when a newer version is found, is what download
 * and the dialog title read, so download is only reachable from the dialog shown after that
 * assignment.
 */
package com.cydetro.browser.data;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydetro.browser.R;
import com.cydetro.browser.view.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：后台请求 checkUrl，版本号大于已安装版本时询问用户，下载 APK 到应用目录，
 * 开启自动安装时启动安装。整个流程经由本类创建的 OnUpdateListener。
 */
public class UpdataHelper {

    private static final String TAG = "UpdataHelper";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private Context mContext;
    private String checkUrl;
    private boolean isAutoInstall;
    private boolean isHintVersion;
    private OnUpdateListener updateListener;
    /**
     * Bound to the main looper so callbacks posted from worker threads run where toasts, dialogs
     * and views may be used.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private UpdataInfo updataInfo;
    private File apkFile;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    private UpdataHelper(Builder builder) {
        mContext = builder.context;
        checkUrl = builder.checkUrl;
        isAutoInstall = builder.isAutoInstall;
        isHintVersion = builder.isHintVersion;
        updateListener = new UpdateListener();
    }

    /**
     * 检查更新（后台线程请求，主线程回调）
     */
    public void check() {
        updateListener.onStartCheck();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty array from a failed request becomes the empty string, which skips
                // parsing and is reported as a null result.
                String data = new String(HttpRequest.get(checkUrl));
                UpdataInfo info = null;
                if (!data.equals("")) {
                    try {
                        info = JSONHandler.toUpdateInfo(data);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "无法解析更新信息: " + data, e);
                    }
                }
                final UpdataInfo result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateListener.onFinishCheck(result);
                    }
                });
            }
        }).start();
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package can't be found, so any positive remote versionCode then
            // counts as newer.
            return 0;
        }
    }

    /**
     * 下载 APK 到 files/update/，进度按百分比回调
     */
    private void download() {
        // Called synchronously before the worker starts, so the dialog and progress views exist
        // before any posted progress callback reads them.
        updateListener.onStartDownload();
        final String apkUrl = updataInfo.getApkUrl();
        File dir = new File(mContext.getFilesDir(), "update");
        dir.mkdirs();
        // The file is named after the last path segment of apkUrl, e.g. a URL ending in
        // /dl/app.apk gives update/app.apk; with no slash the whole URL string becomes the name.
        apkFile = new File(dir, apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean finished = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    // -1 when the server sends no length, which the percentage step below must
                    // guard against.
                    int total = conn.getContentLength();
                    int lastRate = 0;
                    try (InputStream in = conn.getInputStream();
                         FileOutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[4096];
                        long count = 0;
                        postRate(0);
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            count += len;
                            // count is a long so count * 100 cannot overflow: 1,048,576 of
                            // 4,194,304 bytes gives 25; with an unknown total it stays 0 until the
                            // final 100.
                            int rate = total > 0 ? (int) (count * 100 / total) : 0;
                            // Only a higher whole percent is posted, so a large file sends at most
                            // about 100 progress messages instead of one per 4 KB chunk.
                            if (rate > lastRate) {
                                lastRate = rate;
                                postRate(rate);
                            }
                        }
                    }
                    // Makes the bar end at 100 even when the length was unknown or rounding never
                    // reached it.
                    if (lastRate < 100) {
                        postRate(100);
                    }
                    // Set only after both streams closed without error, so a partly written file
                    // is never reported as finished.
                    finished = true;
                } catch (IOException e) {
                    Log.e(TAG, "下载失败: " + apkUrl, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final boolean success = finished;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            updateListener.onFinshDownload();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void postRate(final int rate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateListener.onDownloading(rate);
            }
        });
    }

    private void install() {
        // getUriForFile needs a FileProvider registered under packageName + ".fileprovider" whose
        // paths cover files/update, or it throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // NEW_TASK allows starting from a non-Activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    /**
     * All views and dialogs of the flow live here; finish and progress callbacks arrive through
     * handler, while the two start callbacks run on the thread that calls check or download.
     */
    private class UpdateListener implements OnUpdateListener {

        @Override
        public void onStartCheck() {
            Log.i(TAG, "检查更新: " + checkUrl);
        }

        @Override
        public void onFinishCheck(UpdataInfo info) {
            if (info == null) {
                Toast.makeText(mContext, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
            } else if (info.getVersionCode() > getVersionCode()) {
                // Stored before the dialog so download, started later by its button, reads this
                // info.
                updataInfo = info;
                new AlertDialog(mContext).builder().setTitle("发现新版本 " + info.getVersionName())
                        .setMsg(info.getChangeLog())
                        .setPositiveButton("立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                download();
                            }
                        }).show();
            } else if (isHintVersion) {
                Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStartDownload() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
            progressText = (TextView) view.findViewById(R.id.update_progress_text);
            progressDialog = new Dialog(mContext);
            progressDialog.setTitle("正在下载 " + updataInfo.getAppName());
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onFinshDownload() {
            // Dismisses first; with isAutoInstall false the APK is only left in files/update.
            progressDialog.dismiss();
            if (isAutoInstall) {
                install();
            }
        }

        @Override
        public void onDownloading(int rate) {
            progressBar.setProgress(rate);
            progressText.setText(rate + "%");
        }
    }

    /**
     * Both flags default to true; checkUrl has no default.
     */
    public static class Builder {

        private Context context;
        private String checkUrl;
        private boolean isAutoInstall = true;
        private boolean isHintVersion = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder isAutoInstall(boolean isAutoInstall) {
            this.isAutoInstall = isAutoInstall;
            return this;
        }

        public Builder isHintNewVersion(boolean isHintVersion) {
            this.isHintVersion = isHintVersion;
            return this;
        }

        public UpdataHelper build() {
            return new UpdataHelper(this);
        }
    }
}
