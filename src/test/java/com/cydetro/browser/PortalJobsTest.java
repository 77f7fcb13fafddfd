/*
 * Exercises the jobs that fetch data over HTTP: the customer-service lookup, rebate answers and
 * the update check. A stub server started once per class answers plain-HTTP requests through the
 * proxy; each test rewrites its data file and points the proxy back at it, and an outage is
 * simulated by pointing the proxy at a closed port. Background results are waited for with
 * AppRunner.await rather than fixed sleeps.
 */
package com.cydetro.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cydetro.browser.data.HttpRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs that talk to the portal, served by stubs/PortalServer.java. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

    private static final String TMALL_ITEM = "https://detail.m.tmall.com/item.htm?id=524858703111";

    private MainActivity activity;

    @BeforeClass
    public static void startPortal() throws Exception {
        AppRunner.startPortal(AppRunner.PORTAL_DATA);
    }

    @Before
    public void startApp() throws Exception {
        // Resets the stub data to the base file so overrides from an earlier test don't carry
        // over.
        AppRunner.portalData();
        // Needed because portalDown in an earlier test may have left the proxy on a dead port.
        AppRunner.proxyTo(AppRunner.portalPort);
        activity = AppRunner.launch();
        // Drops the permission request that onCreate starts, so the next started activity is the job's.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private static void portalDown() throws Exception {
        // The port is closed again when the try block ends, so connections to it are refused and
        // HttpRequest.get returns an empty array.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppRunner.proxyTo(closed.getLocalPort());
        }
    }

    private static void idleOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void awaitToast(String text) throws InterruptedException {
        AppRunner.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void qqServiceOpensQqChatWithThePortalsAccount() throws Exception {
        AppRunner.install("com.tencent.mobileqq");
        tap(R.id.service);
        AppRunner.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", chat.getDataString());
    }

    @Test
    public void qqServiceWithoutQqOrWithNoAccountOrPortalDownToasts() throws Exception {
        // Position 1 of the help menu is the QQ service entry; QQ is not installed here, so only
        // the toast is expected.
        activity.helpPopup.onItemClick(null, null, 1, 1);
        awaitToast("未安装QQ");

        AppRunner.portalData("qq.code=");
        tap(R.id.service);
        awaitToast("客服不在线，请稍候...");

        // Clears the last toast so awaiting the same text proves a new toast appeared after the
        // outage.
        ShadowToast.reset();
        portalDown();
        tap(R.id.service);
        awaitToast("客服不在线，请稍候...");
    }

    @Test
    public void rebateAnswerOpensOurItemPageUnlessTheLinkCarriesOurPid() throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        String rebate = new String(HttpRequest.get(URLs.DATA_UTL + "524858703111"));
        webView.loadUrl(TMALL_ITEM);
        // Feeds the answer to the activity as message 1, the same shape RebatesPrice posts; the
        // page is expected to switch to the app's own item URL.
        activity.handler.obtainMessage(1, rebate).sendToTarget();
        AppRunner.await(() -> (URLs.URL + "524858703111").equals(shadowOf(webView).getLastLoadedUrl()));

        String saved = URLs.mmID;
        // Swapped in so the link below carries the app's pid; restored in finally so later tests
        // see the original.
        URLs.mmID = "mm_1234567";
        try {
            String ourLink = TMALL_ITEM + "&ali_trackid=2:mm_1234567_0";
            webView.loadUrl(ourLink);
            activity.setRebatesText(rebate);
            idleOneSecond();
            assertEquals(ourLink, shadowOf(webView).getLastLoadedUrl());
        } finally {
            URLs.mmID = saved;
        }

        webView.loadUrl(TMALL_ITEM);
        // Answers for id 1 and for no id at all must leave the page as it is.
        activity.setRebatesText(new String(HttpRequest.get(URLs.DATA_UTL + "1")));
        activity.setRebatesText(new String(HttpRequest.get(URLs.DATA_UTL)));
        idleOneSecond();
        assertEquals(TMALL_ITEM, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rebateLookupPostsThePortalsAnswerAsMessageOne() throws Exception {
        RebatesPrice rebatesPrice = new RebatesPrice();
        final List<Message> posted = new ArrayList<>();
        rebatesPrice.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the original Message once handleMessage
                // returns.
                posted.add(Message.obtain(msg));
            }
        };
        // A non-Tmall URL is expected to post nothing, so exactly one message, from the Tmall
        // link, must arrive.
        rebatesPrice.popup("https://www.rebate-portal.example/item?id=1", 0);
        rebatesPrice.popup(TMALL_ITEM, 0);
        AppRunner.await(() -> !posted.isEmpty());
        // One more looper round lets any late second message arrive before the count is checked.
        AppRunner.await(() -> true);
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).what);
        assertEquals("{\"status\":1,\"fanli\":\"3.20\"}", posted.get(0).obj);
        assertEquals("25%", rebatesPrice.getPercent(1, 4));
    }

    private void checkForUpdate() {
        tap(R.id.more);
        tap(R.id.update);
    }

    @Test
    public void newerReleaseIsDownloadedWholeAndInstalled() throws Exception {
        checkForUpdate();
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        AppRunner.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent installIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
        ProgressBar progress = ShadowDialog.getLatestDialog().findViewById(R.id.update_progress);
        // The bar must end at 100 whether or not the stub sent a content length.
        assertEquals(100, progress.getProgress());
        File apk = new File(activity.getFilesDir(), "update/app.apk");
        // The saved file must match the build's APK byte for byte, so a truncated download fails
        // here.
        assertArrayEquals(Files.readAllBytes(new File("target/app.ap_").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void sameVersionHintsUpToDateAndDownPortalToastsFailure() throws Exception {
        // Sets the remote version to 1, expected not to be newer than the installed app, so only
        // the up-to-date toast appears.
        AppRunner.portalData("app.versionCode=1");
        checkForUpdate();
        awaitToast("当前已是最新版本");

        portalDown();
        checkForUpdate();
        awaitToast("检查更新失败，请稍后再试");
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
