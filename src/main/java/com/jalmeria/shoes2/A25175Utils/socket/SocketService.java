/*
 * Android bound service that returns its own instance to local callers through LocalBinder and
 * exposes a public WebSocket client field for callers to set and use.
 */
package com.jalmeria.shoes2.A25175Utils.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.net.URI;

public class SocketService extends Service {
    public JWebSocketClient client;
    private LocalBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    private URI uri;
}
