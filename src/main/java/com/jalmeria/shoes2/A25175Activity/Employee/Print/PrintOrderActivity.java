/*
 * Shows one order for printing and sends it either to the system print service through a WebView
 * page (A4) or to a Bluetooth receipt printer as ESC or CPCL commands. onCreate reads the order,
 * its detail lines and its id from the launching intent and sums the total. Each onResume fetches
 * footer lines from the server, and each response runs setupPaperPopup, which restores the saved
 * paper width, picks the preview (web page or one of two scroll layouts) and builds the paper
 * menu. connectPrinter, onRequestPermissionsResult and onActivityResult take the user from
 * permission checks to a device list to a connection in slot printerIndex, and connectReceiver
 * reports how that connection went. btn runs on a TaskExecutor thread and picks the output path
 * from paperWidth and the connected printer's type, reading the shared order, details and headInfo
 * fields.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.CommonUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.printer.CpclPrinter;
import com.daldalia.a25175utils.printer.EscPosPrinter;
import com.jalmeria.shoes2.A25175Activity.Employee.Bluetooth.BluetoothActivity;
import com.jalmeria.shoes2.A25175Adapter.OrderListAdapter;
import com.jalmeria.shoes2.A25175Adapter.OrderListAdapter2;
import com.jalmeria.shoes2.A25175Adapter.SortListAdapter;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.A25175Http.ApiException;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.model.impl.EmployeeManagerModel;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.printer.PrinterConnection;
import com.jalmeria.shoes2.printer.PrinterType;
import com.jalmeria.shoes2.printer.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate. Most order labels come in two copies, one with a 2
 * suffix, and fillOrderViews fills both sets each time it runs, so a change to one label format
 * has to be made in both places.
 */
public class PrintOrderActivity extends BaseActivity {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.tv_cname)
    TextView cname;
    @BindView(R.id.tv_cname2)
    TextView cname2;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.company2)
    TextView company2;
    @BindView(R.id.ck_isInter)
    TextView consignment;
    @BindView(R.id.consignment2)
    TextView consignment2;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ofindex)
    TextView ofindex;
    @BindView(R.id.ofindex2)
    TextView ofindex2;
    @BindView(R.id.orderList2)
    RecyclerView orderList2;
    @BindView(R.id.pCode)
    ImageView pCode;
    @BindView(R.id.pCode2)
    ImageView pCode2;
    @BindView(R.id.lv_account)
    RecyclerView rv_orderList;
    @BindView(R.id.sdate)
    TextView sdate;
    @BindView(R.id.sdate2)
    TextView sdate2;
    @BindView(R.id.sv1)
    ScrollView sv1;
    @BindView(R.id.sv2)
    ScrollView sv2;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.totalPrice2)
    TextView totalPrice2;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.transport2)
    TextView transport2;
    @BindView(R.id.transportPhone)
    TextView transportPhone;
    @BindView(R.id.transportPhone2)
    TextView transportPhone2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_paper)
    TextView tv_paper;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.web_view)
    WebView webview;
    @BindView(R.id.wxCode)
    ImageView wxCode;
    @BindView(R.id.wxCode2)
    ImageView wxCode2;

    /**
     * Built anew by setupPaperPopup after every footer response, and shown by tv_paper().
     */
    private PopupWindow paperPopup;
    /**
     * Slot in PrinterConnection.getConnections() that every connect, print and disconnect call in
     * this class reads. Nothing here changes it from 0.
     */
    private int printerIndex = 0;
    private OrderListAdapter orderListAdapter;
    private OrderListAdapter2 orderListAdapter2;
    private SortListAdapter sortListAdapter;
    private HeadInfoBean headInfo;
    /**
     * The intent's "list" extra replaces this in onCreate. The same list object is handed to both
     * order adapters and to the print methods.
     */
    private List<OrderBean.DetailBean> details = new ArrayList<>();
    private OrderBean order;
    /**
     * 0 means A4, printed from the WebView through PrintManager. Any other value is a width passed
     * to the ESC or CPCL printer and saved under "width". Below 500 selects the narrow layout.
     * setupPaperPopup overwrites the starting 480 with the saved value, which defaults to 0.
     */
    private int paperWidth = 480;
    private String shoesToken;
    /**
     * Kept so loadFooters can dispose of the previous request before it starts another one.
     */
    private BaseHttpObserver<List<HeadInfoBean>> footerObserver;
    /**
     * what codes for printHandler. Code 1 has no case there and falls into the default branch,
     * which shows nothing.
     */
    private static final int MSG_TEST_PRINT = 1;
    private static final int MSG_NOT_CONNECTED = 3;
    private static final int MSG_WRONG_COMMAND = 4;
    private static final int MSG_DISCONNECT = 5;
    private String companyName;
    private Bitmap bitmap;
    private TaskExecutor executor;
    private String printUrl;
    private String unusedText;
    private String orderId;
    private int retryCount;
    /**
     * Set in onActivityResult when a device is picked. It is written to preferences only once
     * connectReceiver sees the success state.
     */
    String bluetoothName;
    //蓝牙权限列表
    String[] bluetoothPermissions = {
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    /**
     * Cleared and refilled on each connectPrinter call with the permissions from
     * bluetoothPermissions that are not yet granted.
     */
    List<String> missingPermissions = new ArrayList<>();
    /**
     * onStart registers this receiver and onStop unregisters it, so it hears connection states
     * only while the activity is started. The filter also matches action_query_printer_state, but
     * only action_connect_state is acted on.
     */
    private BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_connect_state".equals(intent.getAction())) {
                // A missing "state" extra gives -1, which matches no case and is ignored.
                int connectState = intent.getIntExtra("state", -1);
                intent.getIntExtra("id", -1);
                switch (connectState) {
                    // This state is ignored, so the loading indicator stays up until a failure or
                    // success state arrives.
                    case 0x90:
                        break;
                    // Failure: hides the loading indicator that onActivityResult showed and asks
                    // the user to retry or restart the printer.
                    case 0x240:
                        dismissLoading();
                        ToastUtils.showText("连接失败！重试或重启打印机试试");
                        break;
                    // Success: saving the name lets a later onCreate, finding this slot already
                    // filled, show it in tv_name without reconnecting.
                    case 0x480:
                        dismissLoading();
                        // 连接成功后保存蓝牙名称
                        SpUtils.getInstance(PrintOrderActivity.this).putString("bluetooth", bluetoothName);
                        ToastUtils.showText("已连接");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The paper menu uses this to dim the window to 0.5 when it opens, and its dismiss listener
     * restores 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores the saved paper choice, shows the matching preview and builds the paper menu. It
     * reads order, details, companyName and headInfo, so it must run after onCreate and after
     * headInfo is set, which loadFooters guarantees.
     */
    private void setupPaperPopup() {
        List<String> paperLists = new ArrayList<>();

        paperLists.add("A4");
        List<String> paperWidths = new ArrayList<>();
        // paperLists and paperWidths are parallel, so the width for a display name sits at the
        // same index. The A4 entry's width is the empty string and is never parsed, because
        // position 0 sets the width to 0 directly.
        paperWidths.add("");
        paperLists.add("58mm");
        paperWidths.add("406");
        paperLists.add("75mm");
        paperWidths.add("568");
        sortListAdapter = new SortListAdapter(this);
        sortListAdapter.setData(paperLists);
        // With nothing saved this returns 0, so a first run opens on the A4 web preview.
        paperWidth = SpUtils.getInstance(this).getInt("width", 0);
        // A saved value that matches no case selects nothing, leaves tv_paper and the preview
        // views as they were, and skips both the page load and fillOrderViews.
        switch (paperWidth) {
            case 0:
                sortListAdapter.setSelectedPosition(0);
                tv_paper.setText(paperLists.get(0));
                // The progress bar is shown before the load starts. The WebChromeClient hides it
                // again at 100 percent.
                mProgressBar.setVisibility(View.VISIBLE);
                webview.setVisibility(View.VISIBLE);
                sv1.setVisibility(View.GONE);
                sv2.setVisibility(View.GONE);
                // loadPrintWebView rebuilds the WebView settings and clients on every call and
                // reloads printUrl.
                loadPrintWebView();

                break;
            case 406:
                sortListAdapter.setSelectedPosition(1);
                tv_paper.setText(paperLists.get(1));
                mProgressBar.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                fillOrderViews();
                break;
            case 568:
                sortListAdapter.setSelectedPosition(2);
                tv_paper.setText(paperLists.get(2));
                mProgressBar.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                fillOrderViews();
                break;
            case 770:
                sortListAdapter.setSelectedPosition(3);
                tv_paper.setText(paperLists.get(3));
                mProgressBar.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                fillOrderViews();
                break;
        }

        // Inflated without a parent, so this view takes its size only from the PopupWindow
        // settings below.
        View v = LayoutInflater.from(PrintOrderActivity.this).inflate(R.layout.popup_sort_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        paperPopup = new PopupWindow(v);
        paperPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        paperPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        paperPopup.setFocusable(true);
        RecyclerView paperList = v.findViewById(R.id.rv_sort);
        paperList.setLayoutManager(new LinearLayoutManager(this));
        paperList.setAdapter(sortListAdapter);
        sortListAdapter.setOnItemClickListener(new SortListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // Returns RecyclerView.NO_POSITION (-1) for a view that is not bound to an adapter
                // item, which the check below drops.
                int position = paperList.getChildAdapterPosition(view);

                if (position < 0) {
                    return;
                }
                sortListAdapter.setSelectedPosition(position);
                sortListAdapter.notifyDataSetChanged();
                tv_paper.setText(sortListAdapter.getData().get(position));
                // Position 0 (A4) uses the web page. The other positions keep the web view hidden
                // and show one of the scroll layouts that fillOrderViews picks.
                if (position == 0) {
                    webview.setVisibility(View.VISIBLE);
                    sv1.setVisibility(View.GONE);
                    sv2.setVisibility(View.GONE);
                    paperWidth = 0;
                    // The saved choice is what setupPaperPopup restores on the next onResume and
                    // on the next launch.
                    SpUtils.getInstance(PrintOrderActivity.this).putInt("width", paperWidth);
                    loadPrintWebView();

                } else {
                    webview.setVisibility(View.GONE);
                    // Worked case: tapping "75mm" gives position 2, then "568", so paperWidth is
                    // 568, which is 500 or more and so shows sv1 and picks the wide print layouts.
                    paperWidth = Integer.parseInt(paperWidths.get(position));
                    SpUtils.getInstance(PrintOrderActivity.this).putInt("width", paperWidth);
                    fillOrderViews();
                }
                paperPopup.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        //popupWindow菜单收起
        paperPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set in tv_paper(), whether the menu closed through a
                // selection or some other way.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Shows one scroll layout, then fills both. Worked case: 406 is below 500, so sv2 is shown and
     * sv1 hidden, while 568 shows sv1. paperWidth must already be set when this is called.
     */
    private void fillOrderViews() {
        if (paperWidth < 500) {
            sv1.setVisibility(View.GONE);
            sv2.setVisibility(View.VISIBLE);
        }else{
            sv1.setVisibility(View.VISIBLE);
            sv2.setVisibility(View.GONE);
        }
        // New adapters are made on each call, but they share the same details list, so neither
        // adapter owns its own copy.
        orderListAdapter = new OrderListAdapter(this);
        orderListAdapter.setData(details);
        //设置需要展示的list
        rv_orderList.setLayoutManager(new LinearLayoutManager(this));
        rv_orderList.setAdapter(orderListAdapter);

        orderListAdapter2 = new OrderListAdapter2(this);
        orderListAdapter2.setData(details);
        //设置需要展示的list
        orderList2.setLayoutManager(new LinearLayoutManager(this));
        orderList2.setAdapter(orderListAdapter2);

        ofindex.setText("订货编号：" + order.getNumber());
        sdate.setText("订货时间：" + order.getCdate());
        cname.setText("客户：" + order.getCustomer().getNumber() + "/" + order.getCustomer().getName());

        // Flattens the district's string form. A list-style "[A, B]" becomes "A B": the commas and
        // brackets go, but the space after each comma stays.
        String district = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
        address.setText("地址：" + district + order.getContact().getAddress());

        transport.setText("指定货运：" + order.getContact().getTransport());
        transportPhone.setText("货运电话：" + order.getContact().getPhone());
        // With footers ["L1", "L2"] the list string "[L1, L2]" becomes "L1\n L2", so each footer
        // line after the first starts with a space. A comma inside a footer line also breaks it
        // onto a new line here, though the print methods keep it intact.
        consignment.setText(headInfo.getFooters().toString().replace("[", "").replace("]", "").replace(",", "\n"));
        company.setText(companyName);
        // This stamps the time the views were filled, not the time of printing. The print methods
        // take a fresh time when they print.
        tv_time.setText(DateUtils.getCurrentDateTime());

        ofindex2.setText("订货编号：" + order.getNumber());
        sdate2.setText("订货时间：" + order.getCdate());
        cname2.setText("客户：" + order.getCustomer().getNumber() + "/" + order.getCustomer().getName());

        String district2 = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
        address2.setText("地址：" + district2 + order.getContact().getAddress());

        transport2.setText("指定货运：" + order.getContact().getTransport());
        transportPhone2.setText("货运电话：" + order.getContact().getPhone());
        consignment2.setText(headInfo.getFooters().toString().replace("[", "").replace("]", "").replace(",", "\n"));
        company2.setText(companyName);
        time2.setText(DateUtils.getCurrentDateTime());
    }

    /**
     * Fetches footer lines for the given token and, whether the request succeeds or fails,
     * finishes by calling setupPaperPopup. This is the only path that builds the paper menu and
     * fills the previews.
     */
    private void loadFooters(String token) {
        // Disposing first keeps an older request that is still pending from delivering a second
        // response and rebuilding the views again.
        BaseHttpObserver.disposeObserver(footerObserver);
        footerObserver = new BaseHttpObserver<List<HeadInfoBean>>() {
            @Override
            public void next(List<HeadInfoBean> headInfoBean, int count) {
                // A positive count takes the first element of the response. Otherwise footers is
                // set to one empty string, because every print path reads getFooters().get(0) and
                // needs at least one entry.
                if (count > 0) {
                    headInfo = headInfoBean.get(0);
                } else {
                    List<String> footers=new ArrayList<>();
                    footers.add("");
                    headInfo = new HeadInfoBean();
                    headInfo.setFooters(footers);
                }
                // setupPaperPopup fills the order views, and those read headInfo's footers, so it
                // is only called once a footer response (or its failure) has arrived. Because loadFooters runs on
                // every onResume, the popup, adapters and views are rebuilt each time the screen
                // returns.
                setupPaperPopup();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException apiException) {
                ToastUtils.showText(apiException.toString());
                // Sending the error through next gives headInfo the single empty footer, so every
                // footer read later still finds an entry 0.
                next(new ArrayList<>(), 0); // without footers, as when none are stored
            }
        };
        // The request is asynchronous. headInfo stays as it was (null on first launch) until next
        // or error runs.
        EmployeeManagerModel.getInstance().getPrintFooter(token, footerObserver);
    }

    /**
     * Runs on the main thread, where it was created. btn's executor thread sends it codes so that
     * toasts are shown from the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler printHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message;
            switch (msg.what) {
                case MSG_DISCONNECT:
                    if (PrinterConnection.getConnections()[printerIndex] == null && PrinterConnection.getConnections()[printerIndex].isConnected()) {
                        return;
                    }
                    PrinterConnection.getConnections()[printerIndex].disconnect(printerIndex);
                    message = "成功断开连接";
                    break;
                case MSG_NOT_CONNECTED:
                    // Sent by btn when the slot is empty or reports not connected.
                    message = "请先连接打印机";
                    break;
                case MSG_WRONG_COMMAND:
                    // Sent by btn when the connected printer uses the TSC command set.
                    message = "请选择正确的打印机指令";
                    break;
                default:
                    return;
            }
            // Only cases that set message get here. The other cases return before this line.
            ToastUtils.showText(message);
        }
    };

    /**
     * Either asks for the missing Bluetooth and location permissions using request code 1, or, if
     * all are already granted, opens BluetoothActivity with request code 0. The chosen device then
     * comes back through onActivityResult.
     */
    private void connectPrinter() {
        missingPermissions.clear();
        //检查权限
        for (int i = 0; i < bluetoothPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this,
                    bluetoothPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(bluetoothPermissions[i]);
            }
        }
        //申请权限
        if (!missingPermissions.isEmpty()) {
            //获取权限
            String[] permissions = missingPermissions.
                    toArray(new String[missingPermissions.size()]);
            // Only the missing permissions are asked for. The answer arrives in
            // onRequestPermissionsResult with code 1.
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            Intent intent = new Intent(this, BluetoothActivity.class);
            // The device picked there comes back in onActivityResult with its name and Bluetooth
            // address.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 is the one connectPrinter uses. The outcome is read from
                // grantResults[0] (an interrupted request's empty array counts as a denial), and on
                // a grant the device list opens as it would with no request.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showText("未同意蓝牙权限！");
                } else {
                    Intent intent = new Intent(this, BluetoothActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shuts down the slot's worker and closes its connection, then sets connection to null so the
     * close is not repeated. The PrinterConnection object itself stays in the array. An empty
     * slot, or one whose connection is already null, is left alone.
     */
    private void disconnectPrinter() {
        if (PrinterConnection.getConnections()[printerIndex] != null) {
            if (PrinterConnection.getConnections()[printerIndex].connection != null) {
                PrinterConnection.getConnections()[printerIndex].worker.shutdown();
                PrinterConnection.getConnections()[printerIndex].connection.close();
                PrinterConnection.getConnections()[printerIndex].connection = null;
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPrintWebView() {
        // The JVM system property shoes.api.url, when set, overrides the build config's BASE_URL
        // as the server root.
        String urlPrefix = System.getProperty("shoes.api.url", com.jalmeria.shoes2.AppBuildConfig.BASE_URL) + "emp/print/printOrder?id=";

        // Worked case: an orderId of "123" gives
        // <root>emp/print/printOrder?id=123&template=1&agent=app. A null orderId (no "oid" extra)
        // becomes the literal text "null". btn reuses printUrl as the print job name.
        printUrl = urlPrefix + orderId + "&template=1&agent=app";
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//开启缩放功能
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮;

        webSettings.setBlockNetworkImage(false);// 是否显示图片
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        // Together with wide viewport mode, this scales the page down so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setVerticalScrollbarOverlay(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setHorizontalScrollbarOverlay(false);
        // Renders the WebView in software rather than on a hardware layer.
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Copies page console output to Logcat and turns JavaScript alert calls into native
        // dialogs.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceId) {
                Log.i("console", message + "(" + sourceId + ":" + lineNumber + ")");
                super.onConsoleMessage(message, lineNumber, sourceId);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                Log.i("console", "[" + message.messageLevel() + "] " + message.message() + "(" + message.sourceId() + ":" + message.lineNumber() + ")");
                return super.onConsoleMessage(message);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PrintOrderActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            // Hides the bar at 100 percent. For any lower value it shows the bar again if it was
            // hidden, so loading a new page brings the bar back.
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                System.out.println("newProgress:" + String.valueOf(newProgress));
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("WVPrintActivity", "page finished loading " + url);
                // Returns early while the activity is finishing. Otherwise this callback only logs
                // the URL.
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that start with http (https included) are loaded in this same WebView.
                // Returning true in both branches means the WebView never handles any URL by
                // itself, so links with other schemes are not loaded at all.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
        });
        // Loads the order page that btn later hands to PrintManager when A4 is selected.
        webview.loadUrl(printUrl);

    }

    /**
     * Reads the order and session data and computes the total. The footers and previews come
     * later, from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_order);
        ButterKnife.bind(this);

        //先判断打印机是否连接
        if (PrinterConnection.getConnections()[printerIndex] != null) {
            String bluetooth = SpUtils.getInstance(this).getString("bluetooth", "");
            tv_name.setText(bluetooth);
        } else {
            connectPrinter();
        }

        shoesToken = SpUtils.getInstance(this).getString("shoes_token", null);
        companyName = SpUtils.getInstance(this).getString("company_name", "");
        // Precondition: the intent carries "list" and "bean". A missing "list" leaves details
        // null, and details.size() below then throws.
        details = (List<OrderBean.DetailBean>) getIntent().getSerializableExtra("list");
        order = (OrderBean) getIntent().getSerializableExtra("bean");
        orderId = getIntent().getStringExtra("oid");
        //计算总价格

        double totalPrice = 0;
        if (details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                // A line total is quantity times the parsed price. For example, a unit of 3 at
                // price "12.5" gives 37.5. A price that is not a number throws
                // NumberFormatException.
                double price = details.get(i).getUnit() * Double.parseDouble(details.get(i).getPrice());
                totalPrice += price;
            }
        }
        // The print methods run the same formatPrice then formatSignedAmount chain, so the total
        // shown on screen and the total on paper are formatted the same way.
        String totalText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(totalPrice));
        total_price.setText("总费用：￥" + totalText);
        totalPrice2.setText("总费用：￥" + totalText);
    }

    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter  = new IntentFilter();
        filter.addAction("action_query_printer_state");
        filter.addAction("action_connect_state");
        // Paired with unregisterReceiver in onStop, so the activity is registered once while it is
        // started.
        registerReceiver(connectReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so each return to this screen refetches
        // footers and rebuilds the menu and previews.
        loadFooters(shoesToken);
    }

    @Override

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        // A result code of 0 is treated as a device pick. A null intent, or any failure while
        // connecting, ends in the catch, which only logs.
        if (paramInt2 == 0) {
            try {
                String bluename = paramIntent.getStringExtra("name");
                bluetoothName = bluename;
                // 设置text内容为蓝牙名
                tv_name.setText(bluename);
                // Closes whatever connection the slot still holds before a new one is built for
                // it.
                disconnectPrinter();
                // 获取MAC地址
                String address = paramIntent.getStringExtra("SelectedBDAddress");
                // Built for slot printerIndex with the picked Bluetooth address. The connect call
                // below reads the connection back through that same index.
                new PrinterConnection.Builder()
                        .setPrinterIndex(printerIndex)
                        .setConnectType(PrinterConnection.ConnectType.BLUETOOTH).setAddress(address)
                        .build();
                Log.i("TAG", "onActivityResult: 连接蓝牙" + printerIndex);
                // connectReceiver hides this indicator on the failure and success states.
                showLoading("");
                executor = TaskExecutor.getInstance();
                // connect runs on TaskExecutor's thread, off the main thread. The result shows up
                // as the action_connect_state broadcast that connectReceiver handles.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PrinterConnection.getConnections()[printerIndex].connect();

                    }
                });
            } catch (Exception e) {
                Log.e("SDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
            }
        }
        // 调用父类方法
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    /**
     * Fetches an image over HTTP and decodes it. It returns null if the URL, the connection or the
     * decoding fails, because every exception is caught. It does network I/O on the calling
     * thread.
     */
    public Bitmap downloadBitmap(String url) throws Exception {
        URL imgurl;
        Bitmap bitmap = null; // 下载失败时返回null
        InputStream is;
        try {
            imgurl = new URL(url);// String url 图片地址
            HttpURLConnection con = (HttpURLConnection) imgurl.openConnection();

            int lenghtOfFile = con.getContentLength(); // 获得文件大小

            con.connect();
            is = con.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, lenghtOfFile);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Lets the user start the permission and device-pick flow again, for example to switch
     * printers.
     */
    @OnClick(R.id.rv_bluetooth)
    public void rv_bluetooth() {
        connectPrinter();
    }

    /**
     * 纸张选择
     */
    @OnClick(R.id.tv_paper)
    public void tv_paper() {
        // The showAsDropDown overload with a gravity argument exists from API 19 (KitKat). The
        // -135/10 offsets move the menu left of and below tv_paper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paperPopup.showAsDropDown(tv_paper, -135, 10, Gravity.BOTTOM);
        }
        // Dims the window while the menu is open. The popup's dismiss listener sets it back to
        // full opacity.
        setWindowAlpha(0.5f);
        paperPopup.update();
    }

    @OnClick(R.id.set)
    public void set() {
        startActivity(new Intent(this, PrintSetActivity.class));
    }

    /**
     * Prints the current order. Checks, sends and writes all run on TaskExecutor's thread, and
     * messages to the user go through printHandler.
     */
    @OnClick(R.id.btn)
    public void btn() {
        executor = TaskExecutor.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Proceeds only when the slot is filled and its connection reports connected.
                // Otherwise the handler shows the "connect the printer first" toast.
                if (!(PrinterConnection.getConnections()[printerIndex] != null && PrinterConnection.getConnections()[printerIndex].isConnected())) {
                    printHandler.obtainMessage(MSG_NOT_CONNECTED).sendToTarget();
                } else {
                    System.out.println(PrinterConnection.getConnections()[printerIndex].getPrinterType());
                    // A4 goes to the system print service even though the Bluetooth connection was
                    // required above. Bluetooth output is chosen only when paperWidth is nonzero.
                    if (paperWidth == 0) {
                        // A WebView may be called only on the main thread, not on the executor's.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final PrintDocumentAdapter adapter = webview.createPrintDocumentAdapter();
                                String printName = printUrl;
                                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                                // The URL is used as the job name, so the system print dialog
                                // shows it as the document title.
                                printManager.print(printName, adapter, null);
                            }
                        });
                    } else if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.ESC) {
                        // Writes straight to the printer connection's stream from this worker
                        // thread, using whatever paperWidth holds at this moment.
                        OutputStream output = PrinterConnection.getConnections()[printerIndex].connection.getOutputStream();
                        printEscOrder(output, paperWidth);
                    } else if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.CPCL) {
                        OutputStream output = PrinterConnection.getConnections()[printerIndex].connection.getOutputStream();
                        printCpclOrder(output);
                    } else if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.TSC) {
                        // A TSC label printer reads neither the ESC nor the CPCL order sheet.
                        printHandler.obtainMessage(MSG_WRONG_COMMAND).sendToTarget();
                    }
                }
            }

        });

    }

    /**
     * Writes the order as ESC/POS text encoded in GBK. The narrow branch (width below 500) puts
     * the order number and date on separate lines. The wide branch puts them on one key-value
     * line, and apart from that the two branches are the same. An IOException stops printing
     * partway and shows the reconnect toast.
     */
    public void printEscOrder(OutputStream output, int paperWidth) {
        // 发送文本
        try {
            if (paperWidth < 500) {
                // The paper width is passed to the printer helper for every line written through
                // it.
                EscPosPrinter printer = new EscPosPrinter(output, "GBK", paperWidth);
                printer.newLine();
                // Centers the title, then switches back to left alignment for the rest of the
                // sheet.
                printer.setAlign(1);
                printer.printText("订货单");
                printer.newLine();
                printer.setAlign(0);
                printer.printText("订货编号：" + order.getNumber());
                printer.newLine();
                printer.printText("订货时间：" + order.getCdate());
                printer.newLine();
                printer.printText("客户：" + order.getCustomer().getNumber() + "/"
                        + order.getCustomer().getName());
                printer.newLine();
                printer.printText("-------------------------------------");
                printer.newLine();
                printer.printKeyValue("产品名称", "数量  单价  总价");

                printer.newLine();
                // The total is computed again from details rather than taken from onCreate. It
                // uses the same formula, so the printed total matches the one on screen.
                double totalPrice = 0;
                if (details.size() > 0) {
                    for (int i = 0; i < details.size(); i++) {
                        double price = details.get(i).getUnit() * Double.parseDouble(details.get(i).getPrice());
                        String amountText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(price));
                        totalPrice += price;
                        // Each item takes two lines: product number on the left with quantity,
                        // unit price and line total on the right, then the product name on its own
                        // line.
                        printer.printKeyValue(details.get(i).getPnumber(), details.get(i).getUnit() + "  " + details.get(i).getPrice() + "  " + amountText);
                        printer.newLine();
                        printer.printText(details.get(i).getPname());
                        printer.newLine();
                    }
                }
                printer.printText("-------------------------------------");
                printer.newLine();
                String totalText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(totalPrice));
                printer.printText("总费用：￥" + totalText);
                printer.feedLines(2);
                String district = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
                printer.printText("地址：" + district + order.getContact().getAddress());
                printer.newLine();

                printer.printText("指定货运：" + order.getContact().getTransport());
                printer.newLine();
                printer.printText("货运电话：" + order.getContact().getPhone());
                printer.newLine();

                // Footer entry 0 always exists, because loadFooters fills in one empty string when
                // the server returns none. Each later entry goes on its own new line.
                printer.printText(headInfo.getFooters().get(0));
                if (headInfo.getFooters().size() > 1) {
                    for (int i = 1; i < headInfo.getFooters().size(); i++) {
                        printer.newLine();
                        printer.printText("" + headInfo.getFooters().get(i));
                    }
                }
                // Two blank lines, then the time at print, not the time the preview was filled.
                printer.feedLines(2);
                printer.printText(DateUtils.getCurrentDateTime());
                printer.newLine();
                printer.printText(companyName);
                printer.newLine();
            } else {
                // Wide paper (500 and up) path.
                EscPosPrinter printer = new EscPosPrinter(output, "GBK", paperWidth);
                printer.newLine();
                printer.setAlign(1);
                printer.printText("订货单");
                printer.newLine();
                printer.setAlign(0);
                // The order number and date share a single key-value line on wide paper.
                printer.printKeyValue("订货编号：" + order.getNumber(), "订货时间：" + order.getCdate());
                printer.newLine();
                printer.printText("客户：" + order.getCustomer().getNumber() + "/"
                        + order.getCustomer().getName());
                printer.newLine();
                printer.printText("-------------------------------------");
                printer.newLine();
                printer.printKeyValue("产品名称", "数量  单价  总价");
                printer.newLine();
                double totalPrice = 0;
                if (details.size() > 0) {
                    for (int i = 0; i < details.size(); i++) {
                        double price = details.get(i).getUnit() * Double.parseDouble(details.get(i).getPrice());
                        String amountText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(price));
                        totalPrice += price;
                        printer.printKeyValue(details.get(i).getPnumber(), details.get(i).getUnit() + "  " + details.get(i).getPrice() + "  " + amountText);
                        printer.newLine();
                        printer.printText(details.get(i).getPname());
                        printer.newLine();
                    }
                }
                printer.printText("-------------------------------------");
                printer.newLine();
                String totalText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(totalPrice));
                printer.printText("总费用：￥" + totalText);
                printer.feedLines(2);
                String district = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
                printer.printText("地址：" + district + order.getContact().getAddress());
                printer.newLine();
                printer.printText("指定货运：" + order.getContact().getTransport());
                printer.newLine();
                printer.printText("货运电话：" + order.getContact().getPhone());
                printer.newLine();
                printer.printText(headInfo.getFooters().get(0));
                if (headInfo.getFooters().size() > 1) {
                    for (int i = 1; i < headInfo.getFooters().size(); i++) {
                        printer.newLine();
                        printer.printText("" + headInfo.getFooters().get(i));
                    }
                }
                printer.feedLines(2);
                printer.printText(DateUtils.getCurrentDateTime());
                printer.newLine();
                printer.printText(companyName);
                printer.newLine();
            }

        } catch (IOException e) {
            System.out.println("" + e);
            ToastUtils.showText("请重新连接打印机！");
        }
    }

    /**
     * Writes the order as CPCL in GBK. It reads the paperWidth field, not a parameter. Table rows
     * are laid out with beginPage, addTextAt and print: narrow paper puts the columns at x 180,
     * 240 and 300, and wide paper at 336, 408 and 480. Any exception, including a bad price, ends
     * printing with the reconnect toast.
     */
    public void printCpclOrder(OutputStream output) {
        try {
            if (paperWidth < 500) {
                CpclPrinter printer = new CpclPrinter(output, "GBK", "200");
                // The title goes through printLine with the paper width. The 1 argument is passed
                // as the library's printLine expects.
                printer.printLine("订货单", 1, paperWidth);
                printer.feedLines(1);
                printer.writeText("订货编号：" + order.getNumber());
                printer.feedLines(1);
                printer.writeText("订货时间：" + order.getCdate());
                printer.feedLines(1);
                printer.writeText("客户：" + order.getCustomer().getNumber() + "/"
                        + order.getCustomer().getName());
                printer.feedLines(1);
                printer.writeText("---------------------------");
                // A page 24 high holds the column header row. print() below sends it before the
                // item rows start.
                printer.beginPage(24, paperWidth);
                // 表头：产品名称、数量、单价、总价
                printer.addTextAt(0, 0, "产品名称");
                printer.addTextAt(180, 0, "数量");
                printer.addTextAt(240, 0, "单价");
                printer.addTextAt(300, 0, "总价");
                printer.print();
                printer.feedLines(1);
                double totalPrice = 0;
                if (details.size() > 0) {
                    for (int i = 0; i < details.size(); i++) {
                        double price = details.get(i).getUnit() * Double.parseDouble(details.get(i).getPrice());
                        String amountText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(price));
                        totalPrice += price;
                        // Each item gets its own page 50 high: product number at y 0, product name
                        // at y 25 under it, and the figures on the y 0 row.
                        printer.beginPage(50, paperWidth);
                        String colorString="";
                        if(CommonUtils.isEmpty(details.get(i).getColor())){
                        }else{
                            colorString=details.get(i).getColor();
                        }
                        String sizeString="";
                        if(CommonUtils.isEmpty(details.get(i).getSize())){
                        }else{
                            sizeString=details.get(i).getSize();
                        }

                        // Narrow rows show only the product number. Color and size are added to it
                        // only on wide paper.
                        printer.addTextAt(0, 0, details.get(i).getPnumber());
                        printer.addTextAt(0, 25, details.get(i).getPname());
                        printer.addTextAt(180, 0, details.get(i).getUnit() + "");
                        printer.addTextAt(240, 0, details.get(i).getPrice());
                        printer.addTextAt(300, 0, amountText);
                        printer.print();
                        printer.feedLines(1);
                    }
                }
                // After the item pages, the rest of the sheet goes out as plain text lines until
                // the final print().
                printer.writeText("---------------------------");
                printer.feedLines(1);
                printer.beginPage(24, paperWidth);
                String totalText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(totalPrice));
                printer.writeText("总费用：￥" + totalText);
                printer.feedLines(2);
                String district = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
                printer.writeText("地址：" + district + order.getContact().getAddress());
                printer.feedLines(1);
                printer.writeText("指定货运：" + order.getContact().getTransport());
                printer.feedLines(1);
                printer.writeText("货运电话：" + order.getContact().getPhone());
                printer.feedLines(1);
                printer.writeText(headInfo.getFooters().get(0));
                if (headInfo.getFooters().size() > 1) {
                    for (int i = 1; i < headInfo.getFooters().size(); i++) {
                        printer.feedLines(1);
                        printer.writeText("" + headInfo.getFooters().get(i));
                    }
                }
                printer.feedLines(2);
                printer.writeText(DateUtils.getCurrentDateTime());
                printer.feedLines(1);
                printer.writeText(companyName);
                // Sends the final page, then feeds four lines.
                printer.print();
                printer.feedLines(4);
            } else {
                CpclPrinter printer = new CpclPrinter(output, "GBK", "200");
                // Unlike the narrow branch, a page is opened before the title as well.
                printer.beginPage(24, paperWidth);
                printer.printLine("订货单", 1, paperWidth);
                printer.feedLines(1);
                printer.writeText("订货编号：" + order.getNumber());
                printer.feedLines(1);
                printer.writeText("订货时间：" + order.getCdate());
                printer.feedLines(1);
                printer.writeText("客户：" + order.getCustomer().getNumber() + "/"
                        + order.getCustomer().getName());
                printer.feedLines(1);
                printer.writeText("-------------------------------------");
                printer.beginPage(24, paperWidth);
                // 表头：产品名称、数量、单价、总价
                printer.addTextAt(0, 0, "产品名称");
                printer.addTextAt(336, 0, "数量");
                printer.addTextAt(408, 0, "单价");
                printer.addTextAt(480, 0, "总价");
                printer.print();
                printer.feedLines(1);
                double totalPrice = 0;
                if (details.size() > 0) {
                    for (int i = 0; i < details.size(); i++) {
                        double price = details.get(i).getUnit() * Double.parseDouble(details.get(i).getPrice());
                        String amountText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(price));
                        totalPrice = totalPrice + price;
                        printer.beginPage(50, paperWidth);
                        // Empty color or size prints as the default label. Worked case: number
                        // "A1", empty color, size "40" gives "A1_默认_40".
                        String naString="默认";
                        String nb0String="默认";
                        if(CommonUtils.isEmpty(details.get(i).getColor())){
                        }else{
                            nb0String=details.get(i).getColor();
                        }
                        if(CommonUtils.isEmpty(details.get(i).getSize())){
                        }else{
                            naString=details.get(i).getSize();
                        }

                        printer.addTextAt(0, 0, details.get(i).getPnumber()+"_"+nb0String+"_"+naString);
                        printer.addTextAt(0, 25, details.get(i).getPname());

                        printer.addTextAt(336, 0, details.get(i).getUnit() + "");
                        printer.addTextAt(408, 0, details.get(i).getPrice() + "");
                        printer.addTextAt(480, 0, amountText + "");
                        printer.print();
                        printer.feedLines(1);
                    }
                }
                printer.writeText("-------------------------------------");
                printer.feedLines(1);
                printer.beginPage(24, paperWidth);

                String totalText = CommonUtils.formatSignedAmount(CommonUtils.formatPrice(totalPrice));
                printer.writeText("总费用：￥" + totalText);
                printer.feedLines(2);
                String district = order.getContact().getDistrict().toString().replaceAll(",", "").replace("[", "").replaceAll("]", "");
                printer.writeText("地址：" + district + order.getContact().getAddress());
                printer.feedLines(1);
                printer.writeText("指定货运：" + order.getContact().getTransport());
                printer.feedLines(1);
                printer.writeText("货运电话：" + order.getContact().getPhone());
                printer.feedLines(1);
                printer.writeText(headInfo.getFooters().get(0));
                if (headInfo.getFooters().size() > 1) {
                    for (int i = 1; i < headInfo.getFooters().size(); i++) {
                        printer.feedLines(1);
                        printer.writeText("" + headInfo.getFooters().get(i));
                    }
                }
                printer.feedLines(2);
                printer.writeText(DateUtils.getCurrentDateTime());
                printer.feedLines(1);
                printer.writeText(companyName);
                printer.print();
                printer.feedLines(4);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
            ToastUtils.showText("请重新连接打印机！");
        }
    }
}
