/*
 * Holds alarm switches and high/low thresholds and sends them to the meter as one command. Call
 * setData before doRequest, or every field goes out as 0. Irradiance and compass thresholds are
 * truncated to whole numbers. Angle and both temperature thresholds are multiplied by ten to keep
 * one decimal. doRequest builds the bytes at once and sends them three seconds later on a new
 * thread, with no reply handling.
 */
package com.mitezo.tu381pv.setting.handle;

import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.AlarmSetParser_Set;

public class Handle_SetAlarm {

    int clientId;
    int Switch_Irr;
    int Switch_Angle;
    int Switch_T1;
    int Switch_T2;
    int Switch_Compass;

    int IrrValue_H, IrrValue_L;
    int AngleValue_H, AngleValue_L;
    int T1Value_H, T1Value_L;
    int T2Value_H, T2Value_L;
    int CompassValue_H, CompassValue_L;

    public Handle_SetAlarm(int clientId) {
        this.clientId = clientId;
    }

    public void setData(int switch_Irr, int switch_Angle, int switch_T1, int switch_T2, int switch_Compass,
                        float IrrValue_H, float IrrValue_L, float AngleValue_H, float AngleValue_L,
                        float T1Value_H, float T1Value_L, float T2Value_H, float T2Value_L,
                        float CompassValue_H, float CompassValue_L) {

        this.Switch_Irr = switch_Irr;
        this.Switch_Angle = switch_Angle;
        this.Switch_T1 = switch_T1;
        this.Switch_T2 = switch_T2;
        this.Switch_Compass = switch_Compass;

        //非浮点数
        this.IrrValue_H = (int) IrrValue_H;
        this.IrrValue_L = (int) IrrValue_L;
        this.CompassValue_H = (int) CompassValue_H;
        this.CompassValue_L = (int) CompassValue_L;

        //浮点数,放大10倍转换为int，保留一位小数。
        this.AngleValue_H = (int) (AngleValue_H * 10f);
        this.AngleValue_L = (int) (AngleValue_L * 10f);
        this.T1Value_H = (int) (T1Value_H * 10f);
        this.T1Value_L = (int) (T1Value_L * 10f);
        this.T2Value_H = (int) (T2Value_H * 10f);
        this.T2Value_L = (int) (T2Value_L * 10f);
    }


    public void doRequest() {
        // The bytes are built from the field values at the moment of the call; a later setData
        // does not change a request already pending.
        final AlarmSetParser_Set parser = new AlarmSetParser_Set();
        parser.setData(Switch_Irr, Switch_Angle, Switch_T1, Switch_T2, Switch_Compass,
                IrrValue_H, IrrValue_L, AngleValue_H, AngleValue_L,
                T1Value_H, T1Value_L, T2Value_H, T2Value_L,
                CompassValue_H, CompassValue_L);

        final BaseRequest request = new BaseRequest();
        request.sendBytes = parser.getSentByte();
        request.callback = null;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The command goes out three seconds after doRequest returns.
                    Thread.sleep(3000);
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
