/*
 * Holds a client id and offers live-data start and stop actions, each also callable on a new
 * thread after a 100 ms pause; startLiveData and stopLiveData have empty bodies, so every path
 * ends without sending anything.
 */
package com.mitezo.tu381pv.home.handle;

public class Handler_Com {

    int clientId;

    public Handler_Com(int clientId) {
        this.clientId = clientId;
    }


    public void startLiveData() {
    }

    public void stopLiveData() {
    }

    public void doRequest_stopLive() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pause delays only the action; the caller returns as soon as
                    // thread.start() is called.
                    Thread.sleep(100);

                    stopLiveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void doRequest_startLive() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);

                    startLiveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
