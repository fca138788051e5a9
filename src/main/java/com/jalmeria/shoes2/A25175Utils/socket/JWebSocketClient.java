package com.jalmeria.shoes2.A25175Utils.socket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * Uses the RFC 6455 draft. Every callback only logs; EMainActivity overrides onMessage to handle
 * the order notifications.
 */
public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }
    //连接建立时调用
    @Override
    public void onOpen(ServerHandshake handshake) {
        Log.e("JWebSocketClient","onOpen()");
    }

    //当收到消息服务器发送过来的的数据
    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient","onMessage()");
    }

    //连接关闭时调用
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient","onClose()");
    }

    //通信发生异常的时候调用
    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient","onError()");
    }
}
