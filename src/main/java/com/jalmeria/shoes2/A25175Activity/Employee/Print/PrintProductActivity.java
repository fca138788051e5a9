/*
 * Prints labels for the products passed in the launching intent to a Bluetooth printer. The flow
 * is: check permissions, pick a device in BluetoothActivity, then build and connect a
 * PrinterConnection on a background TaskExecutor. A broadcast receiver reports whether the
 * connection succeeded. The print button runs a job on the same executor that chooses ESC, CPCL or
 * TSC output by the connected printer's type. All connection work goes through slot printerIndex
 * of PrinterConnection.getConnections(), and a main-thread Handler turns background results into
 * toasts.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Print;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.printer.CpclPrinter;
import com.daldalia.a25175utils.printer.EscPosPrinter;
import com.daldalia.a25175utils.printer.TscPrinter;
import com.jalmeria.shoes2.A25175Activity.Employee.Bluetooth.BluetoothActivity;
import com.jalmeria.shoes2.A25175Adapter.CodeListAdapter;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.printer.PrinterConnection;
import com.jalmeria.shoes2.printer.PrinterType;
import com.jalmeria.shoes2.printer.TaskExecutor;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrintProductActivity extends BaseActivity {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * this request.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSION = 1;//活动 权限申请返回
    @BindView(R.id.rv_bluetooth)
    RelativeLayout rv_bluetooth;
    @BindView(R.id.tv_bluetooth)
    TextView tv_bluetooth;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private CodeListAdapter codeListAdapter;
    /**
     * Read from the "type" extra, which defaults to 0, so a missing extra shows the Bluetooth row
     * and starts the permission flow.
     */
    private int printType;//0连接蓝牙打印,1打印
    /**
     * Every connection lookup, disconnect and connect in this activity uses this single slot.
     */
    private int printerIndex = 0;//connections占对应位置的0
    /**
     * Replaced in onCreate by the list from the "bean" extra; the adapter and all three print
     * methods read it.
     */
    private List<ProductBean> beans = new ArrayList<>();
    /**
     * Only printEsc receives this width; CPCL and TSC output don't use it.
     */
    private int printWidth = 480;
    private TaskExecutor printExecutor;
    /**
     * Checked one at a time in requestBluetoothPermissions, and only the ones not yet granted are
     * requested.
     */
    String[] bluetoothPermissions = {
            "android.permission.BLUETOOTH_ADMIN",
            "android.permission.BLUETOOTH",
            "android.permission.ACCESS_FINE_LOCATION"};
    List<String> missingPermissions = new ArrayList<>();
    /**
     * Registered in onStart and unregistered in onStop, so connect-state broadcasts that arrive
     * while the activity is stopped are never seen. Only the two handled states dismiss the
     * loading indicator started in onActivityResult; any other state leaves it showing.
     */
    private BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_connect_state".equals(action)) {
                int state = intent.getIntExtra("state", -1);
                int Conid = intent.getIntExtra("id", -1);
                String strTemp = "";
                switch (state) {
                    // 连接失败
                    case 576: {
                        dismissLoading();
                        strTemp = "连接失败！重试或重启打印机试试";
                        ToastUtils.showText(strTemp);
                    }
                    break;
                    // 已连接
                    case 1152:
                        dismissLoading();
                        // Saves the chosen device name under "bluetooth". bluetoothName was set in
                        // onActivityResult before the connect started.
                        SpUtils.getInstance(PrintProductActivity.this).putString("bluetooth", bluetoothName);
                        strTemp = "已连接";
                        ToastUtils.showText(strTemp);
                        break;
                    default: {
                    }
                    break;
                }
            }
        }
    };

    private static final int MSG_NEED_CONNECT = 0x03;
    private static final int MSG_INVALID_COMMAND = 0x04;
    private static final int MSG_DISCONNECTED = 0x05;
    @SuppressLint("HandlerLeak")
    private Handler printHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strTemp = null;
            switch (msg.what) {
                case MSG_NEED_CONNECT: {
                    strTemp = "请先连接打印机";
                }
                break;
                case MSG_INVALID_COMMAND:
                    strTemp = "请选择正确的打印机指令";
                    break;
                case MSG_DISCONNECTED:
                    // A disconnect request with an empty or unconnected slot returns without a
                    // toast.
                    if (PrinterConnection.getConnections()[printerIndex] == null || !PrinterConnection.getConnections()[printerIndex].isConnected()) {
                        return;
                    }
                    PrinterConnection.getConnections()[printerIndex].disconnect(printerIndex);
                    strTemp = "成功断开连接";
                    break;
                default:
                    return;
            }
            ToastUtils.showText(strTemp);
        }
    };


    /**
     * Clears the list first so repeated calls don't carry old entries. If nothing is missing,
     * BluetoothActivity opens at once with request code 0; otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestBluetoothPermissions() {
        missingPermissions.clear();
        for (int i = 0; i < bluetoothPermissions.length; ++i) {
            int result = ContextCompat.checkSelfPermission(PrintProductActivity.this, bluetoothPermissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(bluetoothPermissions[i]);
            }
        }
        if (missingPermissions.isEmpty()) {
            // 权限赋予后进行的操作
            startActivityForResult(new Intent(PrintProductActivity.this, BluetoothActivity.class), 0);
        } else {
            ActivityCompat.requestPermissions(PrintProductActivity.this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_BLUETOOTH_PERMISSION);
        }
    }

    String bluetoothName;

    /**
     * 断开连接
     */
    private void disconnectPrinter() {
        // Stops the reader before closing the connection, then nulls the connection so the slot no
        // longer holds the closed one. An empty slot, or one with no connection, is skipped.
        if (PrinterConnection.getConnections()[printerIndex] != null && PrinterConnection.getConnections()[printerIndex].connection != null) {
            PrinterConnection.getConnections()[printerIndex].reader.stop();
            PrinterConnection.getConnections()[printerIndex].connection.close();
            PrinterConnection.getConnections()[printerIndex].connection = null;
        }
    }

    @OnClick(R.id.rv_bluetooth)
    public void rv_bluetooth() {
        requestBluetoothPermissions();
    }

    private void initRecyclerView() {

        codeListAdapter = new CodeListAdapter(PrintProductActivity.this);
        codeListAdapter.setProducts(beans);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(codeListAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_product);
        ButterKnife.bind(this);
        printType = getIntent().getIntExtra("type", 0);
        if (printType == 0) {
            rv_bluetooth.setVisibility(View.VISIBLE);
            requestBluetoothPermissions();
        } else {
            rv_bluetooth.setVisibility(View.GONE);
        }
        // initRecyclerView hands this list to the adapter, so the extra must be read first.
        beans = (List<ProductBean>) getIntent().getSerializableExtra("bean");
        initRecyclerView();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_BLUETOOTH_PERMISSION:
                // Only the first grant result is checked before BluetoothActivity is opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限赋予后进行的操作
                    startActivityForResult(new Intent(PrintProductActivity.this, BluetoothActivity.class), 0);
                } else {
                    ToastUtils.showText("未同意蓝牙权限！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.btn)
    public void btn() {
        printExecutor = TaskExecutor.getInstance();
        printExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. With no connected printer it posts MSG_NEED_CONNECT
                // for a toast. Otherwise it writes straight to the connection's output stream in
                // the format for its printer type; a type other than these three prints nothing.
                if (PrinterConnection.getConnections()[printerIndex] == null || !PrinterConnection.getConnections()[printerIndex].isConnected()) {
                    printHandler.obtainMessage(MSG_NEED_CONNECT).sendToTarget();
                    return;
                } else {
                    System.out.println(PrinterConnection.getConnections()[printerIndex].getPrinterType());
                    if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.ESC) {
                        printEsc(PrinterConnection.getConnections()[printerIndex].connection.getOutputStream(), printWidth);
                    } else if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.CPCL) {
                        printCpcl(PrinterConnection.getConnections()[printerIndex].connection.getOutputStream());
                    } else if (PrinterConnection.getConnections()[printerIndex].getPrinterType() == PrinterType.TSC) {
                        printTsc(PrinterConnection.getConnections()[printerIndex].connection.getOutputStream());
                    }
                }
            }
        });
    }

    /**
     * 通过蓝牙连接
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Proceeds only when resultCode is 0, reading "name" and "SelectedBDAddress" from data.
        // Any earlier connection in the slot is closed before the new one is built.
        if (resultCode == 0) {
            try {
                bluetoothName = data.getStringExtra("name");
                tv_bluetooth.setText(bluetoothName);
                disconnectPrinter();
                String addr = data.getStringExtra("SelectedBDAddress");
                // Builds a Bluetooth connection for slot printerIndex with the chosen address.
                // connect() then runs off the main thread, and the loading indicator stays until
                // connectStateReceiver handles a failed or connected state.
                PrinterConnection.Builder printerBuilder = new PrinterConnection.Builder().setPrinterIndex(printerIndex)
                        .setConnectType(PrinterConnection.ConnectType.BLUETOOTH).setAddress(addr);
                printerBuilder.build();
                Log.i("TAG", "onActivityResult: 连接蓝牙" + printerIndex);
                showLoading("");
                printExecutor = TaskExecutor.getInstance();
                printExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PrinterConnection.getConnections()[printerIndex].connect();
                    }
                });
            } catch (Exception e) {
                // Any exception here, for example from a null data intent, is only logged, and
                // super still runs.
                Log.e("SDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // onReceive ignores every action except action_connect_state, so this one has no effect
        // there.
        filter.addAction("action_query_printer_state");
        filter.addAction("action_connect_state");
        registerReceiver(connectStateReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(connectStateReceiver);
    }


    public void printEsc(OutputStream os, int printWidth) {
        try {
            // For each product, a new GBK EscPosPrinter is made over the same stream. It prints a
            // year and print-time row, a QR image of the product id (100×100, passed with 200),
            // the number and name on separate lines, and then two feed lines. An empty list writes
            // nothing.
            if (beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    EscPosPrinter escPrinter = new EscPosPrinter(os, "GBK", printWidth);
                    escPrinter.newLine();
                    escPrinter.setAlign(0);
                    escPrinter.printKeyValue("年度：" + beans.get(i).getYear(), "打印时间：" + DateUtils.getCurrentDateTime());
                    escPrinter.newLine();

                    float amount = Float.parseFloat(beans.get(i).getPrice()) * Float.parseFloat(beans.get(i).getUnit() + "");
                    DecimalFormat df = new DecimalFormat(".0");
                    String strAmt = df.format(amount);

                    escPrinter.setAlign(0);
                    escPrinter.printBitmap(CodeUtils.createImage(beans.get(i).getId(), 100, 100, null), 200);
                    escPrinter.setAlign(0);
                    escPrinter.printText(beans.get(i).getNumber() + "\n" + beans.get(i).getName());
                    escPrinter.feedLines(2);
                }
            }
        } catch (IOException e) {

        }
    }


    public void printCpcl(OutputStream os) {
        try {
            if (beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    // Each product becomes one CPCL page sent by printForm. It holds a year and
                    // time line at the top, a QR code of the id at y 50, the number to its right
                    // at x 280, and the name at y 330.
                    CpclPrinter cpclPrinter = new CpclPrinter(os, "GBK", "200");

                    cpclPrinter.beginPage(24, 390);
                    cpclPrinter.addTextAt(0, 0, "年度：" + beans.get(i).getYear() + "  打印时间：" + DateUtils.getCurrentDateTime());
                    cpclPrinter.addQrCode(0, 50, 9, beans.get(i).getId());
                    cpclPrinter.addTextAt(280, 50, beans.get(i).getNumber());
                    cpclPrinter.addTextAt(0, 330, beans.get(i).getName());

                    cpclPrinter.printForm();

                }
            }
        } catch (IOException e) {
            System.out.println(e.toString());
        }
    }

    public void printTsc(OutputStream os) {
        try {
            if (beans.size() > 0) {

                for (int i = 0; i < beans.size(); i++) {
                    // 70mm 标签
                    TscPrinter tscPrinter = new TscPrinter(os);
                    tscPrinter.setLabelSize(70, 30, 4, 4, 0, 2, 1);

                    tscPrinter.clearBuffer();

                    String date = ("打印时间：" + DateUtils.getCurrentDateTime());

                    // The QR payload prefixes the id, so id 42 is encoded as "id-42".
                    String code = "id-" + beans.get(i).getId();
                    tscPrinter.sendCommand("QRCODE 10,10," + "Q,10,A,0,\"" + code + "\"\r\n");

                    // 名称每 6 个字符一行
                    for (int j = 0; j < beans.get(i).getName().length(); j += 6) {
                        tscPrinter.addText(
                                230,
                                80 + j * 7,
                                "3",
                                0,
                                2,
                                2,
                                beans.get(i).getName().substring(j, j + 6 < beans.get(i).getName().length() ? j + 6 : beans.get(i).getName().length()));
                    }

                    // The number goes at x 230, y 10, above the name lines, which start at y 80.
                    tscPrinter.addText(
                            230,
                            10,
                            "3",
                            0,
                            2,
                            2,
                            beans.get(i).getNumber());

                    // Each product gets its own label, so N products print N labels.
                    tscPrinter.printLabel(1, 0);
                }
            }
        } catch (IOException e) {
            System.out.println(e.toString());
        }
    }


}
