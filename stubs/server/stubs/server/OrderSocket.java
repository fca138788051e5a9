// Stand-in for the real API server, which can't be had: the websocket the app opens for order
// notifications (ws://host/shoes/websocket?token=...), pushing a NotificationBean-shaped message.
package stubs.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class OrderSocket extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    /** token -> company code of its session, or null for an unknown token. */
    private final Function<String, String> companyOf;

    OrderSocket(int port, Function<String, String> companyOf) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.companyOf = companyOf;
        setReuseAddr(true);
    }

    /** Starts and waits until the socket listens; returns the websocket URL the app appends ?token= to. */
    String begin() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return "ws://127.0.0.1:" + getPort() + "/shoes/websocket";
    }

    /** Sends json to every client whose token belongs to company cmp. */
    void push(String cmp, String json) {
        for (WebSocket conn : getConnections()) {
            if (cmp.equals(companyOf.apply(conn.getAttachment()))) conn.send(json);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String d = handshake.getResourceDescriptor();
        int i = d.indexOf("token=");
        String token = i < 0 ? "" : TaskRoutes.decode(d.substring(i + 6).split("&")[0]);
        conn.setAttachment(token);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("stand-in websocket: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
