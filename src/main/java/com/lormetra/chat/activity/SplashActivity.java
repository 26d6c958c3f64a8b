/*
 * Runs the launch screen: it requests an ad list, shows the first ad's image and loads its target
 * page in a WebView. Two seconds later it either routes into the app or reveals the ad with a
 * five-second skip countdown. enterApp does all routing from the stored user info: a known user
 * goes to gender choice or the main screen, and a new user sees the agreement dialog until the
 * "agree" preference is set, then the login screen. The adImage drawable, skipTimer and
 * adDisplayed tie the delayed check, the click handlers, back handling and teardown together.
 */
package com.lormetra.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.common.helper.UserUtils;
import app.shared.common.net.JsonCallback;
import app.network.http.client.HttpHelper;

import com.bumptech.glide.Glide;

import com.gyf.immersionbar.ImmersionBar;
import com.lormetra.chat.R;
import com.lormetra.chat.base.AppManager;
import com.lormetra.chat.base.BaseResponse;
import com.lormetra.chat.bean.AdBean;
import com.lormetra.chat.bean.ChatUserInfo;
import com.lormetra.chat.dialog.AgreementDialog;

import java.util.List;

public class SplashActivity extends Activity {
    /**
     * Set once the ad layer is revealed; from then on, back routes into the app instead of closing
     * the splash.
     */
    private boolean adDisplayed;
    /**
     * Countdown value, decremented on each tick; its starting value of 5 also sets the timer
     * length to 5 * 1000 = 5000 ms.
     */
    private byte skipSeconds = 5;
    private ImageView adImage;
    private WebView webView;
    private CountDownTimer skipTimer;
    private TextView skipText;
    private AdBean adBean;
    private ChatUserInfo userInfo;

    private void setupWebView() {
        //WebView的setting属性设置
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the main-frame check matters, so a failed image or script inside the page
                // does not blank the whole page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        // Swapping in an empty document hides the WebView's built-in error page
                        // behind the error_tv overlay.
                        view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        findViewById(R.id.error_tv).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload acts only below Lollipop; the newer one handles Lollipop and
                // later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    findViewById(R.id.error_tv).setVisibility(View.VISIBLE);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        //设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Wide viewport together with overview mode scales pages laid out for a wider screen down
        // to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Asks for type 1 ads, page 1 with up to 10 entries, for the current user; only the first
     * entry is used.
     */
    private void loadAd() {
        //获取开屏页广告地址
        HttpHelper.get()
                .url("http://api.example/app/getAdTable.html")
                .addParam("userId", "" + AppManager.getInstance().getUserInfo().t_id)
                .addParam("type", "1")
                .addParam("page", "1")
                .addParam("size", "10")
                .build().execute(new JsonCallback<BaseResponse<List<AdBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<AdBean>> response, int id) {
                // The reply can arrive after the splash has already routed away, so views are left
                // untouched then.
                if (isFinishing()) {
                    return;
                }
                // m_istatus 1 counts as success; an empty or failed reply leaves adImage without a
                // drawable, so the delayed check skips the ad.
                if (response != null && response.m_istatus == 1) {
                    if (response.m_object != null && response.m_object.size() > 0) {
                        adBean = response.m_object.get(0);
                        // Glide loads asynchronously; if the image has not arrived within the
                        // two-second delay, getDrawable is still null and the ad is skipped.
                        Glide.with(SplashActivity.this).load(adBean.t_ad_table_url).into(adImage);
                        // The target page loads at the same time as the image, so it is already in
                        // progress when the ad is tapped.
                        webView.loadUrl(adBean.t_ad_table_target);
                    }
                }
            }
        });
    }

    /**
     * Finishes the splash only when it has started another activity; while the agreement dialog
     * shows, the splash stays open as its host.
     */
    private void enterApp() {
        boolean finish = false;
        // A positive t_id means a user was stored earlier; userInfo is read once in initViews.
        if (userInfo.t_id > 0) {
            // 2: gender not chosen yet
            if (userInfo.t_sex == 2) {
                startActivity(new Intent(getApplicationContext(), ChooseGenderActivity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
            finish = true;
        } else {
            // The flag defaults to false, so on a first launch without a stored user the agreement
            // dialog appears.
            if (!PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getBoolean("agree", false)) {
                new AgreementDialog(SplashActivity.this).show();
            } else {
                startActivity(new Intent(getApplicationContext(), ScrollLoginActivity.class));
                finish = true;
            }
        }
        if (finish) {
            finish();
        }
    }

    protected void initViews() {
        // Views are looked up before setupWebView and loadAd because their callbacks use webView
        // and adImage.
        webView = findViewById(R.id.web);
        adImage = findViewById(R.id.ad_iv);
        userInfo = UserUtils.loadUserInfo(getApplicationContext());

        setupWebView();
        loadAd();

        // After a fixed 2000 ms, the presence of the ad image decides between routing straight in
        // and showing the ad.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (adImage.getDrawable() == null) {
                    enterApp();
                } else {
                    adDisplayed = true;
                    // Hiding the splash layer reveals the ad underneath.
                    findViewById(R.id.splash_fl).setVisibility(View.GONE);
                    // Each tick decrements before updating the label, so the first tick turns 5
                    // into 4 and shows "跳过4秒"; onFinish routes in after 5000 ms.
                    skipTimer = new CountDownTimer(skipSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            skipSeconds--;
                            skipText.setText("跳过" + skipSeconds + "秒");
                        }

                        @Override
                        public void onFinish() {
                            enterApp();
                        }
                    };
                    //广告已被点开时不再倒计时
                    if (findViewById(R.id.ad_fl).getVisibility() == View.VISIBLE) {
                        skipTimer.start();
                    }
                    skipText = findViewById(R.id.time_tv);
                    skipText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling first keeps onFinish from calling enterApp a second time
                            // after the skip.
                            skipTimer.cancel();
                            enterApp();
                        }
                    });
                }
            }
        }, 2 * 1000);

        // back_iv routes into the app at any time, even before the ad appears.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //倒计时开始前也能点开广告
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                findViewById(R.id.ad_fl).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Before the ad is shown, back keeps its default behaviour and closes the splash.
        if (adDisplayed) {
            enterApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Black status bar, with content kept clear of the system bars.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();

        setContentView(R.layout.activity_splash_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and cancelling the timer keeps a pending onFinish from routing
        // after the activity is gone.
        if (webView != null) {
            webView.destroy();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }
}
