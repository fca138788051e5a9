/*
 * Shows the contact page. HTML fetched from the server with the key contact is rendered in a
 * WebView, and each of four phone text views opens the dialer with its own text. onCreate reads
 * the company code and token from SpUtils, then initWebView installs the clients and starts the
 * request. The single contactObserver field is disposed before each new request and again in
 * onDestroy, so at most one request is tracked at a time.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Agreements;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.statusbar.StatusBarUtils;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;

/**
 * 联系我们
 */
public class LXWMActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    private String companyCode;
    private String token;

    private BaseHttpObserver<String> contactObserver;

    private void loadContent(String token, String cmp, String key) {
        // Releases any earlier request before the field is replaced, so only the newest observer
        // is kept.
        BaseHttpObserver.disposeObserver(contactObserver);
        contactObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String content, int count) {
                // Gives every img and iframe tag an inline max-width:100%;height:auto style so
                // wide media scales to the WebView. Example: <img src='a.png'> becomes <img
                // style='max-width:100%;height:auto;' src='a.png'>.
                String data = content.replace("<img", "<img style='max-width:100%;height:auto;'").replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                // The HTML is loaded as data with a null base URL and UTF-8 encoding.
                webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                // An error only shows a toast; the WebView keeps whatever it already had.
                ToastUtils.showText(e.toString());
            }
        };
        // The token may be null here: onCreate reads it with a null default and this screen passes
        // it on unchanged.
        EmployeeManagerModel.getInstance().getAndroid(token, cmp, key, contactObserver);
    }

    private void initWebView() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Forwards page console output to Logcat under the tag console, with level,
                // message and source position.
                Log.i("console", "[" + cm.messageLevel() + "] " + cm.message() + "(" + cm.sourceId() + ":" + cm.lineNumber() + ")");
                return super.onConsoleMessage(cm);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the page's alert with a non-cancelable native dialog. Returning true
                // tells the WebView the alert is handled, and result.confirm() on OK lets the
                // page's script continue.
                AlertDialog.Builder builder = new AlertDialog.Builder(LXWMActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears for any lower value, so a later navigation
                // shows it again after an earlier load finished.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel(); // 证书无效时停止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http和https协议开头的执行正常的流程
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Links that start with http load inside this same WebView. Any other scheme
                    // returns true without loading anything.
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }
        });
        // The request starts only after both clients are set, so the first load's progress and
        // alerts are handled.
        loadContent(token, companyCode, "contact");
    }

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_p1)
    TextView tv_p1;
    @BindView(R.id.tv_p2)
    TextView tv_p2;
    @BindView(R.id.tv_p3)
    TextView tv_p3;
    @BindView(R.id.tv_p4)
    TextView tv_p4;

    @OnClick(R.id.tv_p1)
    public void p1() {
        // Dials whatever text the view shows, so the layout text needs to be a dialable number.
        dialPhone(tv_p1.getText().toString());
    }

    @OnClick(R.id.tv_p2)
    public void p2() {
        dialPhone(tv_p2.getText().toString());
    }

    @OnClick(R.id.tv_p3)
    public void p3() {
        dialPhone(tv_p3.getText().toString());
    }

    @OnClick(R.id.tv_p4)
    public void p4() {
        dialPhone(tv_p4.getText().toString());
    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    public void dialPhone(final String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still presses call, and
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL); //跳转界面为拔号界面
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    public void back(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxwm);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bg));
        // When nothing is stored, the company code defaults to empty and the token to null.
        companyCode = SpUtils.getInstance(this).getString("shoes_cmp", "");
        token = SpUtils.getInstance(this).getString("shoes_token", null);
        // Must run after ButterKnife.bind, because initWebView uses webview and mProgressBar.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Releases the pending request before the activity's views go away.
        BaseHttpObserver.disposeObserver(contactObserver);
        super.onDestroy();
    }
}
