/*
 * Test helpers that start the app the way the launcher does and run a stub portal server in a
 * separate JVM process. Plain-HTTP requests in the test JVM are sent through that server by
 * setting the HTTP proxy properties, so any host name gets stub data. The server and its port are
 * shared by all tests in one JVM, and await is how tests let background work and main-looper
 * callbacks finish.
 */
package com.cydetro.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does, from the manifest's launcher, and the portal replacement from stubs/. */
final class AppRunner {

    static final File PORTAL_DATA = new File("target/portal-test.properties");
    static int portalPort;
    /**
     * Started at most once per JVM; null until startPortal first runs.
     */
    private static Process portal;

    private AppRunner() {
    }

    static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume; the cast fails if the
        // launcher activity isn't MainActivity.
        return (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Makes the package manager report packageName (QQ, Taobao) as installed. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs java stubs/PortalServer.java on a free port with dataFile, once a JVM, and points the
     * JVM's http.proxyHost/http.proxyPort at it.
     */
    static synchronized void startPortal(File dataFile) throws Exception {
        if (portal == null) {
            // Binding to port 0 lets the OS pick a free port, which is released again before the
            // server takes it.
            try (ServerSocket free = new ServerSocket(0)) {
                portalPort = free.getLocalPort();
            }
            // Waiting for the ready line below keeps the first request from reaching a port nobody
            // listens on yet.
            portal = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PortalServer.java",
                    String.valueOf(portalPort), dataFile.getPath())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // The server prints one line once it listens.
            new BufferedReader(new InputStreamReader(portal.getInputStream())).readLine();
            // Kills the server when the test JVM exits, since the process is reused and never
            // stopped otherwise.
            Runtime.getRuntime().addShutdownHook(new Thread(portal::destroy));
        }
        // Re-applied on every call because a test may have pointed the proxy at a closed port.
        proxyTo(portalPort);
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The test portal's data: stubs/portal.properties, then overrides (a later key wins). */
    static void portalData(String... overrides) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/portal.properties")), StandardCharsets.UTF_8);
        // E.g. portalData("app.versionCode=1") writes the base lines followed by that one line.
        Files.write(PORTAL_DATA.toPath(), (data + "\n" + String.join("\n", overrides) + "\n")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the main looper (and its clock) run until done holds, for about 10 s of real time at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 100 ms looper time plus 50 ms real sleep: about 10 s real and 20 s of
        // simulated clock; the sleep gives worker threads time to post.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
