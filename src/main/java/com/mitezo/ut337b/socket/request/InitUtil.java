/*
 * Runs the start-up read sequence against the device: after a 2-second pause on a background
 * thread it requests general settings, then unit settings, device info, language and finally the
 * calendar date. Each step is started from the previous step's onFinish callback. Device-info
 * values are copied into the ModuleConfig bean here, while the other request helpers update their
 * own config fields. A MyListener set before doAction receives show and hide calls for a progress
 * dialog and, once the last step replies, onFinish with the shared initSuccess flag. Any
 * onReqError, or an exception inside a callback, ends the chain without that final call.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Received;

public class InitUtil
{
    /**
     * Passed to every request helper so each can reach the ModuleConfig bean for this context.
     */
    Context context;

    public InitUtil(Context context)
    {
        this.context = context;
    }

    /**
     * Starts the chain and returns at once; results arrive through the MyListener, which must
     * already be set or the dialog and finish calls are skipped.
     */
    public void doAction()
    {
        getBaseParam();
    }

    /**
     * Written by the first and last steps; the value passed to onFinish is the one from the
     * calendar-date step, because it overwrites the general-settings result.
     */
    boolean initSuccess;

    /**
     * First step: the dialog is shown on the caller's thread, while the wait and the request run
     * on a new thread so the caller is not blocked for 2 seconds.
     */
    private void getBaseParam()
    {
        showProgressDialog();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Delays the first request by 2000 ms before anything is sent.
                    Thread.sleep(2000);
                    NormalSettReqUtil.req_getData(context, new ServiceListener()
                    {
                        @Override
                        public void onFinish(String id, boolean successParser, byte[] datas)
                        {
                            try
                            {
                                Thread.sleep(100);
                                // Provisional result; getCalTime later replaces it.
                                initSuccess = successParser;
                                hideProgressDialog();
                                // Continues with the unit step even when successParser is false;
                                // only onReqError stops the chain here.
                                getUnit();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCheckPing()
                        {

                        }

                        @Override
                        public void onReqError()
                        {
                            hideProgressDialog();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Second step; its onFinish goes straight to getDeviceInfo without hiding the dialog, and
     * getDeviceInfo shows it again and hides it once the device info replies.
     */
    private void getUnit()
    {
        showProgressDialog();
        UnitSettReqUtil.req_getData(context, new ServiceListener()
        {
            @Override
            public void onFinish(String id, boolean successParser, byte[] datas)
            {
                try
                {
                    Thread.sleep(100);
                    // Moves on whatever successParser was.
                    getDeviceInfo();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCheckPing()
            {

            }

            @Override
            public void onReqError()
            {
                hideProgressDialog();
            }
        });
    }

    /**
     * Last step: its successParser becomes initSuccess and onIniFinish reports it, so general
     * settings true but calendar false gives onFinish(false).
     */
    private void getCalTime()
    {
        showProgressDialog();
        CalDateReqUtil.req_getData(context, new ServiceListener()
        {
            @Override
            public void onFinish(String id, boolean successParser, byte[] datas)
            {
                try
                {
                    Thread.sleep(100);
                    hideProgressDialog();
                    initSuccess = successParser;
                    onIniFinish();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCheckPing()
            {

            }

            @Override
            public void onReqError()
            {
                hideProgressDialog();
            }
        });
    }

    /**
     * Third step; reads the hardware and software versions, the storage totals and the serial code
     * from the reply.
     */
    private void getDeviceInfo()
    {
        showProgressDialog();
        DevInfoReqUtil.req_getData(context, new ServiceListener()
        {
            @Override
            public void onFinish(String id, boolean successParser, byte[] datas)
            {
                try
                {
                    Thread.sleep(100);
                    hideProgressDialog();
                    // Config fields are written only when the reply framed correctly and
                    // parserData succeeds.
                    if (successParser)
                    {
                        DeviceInfoParser_Received deviceInfoParser_received = new DeviceInfoParser_Received();
                        boolean success = deviceInfoParser_received.parserData(datas);
                        if (!success)
                        {
                            Log.e("", ">>>>>>>req_getData successParser:" + success);
                        }
                        else
                        {
                        ModuleConfig.getConfigBean(context).hardVer = deviceInfoParser_received.genHardVer();
                        ModuleConfig.getConfigBean(context).softVer = deviceInfoParser_received.genSoftVer();
                        ModuleConfig.getConfigBean(context).totalStore = deviceInfoParser_received.genTotalStore();
                        ModuleConfig.getConfigBean(context).freeStore = deviceInfoParser_received.genFreeStore();
                        ModuleConfig.getConfigBean(context).snCode = deviceInfoParser_received.genSN();
                        }
                    }
                    // Reached whether or not the device info parsed, so a bad reply leaves the old
                    // config values in place and the chain goes on.
                    getLangType();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCheckPing()
            {

            }

            // An error here ends the chain and hides the dialog, as in the steps before it.
            @Override
            public void onReqError()
            {
                hideProgressDialog();
            }
        });
    }

    /**
     * Fourth step; unlike the others it neither shows nor hides the dialog, so the dialog stays as
     * getDeviceInfo left it.
     */
    private void getLangType()
    {
        LangSettReqUtil.req_getData(context, new ServiceListener()
        {
            @Override
            public void onFinish(String id, boolean successParser, byte[] datas)
            {
                // Always moves to the last step, ignoring successParser.
                getCalTime();
            }

            @Override
            public void onCheckPing()
            {

            }

            // An error at this step calls nothing, so getCalTime and onIniFinish are not reached.
            @Override
            public void onReqError()
            {

            }
        });
    }

    /**
     * Both dialog helpers and onIniFinish quietly do nothing when no listener is set.
     */
    private void showProgressDialog()
    {
        if (mMyListener != null)
        {
            mMyListener.showProgressDialog(true);
        }
    }

    private void hideProgressDialog()
    {
        if (mMyListener != null)
        {
            mMyListener.showProgressDialog(false);
        }
    }

    private void onIniFinish()
    {
        if (mMyListener != null)
        {
            mMyListener.onFinish(initSuccess);
        }
    }

    /**
     * Callbacks for the caller; showProgressDialog(true) and showProgressDialog(false) bracket the
     * requests, and onFinish carries initSuccess.
     */
    public interface MyListener
    {
        void showProgressDialog(boolean show);

        void onStart();

        void onFinish(boolean successParser);
    }

    MyListener mMyListener;

    /**
     * Call this before doAction; the field is read at each callback, so a listener set later only
     * sees the steps that follow.
     */
    public void setMyListener(MyListener listener)
    {
        this.mMyListener = listener;
    }
}
