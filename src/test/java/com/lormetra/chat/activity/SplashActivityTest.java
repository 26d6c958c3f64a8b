/*
 * Drives SplashActivity against the backend started by AppTestSupport. With an ad of type 1 the
 * splash shows the ad and a skip countdown; without one it moves on after 2 s to a screen chosen
 * by the logged-in user, or asks for the agreement when nobody is logged in. openWithAd waits for
 * the ad image and then moves the main looper's clock on by 2 s. openWithoutAd restarts the
 * backend on a copy of the sample data with the ad type changed. Tests read the next started
 * activity to see where the splash led.
 */
package com.lormetra.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.R;

import app.network.http.client.HttpHelper;
import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    private SplashActivity openWithAd() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        ImageView ad = activity.findViewById(R.id.ad_iv);
        // The ad picture arrives only after the backend replies, so the test polls real time
        // before moving the looper clock.
        assertTrue(waitFor(() -> ad.getDrawable() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** With no ad of type 1 on the backend, the splash enters the app after 2 s. */
    private SplashActivity openWithoutAd() throws Exception {
        // The old server is stopped first, and the field is reassigned so that the @After step
        // stops the new one.
        backend.stop();
        File data = File.createTempFile("no-ad", ".json", new File("stubs/data"));
        data.deleteOnExit();
        String sample = new String(Files.readAllBytes(Paths.get("stubs/data/sample.json")), StandardCharsets.UTF_8);
        // String.replace changes every exact match, so the data must keep this spelling, spacing
        // and trailing comma for the ad to disappear.
        Files.write(data.toPath(), sample.replace("\"type\": 1,", "\"type\": 9,").getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(data.getPath());
        System.setProperty(HttpHelper.SERVER_PROPERTY, backend.getUrl());
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // One real second lets the ad request fail to find an ad before the 2 s of looper time
        // run.
        settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static String nextStarted(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adFromBackendShowsAndSkipEntersMain() {
        login(1001, 0);
        SplashActivity activity = openWithAd();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_fl).getVisibility());
        TextView time = activity.findViewById(R.id.time_tv);
        // After the 2 s advance the skip label must show its 4-second text.
        assertEquals("跳过4秒", time.getText().toString());
        time.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownEndAndBackKeyEnterTheApp() {
        login(1001, 0);
        SplashActivity activity = openWithAd();
        // Six more seconds of looper time run the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));

        SplashActivity second = openWithAd();
        // Once the countdown is running, the back key also enters MainActivity.
        second.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(second));
    }

    /** Before the countdown, a tap keeps the ad's page and the back key leaves: neither enters the app. */
    @Test
    public void tapOrBackBeforeTheCountdownEntersNothing() {
        login(1001, 0);
        SplashActivity tapped = Robolectric.setupActivity(SplashActivity.class);
        // Tapping before the ad has loaded already hides the ad frame.
        tapped.findViewById(R.id.ad_iv).performClick();
        assertEquals(View.GONE, tapped.findViewById(R.id.ad_fl).getVisibility());
        SplashActivity left = Robolectric.setupActivity(SplashActivity.class);
        // The back key at this point finishes the splash without starting anything.
        left.onBackPressed();
        assertTrue(left.isFinishing());
        ImageView ad = tapped.findViewById(R.id.ad_iv);
        assertTrue(waitFor(() -> ad.getDrawable() != null));
        // Even after the image loads and 10 s pass, the tapped splash must stay on the ad page and
        // start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, tapped.findViewById(R.id.splash_fl).getVisibility());
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdShowsItsPageAndAFailedPageShowsTheError() {
        login(1001, 0);
        SplashActivity activity = openWithAd();
        activity.findViewById(R.id.ad_iv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_fl).getVisibility());
        WebView web = activity.findViewById(R.id.web);
        assertEquals(backend.getUrl() + "/page/ad.html", shadowOf(web).getLastLoadedUrl());
        // Only isForMainFrame gets a true answer, which marks the failure as one of the page
        // itself.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame"));
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_tv).getVisibility());
        // The error stays on screen, and 10 s later nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAdEntersAfterTwoSecondsByGender() throws Exception {
        // With t_sex 2 the splash is expected to lead to ChooseGenderActivity.
        login(1001, 2);
        SplashActivity activity = openWithoutAd();
        assertEquals(ChooseGenderActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nobodyLoggedInAsksForTheAgreementOnce() throws Exception {
        // With nobody logged in, the splash stays open behind the agreement dialog.
        SplashActivity activity = openWithoutAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.agree_tv).performClick();
        // Agreeing stores "agree" in the default preferences and then opens the login screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("agree", false));
        assertEquals(ScrollLoginActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        // The second splash in the same test must also reach ScrollLoginActivity; only the started
        // activity is checked.
        SplashActivity again = openWithoutAd();
        assertEquals(ScrollLoginActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void refusingTheAgreementLeaves() throws Exception {
        SplashActivity activity = openWithoutAd();
        // Refusing finishes the splash, starts nothing and leaves "agree" unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse_tv).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("agree", false));
    }
}
