package com.jalmeria.shoes2.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.jalmeria.shoes2.A25175AppApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A printer connection kept in a shared slot (getConnections()[index]). connect() opens a
 * Bluetooth serial socket, finds the printer's command set, and reports the outcome as an
 * "action_connect_state" broadcast with extras "state" (STATE_*) and "id" (the slot).
 */
public class PrinterConnection {
    public static final int STATE_DISCONNECTED = 0x90;
    public static final int STATE_FAILED = 0x240;
    public static final int STATE_CONNECTED = 0x480;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final PrinterConnection[] connections = new PrinterConnection[4];

    public enum ConnectType { BLUETOOTH }

    public Connection connection;
    /** Runs the reader that collects the printer's replies. */
    public ExecutorService worker;
    public Reader reader;
    private final int index;
    private final ConnectType connectType;
    private final String address;
    private PrinterType type = PrinterType.ESC;
    private volatile boolean connected;

    public static PrinterConnection[] getConnections() {
        return connections;
    }

    private PrinterConnection(Builder builder) {
        index = builder.index;
        connectType = builder.connectType;
        address = builder.address;
    }

    public boolean isConnected() {
        return connected && connection != null;
    }

    public PrinterType getPrinterType() {
        return type;
    }

    /** Opens the socket (blocking; call it off the main thread) and broadcasts the outcome. */
    public void connect() {
        BluetoothSocket socket = null;
        try {
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            connection = new Connection(socket);
            reader = new Reader(socket.getInputStream());
            worker = Executors.newSingleThreadExecutor();
            worker.execute(reader);
            type = detectType();
            connected = true;
            sendState(STATE_CONNECTED);
        } catch (Exception e) {
            if (connection != null) {
                connection.close();
                connection = null;
            } else if (socket != null) {
                new Connection(socket).close();
            }
            sendState(STATE_FAILED);
        }
    }

    /** Closes the connection of the given slot and empties it. */
    public void disconnect(int id) {
        connected = false;
        if (reader != null) {
            reader.stop();
        }
        if (worker != null) {
            worker.shutdownNow();
        }
        if (connection != null) {
            connection.close();
            connection = null;
        }
        connections[id] = null;
        sendState(STATE_DISCONNECTED);
    }

    /**
     * Asks for the printer status in ESC/POS, then in TSC; the first command set that gets an
     * answer wins, and a printer that answers neither is taken as CPCL.
     */
    private PrinterType detectType() throws InterruptedException {
        if (probe(new byte[]{0x10, 0x04, 0x02})) {
            return PrinterType.ESC;
        }
        if (probe(new byte[]{0x1b, '!', '?'})) {
            return PrinterType.TSC;
        }
        return PrinterType.CPCL;
    }

    private boolean probe(byte[] query) throws InterruptedException {
        int before = reader.count;
        try {
            OutputStream out = connection.getOutputStream();
            out.write(query);
            out.flush();
        } catch (IOException e) {
            return false;
        }
        for (int i = 0; i < 10 && reader.count == before; i++) {
            Thread.sleep(100);
        }
        return reader.count != before;
    }

    private void sendState(int state) {
        Intent intent = new Intent("action_connect_state");
        intent.putExtra("state", state);
        intent.putExtra("id", index);
        A25175AppApplication.getInstance().sendBroadcast(intent);
    }

    /** The open socket; its stream and close never throw to the caller. */
    public static class Connection {
        private final BluetoothSocket socket;

        Connection(BluetoothSocket socket) {
            this.socket = socket;
        }

        public OutputStream getOutputStream() {
            try {
                return socket.getOutputStream();
            } catch (IOException e) {
                return OutputStream.nullOutputStream();
            }
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Counts the bytes the printer sends back until stopped. */
    public static class Reader implements Runnable {
        private final InputStream in;
        private volatile boolean running = true;
        volatile int count;

        Reader(InputStream in) {
            this.in = in;
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[64];
            try {
                int n;
                while (running && (n = in.read(buffer)) > 0) {
                    count += n;
                }
            } catch (IOException e) {
                running = false;
            }
        }
    }

    public static class Builder {
        private int index;
        private ConnectType connectType = ConnectType.BLUETOOTH;
        private String address;

        public Builder setPrinterIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setConnectType(ConnectType connectType) {
            this.connectType = connectType;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        /** Puts a new, not yet connected, connection into its slot. */
        public PrinterConnection build() {
            PrinterConnection printer = new PrinterConnection(this);
            connections[index] = printer;
            return printer;
        }
    }
}
