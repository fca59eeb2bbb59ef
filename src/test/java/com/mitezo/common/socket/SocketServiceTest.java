/*
 * Checks that the socket client connects to a server on the loopback address, sends a queued
 * request line and hands the raw reply to the request's callback. A server thread answers one line
 * and keeps the link open, while latches wait for the connect and the reply.
 */
package com.mitezo.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitezo.common.socket.com.ReqCallback;
import com.mitezo.common.socket.com.Request;
import com.mitezo.common.socket.com.RequestParam;
import com.mitezo.common.socket.com.SocketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The socket client connects to a local server, sends a queued request and hands back the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    @Test
    public void queuedRequestIsSentAndTheReplyHandedBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 1 is
        // enough for the single client.
        try (final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The server thread takes one connection, records the first line, answers it, then
            // blocks on a second read so the link stays open; any exception when the link closes
            // is ignored.
            Thread meter = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    received.set(in.readLine());
                    OutputStream out = s.getOutputStream();
                    out.write("OK 42\r\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    in.readLine();
                } catch (Exception ignored) {
                }
            });
            meter.start();

            final CountDownLatch connected = new CountDownLatch(1);
            SocketService service = new SocketService(context);
            service.startService(null, server.getInetAddress().getHostAddress(), server.getLocalPort(), new SocketListener() {
                @Override
                public void onReceivedData(boolean res, RequestParam param, byte[] data) {
                }

                @Override
                public void onConnected() {
                    connected.countDown();
                }

                @Override
                public void onDisconnect() {
                }
            });

            final CountDownLatch replied = new CountDownLatch(1);
            final AtomicReference<String> reply = new AtomicReference<>();
            // A one-element array, because the anonymous callback can only assign through a final
            // reference.
            final boolean[] ok = new boolean[1];
            Request request = new Request();
            request.mReqParam = new RequestParam();
            request.mReqParam.reqId = "r1";
            // The server's readLine strips the trailing newline, which is why the recorded line is
            // compared as "READ 1".
            request.mReqParam.reqCmd = "READ 1\n";
            request.mReqCallback = new ReqCallback() {
                @Override
                public void onResult(boolean success, RequestParam param, byte[] byteArray) {
                    ok[0] = success && param.reqId.equals("r1");
                    reply.set(new String(byteArray, StandardCharsets.UTF_8));
                    replied.countDown();
                }
            };
            service.doRequest(request);
            // Right after doRequest, before the connection is awaited, checkExitRequest already
            // reports true.
            assertTrue(service.checkExitRequest());

            assertTrue(connected.await(10, TimeUnit.SECONDS));
            assertTrue(replied.await(10, TimeUnit.SECONDS));
            assertTrue(ok[0]);
            assertEquals("READ 1", received.get());
            // The reply bytes come back exactly as the server wrote them, line ending included.
            assertEquals("OK 42\r\n", reply.get());
            service.stopService();
            // The join gives the server thread up to five seconds to finish after the service
            // stops; the try block then closes the server socket.
            meter.join(5000);
        }
    }
}
