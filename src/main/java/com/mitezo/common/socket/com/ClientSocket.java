/*
 * Thread that owns one TCP socket to address:port and serves queued Requests one at a time. run
 * loops while isLiving. It checks the network through WifiAdmin, optionally checks the IP, and
 * connects with retries. Once connected, it pops the head of reqList and runs either the request's
 * BaseRunnable or a ReqRunnable over the socket streams, on this same thread. A lost network or
 * failed connect fails every queued request, notifies onDisconnect and rebuilds the socket.
 * destroySocket stops the loop from another thread.
 */
package com.mitezo.common.socket.com;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import com.mitezo.common.socket.SocketListener;
import com.mitezo.common.util.WifiAdmin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientSocket extends Thread {
    private Socket mSocket;
    private String address = "";
    private int port = 0;
    /**
     * Volatile because destroySocket clears it from a different thread than the run loop.
     */
    private volatile boolean isLiving = true;
    private boolean needIPPing = false;//网络请求前判断IP存在
    private boolean isConnected;

    /**
     * Copy-on-write, so doRequest and cleanRequest from other threads can touch the list while the
     * loop reads it.
     */
    private List<Request> reqList = new CopyOnWriteArrayList<>();
    private SocketListener mSocketListener;
    private Context context;

    Network mNetwork;

    public ClientSocket(Context context, Network network, String address,
                        int port, SocketListener socketListener) {
        this.mNetwork = network;
        this.context = context;
        this.address = address;
        this.port = port;
        this.mSocketListener = socketListener;
        // Creates the unconnected socket, bound to the network when given, before the thread
        // starts connecting.
        initSocket();
    }

    public void doRequest(Request request) {
        if (reqList != null) {
            reqList.add(request);
        }
    }

    /**
     * The copy-on-write iterator walks a snapshot, so removing each element inside the loop does
     * not throw. Requests added meanwhile stay queued. Each callback gets false with null param
     * and bytes.
     */
    public void cleanRequest() {
        try {
            for (Request req : reqList) {
                if (req.mReqCallback != null) {
                    req.mReqCallback.onResult(false, null, null);
                }
                reqList.remove(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkExitRequest() {
        return reqList.size() > 0;
    }

    public void run() {
        while (isLiving) {
            try {

                //没网络
                if (!WifiAdmin.checketNetOK(context)) {
                    // With no network, it waits 3 s, fails all pending requests and reports a
                    // disconnect each round until the network returns.
                    Thread.sleep(3000);
                    cleanRequest();
                    if (mSocketListener != null) {
                        mSocketListener.onDisconnect();
                    }
                    continue;
                }

                // ping不通
                if (!isConnected && needIPPing) {
                    if (!WifiAdmin.checkIpOk(address)) {
                        Thread.sleep(2000);
                        cleanRequest();
                        if (mSocketListener != null) {
                            mSocketListener.onDisconnect();
                        }
                        continue;
                    }
                }

                //没连接 doConnect
                if (!isConnected) {
                    // Up to 3 attempts, each with a 2 s connect timeout and a 2 s pause after
                    // failure, so a dead host costs roughly 12 s per round.
                    isConnected = doConnect_Retry(3);
                    if (isConnected) {
                        Log.d("connectSocket", ">>>>Socket onConnected success!>>>");
                        if (mSocketListener != null) {
                            mSocketListener.onConnected();
                            // A success with null data tells the listener the link is ready.
                            mSocketListener.onReceivedData(true, null, null);
                        }
                        Thread.sleep(1 * 1000);
                    } else {
                        Log.e("connectSocket", ">>>>Socket onConnected false!>>>");
                        cleanRequest();
                        if (mSocketListener != null) {
                            mSocketListener.onDisconnect();
                        }
                        // Closes and reopens the socket and clears isConnected, so the next round
                        // tries to connect again.
                        reCreateSocket();
                    }
                    continue;
                }

                //进行请求
                if (checkExitRequest()) {
                    // Requests are served in FIFO order: the head is taken and removed before it
                    // runs.
                    Request req = reqList.get(0);
                    reqList.remove(req);
                    boolean success = false;
                    if (req.mBaseRunnable != null) {
                        req.mBaseRunnable.setStream(mSocket.getOutputStream(), mSocket.getInputStream());
                        req.mBaseRunnable.run();
                        success = req.mBaseRunnable.success;
                        if (success) {
                            lastReqTime_Success = System.currentTimeMillis();
                            reqCount_Fail = 0;
                        } else {
                            reqCount_Fail++;
                        }
                    } else {
                        // ReqRunnable invokes the request callback itself. On the BaseRunnable
                        // path, only mServiceListener is notified.
                        ReqRunnable client = new ReqRunnable(mSocket.getOutputStream(),
                                mSocket.getInputStream(), req);
                        client.run();
                        success = client.success;
                        if (success) {
                            lastReqTime_Success = System.currentTimeMillis();
                            reqCount_Fail = 0;
                        } else {
                            reqCount_Fail++;
                        }
                    }
                    if (success) {
                    } else {
                        // The socket is rebuilt only after more than 3 failures in a row and more
                        // than 2 s since the last success. For example, 4 failures at 500 ms each
                        // after a success trigger it, then the counter resets and the loop pauses
                        // 3 s. lastReqTime_Success starts at 0, so before any success the time
                        // test always passes.
                        if (System.currentTimeMillis() - lastReqTime_Success > 2000) {
                            if (reqCount_Fail > 3) {
                                Log.e("xx", "<<<<<<<<<<<<<<<<<<checkRequest success false:" + reqCount_Fail);
                                reqCount_Fail = 0;
                                Thread.sleep(3 * 1000);
                                reCreateSocket();
                            }
                        }
                    }
                } else {
                    // Idle polling interval when the queue is empty.
                    Thread.sleep(30);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached once isLiving is false, normally after destroySocket.
        closeSocket();
    }

    /**
     * times of 0 or less falls back to 3. After each failure it sleeps 2 s and creates a fresh
     * socket, except after the last attempt.
     */
    private boolean doConnect_Retry(int times) {
        if (times <= 0) {
            times = 3;
        }
        boolean reTry = false;
        int count_Try = 0;
        while (!reTry && count_Try < times) {
            reTry = doConnect();
            count_Try++;
            if (!reTry) {
                try {
                    Thread.sleep(2 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (count_Try < times) {
                    initSocket();
                }
            }
        }
        return reTry;
    }

    private int reqCount_Fail = 0;
    long lastReqTime_Success = 0;

    /**
     * Connect timeout is 2000 ms, then the read timeout becomes 3000 ms for request exchanges. A
     * null or closed socket yields false without trying.
     */
    private boolean doConnect() {
        try {
            if (mSocket != null && !mSocket.isClosed()) {
                mSocket.connect(new InetSocketAddress(address, port), 2000);
                mSocket.setSoTimeout(3000);
                Log.d("connectSocket", ">>> Socket doConnect Success! >>>" + address + ":" + port);
                return true;
            } else {
                Log.e("connectSocket", ">>> Socket doConnect false! is closed!>>>");
            }
        } catch (SocketException socketException) {
            socketException.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Closes any previous socket and creates an unconnected one with a 2 s read timeout and
     * keep-alive. On API 29 and later, it binds to mNetwork before connecting so traffic uses that
     * network. A bind failure is only logged, and the result stays true.
     */
    private boolean initSocket() {
        try {
            closeSocket();
            mSocket = new Socket();
            mSocket.setSoTimeout(2000);
            mSocket.setKeepAlive(true);
            Log.d("xx", ">>>>bindSocket checkVersion" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    if (mNetwork != null) {
                        mNetwork.bindSocket(mSocket);
                        Log.d("xx", ">>>>bindSocket: OK");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes effect at the next initSocket, not on the current connection.
     */
    public void setMyNetwork(Network net) {
        this.mNetwork = net;
    }

    private void closeSocket() {
        try {
            if (mSocket != null) {
                if (!mSocket.isClosed()) {
                    mSocket.close();
                }
                mSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int count_reCreateSocket = 0;

    /**
     * Does nothing while stopping or when no socket exists. count_reCreateSocket is only logged.
     */
    private void reCreateSocket() {
        try {
            if (!isLiving) {
                return;
            }
            count_reCreateSocket++;
            Log.e("connectSocket", ">>>>reCreateSocket countError: >>>" + count_reCreateSocket);
            if (mSocket != null) {
                closeSocket();
                isConnected = false;
                initSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing from the caller's thread makes a read blocked on the loop thread fail with a
     * SocketException. The loop then sees isLiving false and exits.
     */
    public void destroySocket() {
        Log.d("connectSocket", ">>>>Socket onDestroy!>>>");
        isLiving = false;
        closeSocket();
    }
}
