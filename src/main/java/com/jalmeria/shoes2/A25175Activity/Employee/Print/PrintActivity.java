/*
 * Shows an order print page in a WebView and sends it to the Android print service once loading
 * ends. onCreate reads the order id, print type and column list from the launching intent, gets
 * the PrintManager and calls loadPage, which builds the URL for the type, configures the WebView
 * and installs both clients before loading. When a page finishes, the WebViewClient calls
 * printWebView to wrap the page in a print adapter and start a job, while the WebChromeClient
 * drives the progress bar, logs console output and shows JavaScript alerts as dialogs.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.URLUtil;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

//谷歌的打印机
public class PrintActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Set in onCreate before loadPage, since printWebView uses it.
     */
    private PrintManager printManager;//安卓自带打印机
    /**
     * Chooses the URL form in loadPage; values other than 1, 2 or 3, including the default 0,
     * leave url null.
     */
    private int type = 0;//打印类型，默认为 0
    private String oid, column;//orderID ,column
    private String url;
    private PrintJob printJob;

    private PrintDocumentAdapter printAdapter;

    private String extraText;
    /**
     * Names the job from the app name plus " Document" and passes default attributes, so paper and
     * printer are left to the system print dialog.
     */
    private void printWebView(WebView webView) {
        // Get a print adapter instance
        String jobName = getString(R.string.app_name) + " Document";
        printAdapter = webView.createPrintDocumentAdapter(jobName);
        // Create a print job with name and adapter instance
        printJob = printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        //设置路径
        switch (type) {
            // Example: oid 42 and column a,b give the base followed by
            // emp/print/printOrder?id=42&template=1&agent=app&columns=a,b; the base is the
            // shoes.api.url system property if set, else BASE_URL.
            case 1:
                url = System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrder?id=" + oid + "&template=1&agent=app&columns=" + column;
                break;
            case 2:
                // Same base and parameters as case 1 but on the send endpoint, plus an empty sdiid
                // parameter.
                url = System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrderSend?id=" + oid + "&sdiid=&template=1&agent=app&columns=" + column;
                break;
            case 3:
                // Here oid must already be a full URL with a query string, since the flag is
                // appended with & rather than ?.
                url = oid + "&agent=app";
                break;
        }
        System.out.println(url);

        WebSettings webSettings = webView.getSettings();//web页面设置

        webSettings.setJavaScriptEnabled(true);//开启js支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置是否应该允许JavaScript打开窗口
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setBlockNetworkImage(false);//加载图片
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setDomStorageEnabled(true);

        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);  //设置缓冲大小

        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath()); //设置缓冲路径

        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//播放视频
        webView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false); //隐藏水平滚动条
        webView.setHorizontalScrollbarOverlay(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.i("console", message + "(" + sourceID + ":" + lineNumber + ")");
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                Log.i("console", "[" + message.messageLevel() + "] " + message.message() + "(" + message.sourceId() + ":" + message.lineNumber() + ")");
                return super.onConsoleMessage(message);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(PrintActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                System.out.println("newProgress:"+newProgress+"");
                // Below 100 the bar is reshown if hidden, so a later navigation shows it again.
                if(newProgress == 100){
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
                else{
                    if(mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i("WVPrintActivity", "page finished loading " + url);
                // No print once the activity is closing; otherwise every finished load, including
                // pages reached by navigation, starts a new print job.
                if (!isFinishing()) {
                    printWebView(webView);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http(s) links are dropped; http(s) links open in this same WebView rather
                // than a browser.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    // 非 http(s) 链接不加载
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;

                }

            }


        });
        // isNetworkUrl is false for null, so an unknown type, or a case-3 oid that is not an
        // http(s) URL, loads nothing and never prints.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);
        }
    }

    public void back(View v) {
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        // Binding must follow setContentView so webView and mProgressBar exist before loadPage
        // uses them.
        ButterKnife.bind(this);
        //获取订单号与打印机类型
        oid = getIntent().getStringExtra("oid");
        type = getIntent().getIntExtra("type", 0);
        //设置打印机
        printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        // Read before loadPage, which puts it straight into the query; a missing extra becomes the
        // text null.
        column = getIntent().getStringExtra("column");

        //加载页面
        loadPage();
    }



}
