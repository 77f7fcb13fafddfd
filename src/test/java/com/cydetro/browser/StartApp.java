package com.cydetro.browser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app (README: the start command; not part of the default test run): the portal
 * replacement with stubs/portal.properties, then the manifest's launcher activity under Robolectric.
 * Saves what the window shows to target/screen.png and prints the URL the web view loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner.startPortal(new File("stubs/portal.properties"));
        MainActivity activity = AppRunner.launch();
        AppRunner.await(() -> true);

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("Saved target/screen.png; the web view loaded " + shadowOf(webView).getLastLoadedUrl());
    }
}
