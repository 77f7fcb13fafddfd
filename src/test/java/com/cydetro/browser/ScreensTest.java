/*
 * Drives the screens without network work: toolbar buttons, the more page, cache clearing, the two
 * grid popup menus, the back key, product-page handling and the screenshot. Each tap idles the
 * main looper so work posted by click handlers runs before the assertions. The shadow WebView
 * records loaded URLs and goBack calls instead of loading pages, so tests check what was asked
 * for, not what was rendered.
 */
package com.cydetro.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String HOME = "http://www.rebate-portal.example";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void startApp() throws Exception {
        activity = AppRunner.launch();
        webView = activity.findViewById(R.id.webview);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    /**
     * The page is back when the WebView shows and the more panel is gone.
     */
    private void assertPageShown() {
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.more_view).getVisibility());
    }

    @Test
    public void toolbarHomeRefreshAndShare() {
        tap(R.id.more);
        tap(R.id.refresh);
        // Refresh is expected to load a fixed page under HOME rather than reload the current URL.
        assertEquals(HOME + "/index.php?mod=zhibo&act=zb", web().getLastLoadedUrl());
        assertPageShown();

        tap(R.id.more);
        tap(R.id.home);
        assertEquals(HOME, web().getLastLoadedUrl());
        assertPageShown();

        tap(R.id.share);
        // Share goes through a chooser, whose EXTRA_INTENT holds the actual SEND intent with the
        // title and HOME in its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我使用" + webView.getTitle() + "\n" + HOME, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePageOpensAboutAndHelp() {
        tap(R.id.more);
        // The more panel replaces the page: the WebView hides while more_view shows.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_view).getVisibility());

        tap(R.id.our);
        assertEquals(HOME + "/index.php?mod=about&act=index", web().getLastLoadedUrl());
        assertPageShown();

        tap(R.id.more);
        tap(R.id.help);
        assertEquals(HOME + "/index.php?mod=about&act=help", web().getLastLoadedUrl());
        assertPageShown();
    }

    @Test
    public void clearCacheClearsOnceInTenSeconds() throws Exception {
        // A file inside webcache gives the first clear something to remove.
        File cache = new File(activity.getFilesDir(), "webcache/pages");
        assertTrue(cache.mkdirs());
        Files.write(new File(cache, "page.html").toPath(), new byte[]{1});

        tap(R.id.clear);
        AppRunner.await(() -> "清除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(web().wasClearFormDataCalled() && web().wasClearHistoryCalled() && web().wasClearCacheCalled());
        // The whole webcache directory, not just its contents, must be gone.
        assertFalse(new File(activity.getFilesDir(), "webcache").exists());

        // Right after a successful clear, a second tap must report that there is nothing to clear.
        tap(R.id.clear);
        assertEquals("暂无缓存！", ShadowToast.getTextOfLatestToast());
    }

    private GridView grid(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.gridView);
    }

    /**
     * Checks both the labels, in order, and that every cell renders an icon.
     */
    private void assertMenu(PopupWindow popup, String... names) {
        assertTrue(popup.isShowing());
        ListAdapter adapter = grid(popup).getAdapter();
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) adapter.getItem(i);
            View cell = adapter.getView(i, null, grid(popup));
            assertNotNull(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable());
        }
        assertArrayEquals(names, shown);
    }

    private void tapItem(PopupWindow popup, int position) {
        grid(popup).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertExitDialogShown() {
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("退出提示", shadowOf(exit).getTitle().toString());
    }

    @Test
    public void memberCentreMenu() {
        tap(R.id.member_center);
        PopupWindow center = activity.centerPopup;
        assertMenu(center, "商城公告", "账户设置", "订单查找", "订单认领", "订单管理", "收入明细", "我要提现", "签到有奖", "退出应用");

        // Position 2 opens a page on a different host than HOME and must close the popup.
        tapItem(center, 2);
        assertEquals("http://www.shop.example/index.php?mod=about&act=tradelist", web().getLastLoadedUrl());
        assertFalse(center.isShowing());

        tap(R.id.member_center);
        // The last item asks to exit instead of quitting at once.
        tapItem(center, 8);
        assertExitDialogShown();

        center.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(center.isShowing());

        tap(R.id.member_center);
        // The panel must sit below the top of the popup's content so there is an area above it to
        // tap.
        int panelTop = center.getContentView().findViewById(R.id.pop_layout).getTop();
        assertTrue(panelTop > 0);
        // A down and up one pixel above the panel counts as a touch outside it, which must dismiss
        // the popup.
        center.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, panelTop - 1, 0));
        center.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, panelTop - 1, 0));
        assertFalse(center.isShowing());
    }

    @Test
    public void menuKeyMenu() {
        // The menu key opens the help popup rather than the member-centre one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow help = activity.helpPopup;
        assertMenu(help, "关于我们", "QQ客服", "帮助说明", "提出建议", "更新升级", "邀请有奖", "消息留言", "退出应用");

        tapItem(help, 3);
        assertEquals("http://www.shop.example/index.php?mod=user&act=msg&do=send", web().getLastLoadedUrl());
        assertFalse(help.isShowing());

        // Item 4 is expected to show a toast instead of starting anything.
        tapItem(help, 4);
        assertEquals("暂时无法使用！", ShadowToast.getTextOfLatestToast());

        tapItem(help, 7);
        assertExitDialogShown();
    }

    @Test
    public void backKeyGoesBackOrAsksToExit() {
        // Keys other than back and menu must not be consumed and must not raise the exit dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertExitDialogShown();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());

        // Two history entries and a current URL off the home page make the back key go back in the
        // WebView.
        web().pushEntryToHistory(HOME);
        webView.loadUrl(HOME + "/index.php?mod=user&act=info");
        web().pushEntryToHistory(HOME + "/index.php?mod=user&act=info");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web().getGoBackInvocations());

        webView.loadUrl(HOME);
        // Back on HOME itself must not go back, even though history remains; the invocation count
        // stays 1 and the exit dialog appears.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web().getGoBackInvocations());
        assertExitDialogShown();
    }

    @Test
    public void productPagesOpenTaobaoOrAskToInstallIt() {
        WebViewClient client = web().getWebViewClient();
        String detail = "https://detail.m.tmall.com/item.htm?id=524858703111";

        // Calling the client directly simulates a detail page starting to load; without Taobao
        // installed the app should redirect to a Taobao download page.
        client.onPageStarted(webView, detail, null);
        assertTrue(web().getLastLoadedUrl().startsWith("http://h5.m.taobao.com/hd/downLoadAnroidSimple.html"));
        assertEquals("请安装手机淘宝后进行操作", ShadowToast.getTextOfLatestToast());

        // Once the package manager reports Taobao, the same page opens Taobao's browser activity
        // with the original URL instead.
        AppRunner.install(MainActivity.APP_TAOBAO_PACKAGENAME);
        client.onPageStarted(webView, detail, null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.browser.BrowserActivity", open.getComponent().getClassName());
        assertEquals(detail, open.getDataString());

        // Pages on the jhs host get only a notice toast.
        client.onPageFinished(webView, "https://jhs.m.taobao.com/m/item.htm?item_id=1");
        assertEquals("聚划算的页面产品都没有返利优惠", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotIsSavedAsPng() throws Exception {
        File png = new File("/data/data/" + activity.getPackageName() + "/myImage/zhizun.png");
        // Deleted first so a file from an earlier run cannot satisfy the wait below.
        png.delete();
        activity.getImage(HOME);
        AppRunner.await(() -> png.length() > 0);
        byte[] head = Files.readAllBytes(png.toPath());
        // Bytes 1 to 3 of every PNG signature spell PNG, so this checks the format, not just a
        // non-empty file.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        png.delete();
        // Removes the myImage directory and then its parent; each delete only succeeds on an empty
        // directory.
        png.getParentFile().delete();
        png.getParentFile().getParentFile().delete();
    }
}
