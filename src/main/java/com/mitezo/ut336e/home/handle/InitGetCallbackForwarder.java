/*
 * Adapts a Handler_Init_Set listener so that its onStart and onFinish reach the given
 * Handler_Init_Get's current listener, reading that field on each call and skipping null.
 */
package com.mitezo.ut336e.home.handle;

class InitGetCallbackForwarder implements Handler_Init_Set.MyCallback {
    final Handler_Init_Get handler;

    InitGetCallbackForwarder(final Handler_Init_Get handler) {
        this.handler = handler;
    }

    public void onStart() {
        if (this.handler.myCallback != null) {
            this.handler.myCallback.onStart();
        }

    }

    public void onFinish() {
        if (this.handler.myCallback != null) {
            this.handler.myCallback.onFinish();
        }

    }
}
