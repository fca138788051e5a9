/*
 * Lets the user pick a Bluetooth device and hands back an RFCOMM socket for it. onCreate builds
 * two lists and registers discoveryReceiver for found-device and discovery-finished broadcasts. It
 * then either shows bonded devices or asks the system to enable Bluetooth, continuing in
 * onActivityResult. The scan button shows a loading state and starts discovery, and the receiver
 * fills the discovered list and clears the loading state when the scan ends. Tapping a row in
 * either list cancels discovery, stores the socket in the application singleton, returns the
 * address and name as result extras and finishes.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalmeria.shoes2.A25175Adapter.DevicesAdapter;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothActivity extends BaseActivity {


    /**
     * Null when the device has no Bluetooth. startDiscovery checks for that, and showBondedDevices
     * is only reached when it is non-null.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Request code matched in onActivityResult to recognise the answer to the enable-Bluetooth
     * prompt.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 2;

    public static final String ADDRESS_EXTRA = "address";
    private RecyclerView discoveredRecyclerView, bondedRecyclerView;
    private DevicesAdapter discoveredAdapter, bondedAdapter;
    /**
     * Last socket created from a tapped row; it is created here but not connected.
     */
    public BluetoothSocket socket;
    /**
     * Discovered devices shared by discoveryReceiver and its click listener; row positions in
     * discoveredAdapter index into this list.
     */
    List<BluetoothDevice> devices = new ArrayList<>();

    private void startDiscovery() {
        if (bluetoothAdapter == null) {
            dismissLoading();
            return;
        }
        setProgressBarIndeterminateVisibility(true);

        // A scan already running is cancelled so the new one starts fresh.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // On failure the spinner and loading dialog are cleared here, because otherwise only the
        // DISCOVERY_FINISHED branch of discoveryReceiver clears them.
        if (!bluetoothAdapter.startDiscovery()) {
            setProgressBarIndeterminateVisibility(false);
            dismissLoading();
        }
    }

    /**
     * 返回
     *
     */
    public void back(View view) {
        // No result intent is set, so the caller receives none of the address or name extras.
        this.finish();
    }

    private void initBluetoothAdapter() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else {
            // When Bluetooth is off, the bonded list is filled later from onActivityResult once
            // the user agrees.
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH);
            } else {
                showBondedDevices();
            }
        }
    }

    /**
     * Requires bluetoothAdapter to be non-null and bondedRecyclerView to be found in onCreate. It
     * copies the bonded set into a list so that a row position can index it, and with no bonded
     * devices the list is empty.
     */
    protected void showBondedDevices() {
        bondedAdapter = new DevicesAdapter(this);
        bondedAdapter.setType(1);
        bondedRecyclerView.setAdapter(bondedAdapter);
        Set<BluetoothDevice> paired = bluetoothAdapter.getBondedDevices();
        final List<BluetoothDevice> bondedList = new ArrayList<>();
        if (paired.size() > 0) {
            for (BluetoothDevice device : paired) {
                bondedList.add(device);
            }
        }
        bondedAdapter.setDevices(bondedList);
        bondedAdapter.setOnItemClickListener(new DevicesAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view) {
                try {
                    bluetoothAdapter.cancelDiscovery();
                    // The row position indexes bondedList, which relies on the adapter keeping the
                    // order of the list it was given.
                    int itemPosition = bondedRecyclerView.getChildAdapterPosition(view);
                    String btDeviceAddress = bondedList.get(itemPosition).getAddress();
                    String btDeviceName = bondedList.get(itemPosition).getName();
                    socket = bondedList.get(itemPosition).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                    // The socket is published through the application singleton, while the result
                    // intent below carries only the address and name.
                    A25175AppApplication.getInstance().setBluetoothSocket(socket);

                    Intent i = new Intent();
                    i.putExtra("SelectedBDAddress", btDeviceAddress);
                    i.putExtra("name", btDeviceName);
                    setResult(0, i);
                    finish();
                } catch (Exception e) {
                    System.out.println(e+"");
                }
            }
        });

    }

    /**
     * Handles both registered actions; each ACTION_FOUND rebuilds the visible list from devices.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Bonded devices are skipped because they already appear in the bonded list, and
                // devices with no name are skipped too.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (device.getName() != null) {
                        devices.add(device);
                    }
                }
                // Removes later entries whose address matches an earlier one, with j running from
                // the end so removals do not shift unvisited indices. Addresses A,B,A,C,B become
                // A,B,C: i=0 drops the A at index 2, then i=1 drops the last B.
                for (int i = 0; i < devices.size(); i++) {
                    for (int j = devices.size() - 1; j > i; j--) {
                        if (devices.get(i).getAddress().equals(devices.get(j).getAddress())) {
                            devices.remove(j);
                        }
                    }
                }

                discoveredAdapter.setDevices(devices);
                discoveredAdapter.notifyDataSetChanged();
                // The listener is set again on each found device and reads devices when clicked,
                // so it indexes the current list.
                discoveredAdapter.setOnItemClickListener(new DevicesAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view) {

                        try {
                            bluetoothAdapter.cancelDiscovery();
                            int itemPosition = discoveredRecyclerView.getChildAdapterPosition(view);
                            String btDeviceAddress = devices.get(itemPosition).getAddress();
                            String btDeviceName = devices.get(itemPosition).getName();
                            socket = devices.get(itemPosition).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                            A25175AppApplication.getInstance().setBluetoothSocket(socket);

                            Intent i = new Intent();
                            i.putExtra("SelectedBDAddress", btDeviceAddress);
                            i.putExtra("name", btDeviceName);
                            BluetoothActivity.this.setResult(0, i);
                            finish();
                        } catch (Exception e) {
                            System.out.println(e+"");
                        }
                    }
                });
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // Scan ended, so the progress indicator and the loading dialog opened by the scan
                // button are cleared.
                setProgressBarIndeterminateVisibility(false);
                dismissLoading();


            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled; a refusal shows a toast, and no bonded
        // list is shown.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                showBondedDevices();
            } else {
                Toast.makeText(BluetoothActivity.this, "蓝牙没有开启",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.bind(this);
        discoveredAdapter = new DevicesAdapter(BluetoothActivity.this);
        // Type 0 marks the discovered-device list; showBondedDevices uses 1 for the bonded list.
        discoveredAdapter.setType(0);
        discoveredRecyclerView = findViewById(R.id.recyclerview_all);                   // 所有蓝牙设备的RecycleView
        discoveredRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        discoveredRecyclerView.setAdapter(discoveredAdapter);
        bondedRecyclerView = findViewById(R.id.recyclerview_bond);                      // 已绑定设备的RecycleView
        bondedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                startDiscovery();
            }
        });
        // The same receiver is registered under two filters, and the single unregister in
        // onDestroy removes both.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoveryReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, filter);
        // Called after the lists and receiver are set up, because showBondedDevices needs
        // bondedRecyclerView.
        initBluetoothAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan that may still be running before the receiver is removed.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        unregisterReceiver(discoveryReceiver);
    }


}
