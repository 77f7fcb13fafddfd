package com.cydetro.browser.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Network state, link rules and the portal's JSON answers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected
                ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    private void networks(NetworkInfo active, boolean wifi, boolean mobile) {
        shadowOf(connectivity).setActiveNetworkInfo(active);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    @Test
    public void netWorkUtilsReadsTheActiveNetwork() {
        networks(null, false, false);
        assertFalse(new NetWorkUtils(context).isConnected());
        assertEquals(0, new NetWorkUtils(context).getNetType());

        networks(network(ConnectivityManager.TYPE_WIFI, true), true, false);
        assertTrue(new NetWorkUtils(context).isConnected());
        assertEquals(1, new NetWorkUtils(context).getNetType());

        networks(network(ConnectivityManager.TYPE_MOBILE, true), false, true);
        assertEquals(2, new NetWorkUtils(context).getNetType());
    }

    @Test
    public void netReceiverReportsEachConnectivityBroadcast() {
        NetReceiver receiver = new NetReceiver();
        final List<NetReceiver.NetState> states = new ArrayList<>();
        receiver.setOnNetStateChange(new NetReceiver.OnNetStateChange() {
            @Override
            public void onNetStateChange(NetReceiver.NetState state) {
                states.add(state);
            }
        });
        context.registerReceiver(receiver, NetReceiver.obtainFilter());

        networks(null, false, false);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        networks(network(ConnectivityManager.TYPE_WIFI, true), true, true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        networks(network(ConnectivityManager.TYPE_MOBILE, true), false, true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        List<NetReceiver.NetState> expected = new ArrayList<>();
        expected.add(NetReceiver.NetState.NO_Net);
        expected.add(NetReceiver.NetState.WIFI);
        expected.add(NetReceiver.NetState.MOBILE);
        assertEquals(expected, states);
    }

    @Test
    public void getIdReadsTaobaoAndTmallLinksOnly() {
        assertEquals("524858703111", ResolveUrl.GetID("https://h5.m.taobao.com/awp/core/detail.htm?id=524858703111&k="));
        assertEquals("41562387155", ResolveUrl.GetID("https%3A%2F%2Fdetail.m.tmall.com%2Fitem.htm%3Fspm%3Da%26id%3D41562387155"));
        assertNull(ResolveUrl.GetID("https://www.rebate-portal.example/item.htm?id=524858703111"));
        assertNull(ResolveUrl.GetID("https://h5.m.taobao.com/awp/core/detail.htm?spm=a"));
    }

    @Test
    public void pidAndJuhuasuanRules() {
        String tracked = "https://h5.m.taobao.com/detail.htm?id=1&ali_trackid=2:mm_1234567_0";
        assertEquals("mm_1234567", ResolveUrl.getPID(tracked));
        assertEquals("mm_1234567_01234", ResolveUrl.getAlonePID(tracked + "123456"));
        assertEquals("-1", ResolveUrl.getPID("https://h5.m.taobao.com/detail.htm?id=1"));
        assertEquals("-1", ResolveUrl.getAlonePID("https://h5.m.taobao.com/detail.htm?id=1"));
        assertEquals("mm_12", ResolveUrl.getPID("https://h5.m.taobao.com/detail.htm?id=1&ali_trackid=2:mm_12"));
        assertEquals("mm_1234567_0", ResolveUrl.getAlonePID(tracked));

        String ju = "http://www.taobao.com/market/ju/detail_wap.php?spm=a2147.7632989.0.d3&item_id=524858703111&from=";
        assertTrue(ResolveUrl.isJHS(ju));
        assertTrue(ResolveUrl.isJhsLinkLength(ju.replace("taobao", "tmall-")));
        assertFalse(ResolveUrl.isJHS("https://h5.m.taobao.com/detail.htm?id=1"));
        assertFalse(ResolveUrl.isJhsLinkLength(ju + "x"));
        assertEquals(4, ResolveUrl.indexOfJhsTtid("&id=ttid=jhs_wap"));
        assertEquals(-1, ResolveUrl.indexOfJhsTtid(ju));
    }

    @Test
    public void jsonAnswersParse() throws Exception {
        UpdataInfo update = JSONHandler.toUpdateInfo(URLEncoder.encode("{\"apkUrl\":\"http://x/app.apk\","
                + "\"appName\":\"返利\",\"versionCode\":3,\"versionName\":\"1.2\",\"changeLog\":\"a&b\"}", "UTF-8"));
        assertEquals("http://x/app.apk", update.getApkUrl());
        assertEquals(3, update.getVersionCode());
        assertEquals("a&b", update.getChangeLog());

        BackData back = JSONHandler.toBackDate("{\"status\":1,\"fanli\":\"3.20\"}");
        assertEquals(1, back.getStatus());
        assertEquals("3.20", back.getFanli());
        assertEquals("缺少商品ID", JSONHandler.toBackDate("{\"status\":-1,\"msg\":\"缺少商品ID\"}").getMsg());

        QQService qq = JSONHandler.toQqService(URLEncoder.encode("{\"id\":\"1\",\"code\":\"800012345\"}", "UTF-8"));
        assertEquals("1", qq.getId());
        assertEquals("800012345", qq.getCode());
        assertNull(JSONHandler.toQqService(""));
        assertNull(JSONHandler.toQqService("null"));
    }
}
