/*
 * Runs the app's one browser screen: a CustomWebView that loads the rebate portal, a toolbar, a
 * "more" panel and two popup menus that switch between the web view and that panel. Page loads
 * pass through the WebViewClient, which hands product-detail URLs to an external shopping app and
 * then steps the web view back one entry. Worker threads report back by posting numbered messages
 * to the shared handler, whose cases run on the main thread: 1 is rebate data, 3 hides the intro,
 * 4 is service contact and 5 clears the cache. onCreate must build the popups and call onInit,
 * which binds every view field, before any click or key handler can run.
 */
package com.cydetro.browser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.cydetro.browser.data.BackData;
import com.cydetro.browser.data.HttpRequest;
import com.cydetro.browser.data.JSONHandler;
import com.cydetro.browser.data.MyWebChromeClient;
import com.cydetro.browser.data.QQService;
import com.cydetro.browser.data.ResolveUrl;
import com.cydetro.browser.data.UpdataHelper;
import com.cydetro.browser.utils.AppUtils;
import com.cydetro.browser.view.AlertDialog;
import com.cydetro.browser.webview.CustomWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    /**
     * Static and shared by showToast, so a repeated message replaces the text of the toast already
     * on screen instead of queueing a new one.
     */
    private static Toast mToast = null;
    /**
     * Request code passed to ActivityCompat.requestPermissions; it is the only value used to tag
     * the permission batch.
     */
    private static final int REQUEST_RUNTIME_PERMISSIONS = 931;
    // 渲染控件
    private CustomWebView mWebView = null;
    private Button shareBtn = null;
    private Button homeBtn = null;
    private Button refreshBtn = null;
    private Button more = null;
    private Button memberCenter = null;
    CenterPopup centerPopup;
    HelpPopup helpPopup;
    private long mExitTime;
    private long firstClickTime;
    private FrameLayout imageView;
    private LinearLayout linearLayout;
    private AlertDialog mDialog;
    private View moreView;
    private GifView gifView;
    private TextView serviceTextView;
    private TextView ourTextView;
    private TextView helpTextView;
    private TextView clearTextView;
    private TextView updateTextView;
    private AlertDialog dialog;
    public static final String APP_TAOBAO_PACKAGENAME = "com.taobao.taobao";
    public String pro_jump_url;
    public String produci_id;
    /**
     * Target URL for the web view. It starts at the portal home and is reassigned by both popups.
     * Every use cuts a 16-character prefix from it, so it must never be shorter than 16
     * characters.
     */
    private String cur_url = "http://www.rebate-portal.example";
    String data = null;
    /**
     * height is read from the toolbar's layout params in onInit; the screen sizes are never
     * assigned here and stay 0.
     */
    int height = 0, screenWidth = 0, screenHeight = 0;
    private String imagePath = "/data/data/com.taopinh.browser/myImage/zhizun.png";

    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Created during field initialisation, which runs on the main thread, so it binds to the main
     * looper and every case below may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String data = String.valueOf(msg.obj);
                    setRebatesText(data);
                    break;
                case 3:
                    imageView.setVisibility(View.GONE);
                    break;
                case 4:
                    // The obj is the raw response text that qq() fetched. A null result from the
                    // parser means no service contact is available, and the user gets the
                    // "offline" toast.
                    QQService qqService = JSONHandler.toQqService(String
                            .valueOf(msg.obj));
                    if (qqService != null) {
                        // The chat intent is fired only when getPackageInfo finds the package.
                        // Without this check, startActivity could fail for lack of a handler for
                        // that URI scheme.
                        if (checkIsApkInstalledByPkgName(MainActivity.this,
                                "com.tencent.mobileqq")) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
                                            + qqService.getCode()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, "未安装QQ",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(MainActivity.this, "客服不在线，请稍候...",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // Clears form data and history first, then removes the cache databases and
                    // directories on disk, then the web view's in-memory and disk cache.
                    mWebView.clearFormData();
                    mWebView.clearHistory();
                    clearWebViewCache();
                    mWebView.clearCache(true);
                    Toast.makeText(MainActivity.this, "清除成功！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }

        ;
    };
    int i = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both popups are anonymous subclasses that route item clicks back into this activity.
        // They are built before setContentView, but their handlers only run after onInit has bound
        // mWebView and moreView.
        helpPopup = new HelpPopup(this) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                helpPopupItemClick(position);
            }
        };
        centerPopup = new CenterPopup(MainActivity.this) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //position == 8 时，即单击第9个按钮 退出，与helpPopup相同
                //如果不是，则取出对应位置的URL地址
                if (position == 8) {
                    helpPopupItemClick(position);
                } else {
                    cur_url = centerPopup.centerUrl(position);
                    // A prefix equal to one of the app-scheme strings in isRealURL is skipped, so
                    // the web view never tries to load those links. The URL must have at least 16
                    // characters or substring throws.
                    String prefix = cur_url.substring(0, 16);
                    if (isRealURL(prefix)) {
                        moreView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.loadUrl(cur_url);
                    }

                }

            }
        };
        setContentView(R.layout.main);

        onInit();
    }

    /**
     * 初始化
     */
    private void onInit() {

        // Every view field is bound here. Click handlers, key handlers and the popup callbacks all
        // assume this has already run.
        mWebView = (CustomWebView) findViewById(R.id.webview);
        imageView = (FrameLayout) this.findViewById(R.id.intro);
        linearLayout = (LinearLayout) findViewById(R.id.web_tools_bar);
        height = linearLayout.getLayoutParams().height;
        shareBtn = (Button) findViewById(R.id.share);
        homeBtn = (Button) findViewById(R.id.home);
        refreshBtn = (Button) findViewById(R.id.refresh);
        memberCenter = (Button) findViewById(R.id.member_center);
        more = (Button) findViewById(R.id.more);
        //更多页面相关View
        moreView = findViewById(R.id.more_view);
        serviceTextView = (TextView) moreView.findViewById(R.id.service);
        ourTextView = (TextView) moreView.findViewById(R.id.our);
        helpTextView = (TextView) moreView.findViewById(R.id.help);
        clearTextView = (TextView) moreView.findViewById(R.id.clear);
        updateTextView = (TextView) moreView.findViewById(R.id.update);
        serviceTextView.setOnClickListener(this);
        ourTextView.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        updateTextView.setOnClickListener(this);

        // 5秒后隐藏启动页
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    android.os.Message msg = handler.obtainMessage();
                    msg.what = 3;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }).start();

        //动态权限请求

        requestRuntimePermissions();


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only logs the product id. Returning false lets the WebView load the URL itself.
                popup(url);
                return false;
            }

            //在页面开始加载前拉起淘宝APP
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                //如果是产品详情页面
                if (url.indexOf("https://detail.m.tmall.com") != -1 || url.indexOf("https://h5.m.taobao.com") != -1 || url.indexOf("https://uland.taobao.com/") != -1) {
                    pro_jump_url = url;
                    if (AppUtils.isAvilible(MainActivity.this, APP_TAOBAO_PACKAGENAME)) {
                        Intent intent_x = new Intent();
                        intent_x.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(pro_jump_url);
                        Log.d("asdsadsa", pro_jump_url);
                        intent_x.setData(content_url);
                        intent_x.setClassName(APP_TAOBAO_PACKAGENAME, "com.taobao.browser.BrowserActivity");
                        startActivity(intent_x);
                    } else {
                        mWebView.loadUrl("http://h5.m.taobao.com/hd/downLoadAnroidSimple.html?&pageType=mainIndex&sceneType=default");
                        Toast.makeText(MainActivity.this, "请安装手机淘宝后进行操作", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A warning toast is shown for pages that match the prefix or that any of the
                // three ResolveUrl checks flags. showToast reuses one Toast, so repeated finishes
                // don't stack warnings.
                if (url.startsWith("https://jhs.m.ta") || ResolveUrl.isJhsLinkLength(url) || ResolveUrl.isJHS(url) || ResolveUrl.indexOfJhsTtid(url) != -1) {
                    showToast(MainActivity.this,
                            "聚划算的页面产品都没有返利优惠");
                }
                // After a product page has been handed to the external app, stepping back one
                // history entry returns the web view to the page the user came from.
                if(url.indexOf("https://detail.m.tmall.com") != -1 || url.indexOf("https://h5.m.taobao.com") != -1 || url.indexOf("https://uland.taobao.com/") != -1){
                    pro_jump_url = url;
                    mWebView.goBackOrForward(-1);
                }
            }
        });

        more.setOnClickListener(this);
        memberCenter.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        // While the web view has focus, this listener gets Back before the activity does and
        // consumes it whenever history exists. The home-URL exit check in onKeyDown then runs only
        // when the web view lacks focus.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && mWebView.canGoBack()) {
                        mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }

                }
                return false;
            }
        });

        // The initial load uses the same 16-character prefix filter as the popups. With the
        // default home URL the check always passes.
        String prefix = cur_url.substring(0, 16);
        if (isRealURL(prefix)) {
            mWebView.loadUrl(cur_url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so disk cache cleanup happens on every destroy, including
        // configuration changes.
        clearWebViewCache();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                // On the portal home page, Back asks to exit even if history exists. Any other
                // page steps back. getUrl must be non-null here.
                if (mWebView.getUrl().equals("http://www.rebate-portal.example")) {
                    dropOut();
                } else {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                }

            } else if (keyCode == KeyEvent.KEYCODE_MENU) {// 监听菜单键
                // The Menu key opens helpPopup anchored to the bottom of the web view.
                helpPopup.showAtLocation((View) findViewById(R.id.webview),
                        Gravity.BOTTOM, 0, 0);
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                dropOut();
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        // Returns true for every ACTION_DOWN handled above. For ACTION_UP it also returns true
        // without calling super.
        return true;
    }

    /**
     * 解析URL中的商品ID并输出日志
     * */
    public void popup(String url) {
        // Extracts the product id through ResolveUrl and only logs it; nothing is navigated.
        String id = ResolveUrl.GetID(url);
        Log.e("id", String.valueOf(id));
    }

    private void showDialog(final String productId) {
        mDialog = new AlertDialog(this);
        mDialog.builder().setTitle("该商品有返利").setMsg("前往返利页面购买商品")
                .setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The product URL is URLs.URL followed by the id. Its first 16 characters
                        // go through isRealURL, so the combined string needs at least 16
                        // characters.
                        String prefix = (URLs.URL + productId)
                                .substring(0, 16);
                        if (isRealURL(prefix)) {
                            mWebView.loadUrl(URLs.URL + productId);
                        }
                        mDialog.dismissDialog();
                    }
                }).show();
    }

    /**
     * 退出应用
     */
    public void dropOut() {
        // Confirming calls finish and then System.exit(0), which ends the whole process, not just
        // this activity. Cancelling only closes the dialog.
        new android.app.AlertDialog.Builder(this).setTitle("退出提示")
                .setMessage("记得购物回来领取成长值！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * 获取屏幕截图
     */
    public void getImage(String url) {

        // The screenshot is captured and written on a worker thread, then message 2 is posted to
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetandSaveCurrentImage();
                if (handler != null) {
                    android.os.Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }

            }
        }).start();

    }

    // 获取指定Activity的截屏，保存到png文件
    private void GetandSaveCurrentImage() {
        // 1.构建Bitmap
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        // This bitmap is replaced right away by the decor view's drawing cache, so the saved image
        // is whatever the window last drew, at the decor view's size.
        Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 要截屏的目标都是在顶层，借助DecorView来获取Bitmap
        View decorview = this.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();
        // 2.保存文件

        // 文件夹结构
        String SavePath = "/data/data/" + this.getPackageName() + "/myImage";
        try {
            File path = new File(SavePath);
            // 文件
            String filepath = SavePath + "/zhizun.png";
            File file = new File(filepath);
            if (!path.exists()) {

                path.mkdirs();
            }
            if (!file.exists()) {

                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            if (fos != null) {
                try {
                    // PNG is lossless, so Android ignores the quality argument of 90. The finally
                    // block closes the stream even if compress or flush throws.
                    Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除WebView缓存
     */
    private void clearWebViewCache() {
        // 清理Webview缓存数据库
        try {
            // Context.deleteDatabase removes each database by name if present. The try keeps any
            // failure here from stopping the directory cleanup below.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Webview缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME);
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
                + "/webviewCache");

        // Both directories are checked before recursive deletion because deleteFile only logs when
        // a path is missing.
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }

    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    private void deleteFile(File file) {
        // Depth-first: a directory's children are deleted before the directory itself, because
        // File.delete cannot remove a non-empty directory. For a plain file, the second delete
        // call simply returns false.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            System.out.println("delete file no exists " + file.getAbsolutePath());
        }
    }

    public static boolean checkIsApkInstalledByPkgName(Context context, String pkgName) {

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package. packageInfo then
            // stays null and the method returns false; for example, the missing chat app gives
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {

            nameNotFoundException.printStackTrace();
        }
        return packageInfo != null;
    }

    private void qq() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The blocking HTTP GET runs off the main thread. The response is wrapped in a new
                // String and sent as message 4's obj for the handler to parse.
                String data = new String(HttpRequest.get("http://www.rebate-portal.example/index.php?mod=about&act=qq"));
                if (handler != null) {
                    android.os.Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service:
                // Same path as popup item 1: fetches the service contact, then dismisses
                // helpPopup.
                helpPopupItemClick(1);
                break;
            case R.id.our:
                mWebView.loadUrl("http://www.rebate-portal.example/index.php?mod=about&act=index");
                mWebView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                break;
            case R.id.help:
                mWebView.loadUrl("http://www.rebate-portal.example/index.php?mod=about&act=help");
                mWebView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                break;
            case R.id.update:
                updata(true, true);
                break;
            case R.id.home:
                mWebView.loadUrl("http://www.rebate-portal.example");//返回首页
                mWebView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                break;
            case R.id.more://单击更多
                mWebView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
                break;
            case R.id.clear:
                long currentTime = System.currentTimeMillis();
                // Debounces clearing: a click within 10 000 ms of the last accepted one only shows
                // a toast. For example, an accepted click at 0 s followed by one at 4 s gives 4000
                // < 10000, so nothing is cleared. firstClickTime starts at 0, so the first click
                // always passes.
                if ((currentTime - firstClickTime) < 10000) {
                    Toast.makeText(MainActivity.this, "暂无缓存！", Toast.LENGTH_SHORT).show();
                    break;
                }
                firstClickTime = currentTime;
                // The thread only posts message 5 with a 2000 ms delay. The actual clearing runs
                // later on the main thread, about 2 seconds after the click.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (handler != null) {
                            android.os.Message msg = handler.obtainMessage();
                            msg.what = 5;
                            handler.sendMessageDelayed(msg, 2000);
                        }
                    }
                }).start();
                break;
            case R.id.member_center:
                centerPopup.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.refresh:
                mWebView.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                mWebView.loadUrl("http://www.rebate-portal.example/index.php?mod=zhibo&act=zb");
                break;
            case R.id.share:
                // Shares the current page's title and URL as plain text through a chooser titled
                // with the activity title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "好友分享");// 选择后显示分享类型或短信的抬头 可选
                intent.putExtra(Intent.EXTRA_TEXT, "我使用" + mWebView.getTitle() + "\n"
                        + mWebView.getUrl());// 分享的内容
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置一个启动的标志
                startActivity(Intent.createChooser(intent, getTitle()));// 目标应用选择对话框的挺标题
                break;
            default:
                break;
        }
    }

    private void helpPopupItemClick(int position) {
        // Position 1 fetches the service contact, 4 is disabled, 7 and 8 open the exit dialog, and
        // any other position loads helpPopup.helpUrl(position). Unlike centerPopup's path, this
        // one applies no prefix filter.
        switch (position) {
            case 1:
                qq();
                break;
            case 4:
                Toast.makeText(MainActivity.this, "暂时无法使用！",
                        Toast.LENGTH_SHORT).show();
                break;
            case 7:
            case 8:// 退出
                dropOut();
                break;
            default:
                cur_url = helpPopup.helpUrl(position);
                mWebView.loadUrl(cur_url);
                break;
        }
        // Runs for every position, including calls from centerPopup and the service button, so
        // helpPopup is always closed afterwards.
        helpPopup.dismiss();
    }

    private void showToast(Context context, String strId) {
        // The Toast is built once with the first context passed in and centred. Later calls only
        // swap the text and re-show it.
        if (mToast == null) {
            mToast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(strId);
        mToast.show();
    }

    /**
     * Expects a 16-character prefix and returns false only when it exactly equals one of the four
     * app-scheme prefixes. Any other string, including a normal http URL, returns true.
     */
    private boolean isRealURL(String url) {
        if (!url.equals("tmall://page.tm/")
                && !url.equals("jhs://go/ju/item")
                && !url.equals("intent://go/ju/w")
                && !url.equals("taobaotravel://s")) {
            return true;
        }
        return false;
    }

    private boolean isNativeURL(String url) {
        // True when the URL's PID equals URLs.mmID, its standalone PID equals URLs.mmAloneID, or
        // it contains the ttid that ResolveUrl.indexOfJhsTtid looks for. Comparisons ignore case.
        return (ResolveUrl.getPID(url).equalsIgnoreCase(URLs.mmID)
                || ResolveUrl.getAlonePID(url).equalsIgnoreCase(URLs.mmAloneID) || ResolveUrl
                .indexOfJhsTtid(url) != -1);
    }


    private boolean isJHS(CharSequence url) {
        return url.equals("https://jhs.m.ta");
    }

    private void updata(boolean isAuto, boolean isHint) {
        // The builder is configured with the server's app endpoint plus the auto-install and
        // new-version-hint flags. check() then runs the update check it builds.
        UpdataHelper updateHelper = new UpdataHelper.Builder(this)
                .checkUrl("http://www.rebate-portal.example/index.php?mod=api&act=app")
                .isAutoInstall(isAuto).isHintNewVersion(isHint).build();
        updateHelper.check();
    }

    public void setRebatesText(String data) {
        // Empty data is ignored. Non-empty data must parse into a non-null BackData, or getStatus
        // would throw.
        if (!data.equals("")) {
        /*
         * 判断如果淘宝返利数据状态为1，则跳转返利页面
		 */
            Log.e("data", data);
            BackData backData = JSONHandler.toBackDate(data);


            switch (backData.getStatus()) {
                case 1:
                    Log.i("backData.getStatus()", backData.getStatus() + "");

                    // Waits 1 second before reading the web view's URL, so it sees the page loaded
                    // by then, not the one current when the data arrived.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView.getUrl().indexOf("https://detail.m.tmall.com") != -1 || mWebView.getUrl().indexOf("https://h5.m.taobao.com") != -1) {
                                String pro_id = ResolveUrl.GetID(mWebView.getUrl());
                                String isidString = ResolveUrl.getPID(mWebView.getUrl());
                                // When getPID yields "-1", or a PID not among the three in URLs,
                                // the page is replaced with URLs.URL + pro_id. For example, PID
                                // "-1" with id "123" loads URLs.URL + "123". A page already
                                // carrying one of the three PIDs stays as it is.
                                if (isidString.equals("-1")) {
                                    mWebView.loadUrl(URLs.URL + pro_id);
                                } else if (!isidString.equalsIgnoreCase(URLs.mmID) && !isidString.equalsIgnoreCase(URLs.mmAloneID) && !isidString.equalsIgnoreCase(URLs.mmCouponID)) {
                                    mWebView.loadUrl(URLs.URL + pro_id);
                                }
                            }
                        }
                    }, 1000);
                    break;
                case 0:
                    Log.i("backData.getStatus()", backData.getStatus() + backData.getMsg());
                    break;
                case -1:
                    Log.i("backData.getStatus()", backData.getStatus() + backData.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    public void requestRuntimePermissions() {
        // Runs only above API 15. The permissions still missing are collected and requested
        // together in one batch under REQUEST_RUNTIME_PERMISSIONS; if all are granted, nothing is
        // requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            final String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INSTALL_PACKAGES
            };
            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    permissionsToRequest.add(permission);
                }
            }
            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(
                        this,
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        REQUEST_RUNTIME_PERMISSIONS);
            }
        }

    }
}
