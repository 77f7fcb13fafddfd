/*
 * Launches the app from its manifest launcher and checks the start-up state: the home page load,
 * the visible toolbar, the permission request and the splash that hides after its timer.
 */
package com.cydetro.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsToolbarLoadsPortalHomeAndAsksForPermissions() throws Exception {
        final MainActivity activity = AppRunner.launch();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://www.rebate-portal.example", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_tools_bar).getVisibility());
        // Only the latest request is inspected, so all three permissions must be asked for in one
        // call.
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INSTALL_PACKAGES)));

        // The splash covers the page until its 5 s timer fires.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intro).getVisibility());
        // await advances the looper clock, so the timer fires without waiting 5 s of real time.
        AppRunner.await(() -> activity.findViewById(R.id.intro).getVisibility() == View.GONE);
    }
}
