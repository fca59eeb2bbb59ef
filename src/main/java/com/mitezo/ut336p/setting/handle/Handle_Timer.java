/*
 * Keeps the date-time setting item up to date and loads the device's clock into the shared config.
 * bindTimeListener attaches a tick listener that updates the item either from the tick time or
 * from a locally advanced copy of the device time, and unBindTimerListener detaches it.
 * doRequest_getDevTime fetches the device time and stores it as that local copy, with a progress
 * dialog shown while it waits.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.TimeSetParser_Get;
import com.mitezo.ut336p.request.parser.TimeSetParser_Received;
import com.mitezo.ut336p.setting.SettingItem;
import com.mitezo.ut336p.setting.SettingMainPanel;
import com.mitezo.ut336p.util.SystemTimeThread;

/**
 * 蓝牙控制
 * 
 * 获取设备时间，显示
 *
 */

public class Handle_Timer {

	/**
	 * Starts at 0 and changes only through setClientId, so set it before requesting the device
	 * time.
	 */
	int clientId = 0;
	Context context;
	ReceiveHelper receiveHelper = new ReceiveHelper();
	SettingMainPanel mSettingMainPanel;
	public Handle_Timer(SettingMainPanel mSettingMainPanel) {
		super();
		this.mSettingMainPanel = mSettingMainPanel;
		context = mSettingMainPanel.getmContext();
	}
	public void unBindTimerListener() {
		SystemTimeThread.removeListener(timeListener);
	}

	public void bindTimeListener() {
		SystemTimeThread.addListener(timeListener);
	}

	long systemTime;
	SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
		@Override
		public void onScanResult(long time) {
			systemTime = time;
			// The view update is posted to the panel's root view, so it runs on that view's UI
			// thread.
			mSettingMainPanel.getRoot().post(new Runnable() {

				@Override
				public void run() {
					SettingItem settItem_dateTime = mSettingMainPanel.mSettMainView.item_dateTime;

					// With followMark the tick time itself is shown. Otherwise the stored device
					// time is advanced by 500 ms per tick and shown, and nothing changes while it
					// is 0 or less, that is, before a device time has been read.
					if (ModuleConfig.getConfigBean(context).devTime_followMark) {
						settItem_dateTime.setTxt_value(TimeUtil.long2String(time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
					} else {
						if (ModuleConfig.getConfigBean(context).devTime_localCounter > 0) {
							ModuleConfig.getConfigBean(context).devTime_localCounter += 500;
							settItem_dateTime.setTxt_value(TimeUtil.long2String(
									ModuleConfig.getConfigBean(context).devTime_localCounter, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
						}

					}

				}
			});
		}
	};


	/**
	 * Set on the Bluetooth read callback and read on the request thread, hence volatile.
	 */
	private volatile boolean isGetDevTimeSuccess = false;

	/**
	 * The progress dialog closes and the callback is removed when a date-time frame arrives, even
	 * if parsing fails. With no reply they are cleared 3 s after the request.
	 */
	public void doRequest_getDevTime () {
		// Reset for each request so that an earlier success cannot skip this request's timeout
		// cleanup.
		isGetDevTimeSuccess = false;
		// 向设备发送请求
		final TimeSetParser_Get posParser = new TimeSetParser_Get();
		BaseRequest mBaseRequest = new BaseRequest();
		mBaseRequest.sendBytes = posParser.getSentByte();
		mBaseRequest.callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

			@Override
			public void onDataWrite(byte[] data) {

			}

			@Override
			public void onDataRead(String deviceId, String deviceName, byte[] data, boolean isReadCmd) {
				// The request's own callback assembles frames in receiveHelper and reacts only to
				// a date-time frame.
				receiveHelper.Received(data);
				if (receiveHelper.checkOneFrameOK()) {
					int cmd = receiveHelper.getCmd();
					byte[] oneFrame = receiveHelper.getOneFrame();
					Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(oneFrame));
					// 解析 获取并校准时间
					if (cmd == CmdCode_Received.Cmd_DateTime) {
						isGetDevTimeSuccess = true;
						try {
							Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
							TimeSetParser_Received mParser_time = new TimeSetParser_Received();
							if (mParser_time.parserData(oneFrame)) {
								String timeStr = mParser_time.getTimeStr();
								//获取设备时间，用于时间本地计数
								ModuleConfig.getConfigBean(context).devTime_localCounter = TimeUtil.string2Long(timeStr, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						RequestHelper_Ext.getInstance().removeListener(mBaseRequest.callback, clientId);
						mSettingMainPanel.showProgressDialog(false);

					}

				}

			}
		};

		mSettingMainPanel.showProgressDialog(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The dialog is already showing; the thread waits 500 ms, sends, and then
					// waits 3 s before the timeout check.
					Thread.sleep(500);
					RequestHelper_Ext.getInstance().doRequest(mBaseRequest, clientId);
					Thread.sleep(3000);
					// If the reply came in time, the callback has already closed the dialog, so
					// nothing is done here.
					if (!isGetDevTimeSuccess) {
						RequestHelper_Ext.getInstance().removeListener(mBaseRequest.callback, clientId);
						mSettingMainPanel.showProgressDialog(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
}
