package com.mitezo.ienv;

import android.app.Activity;
import android.app.Application;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ut320i.AppUT320I;
import com.mitezo.ut336v.AppUT330V;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities and the app's settings (ConfigBean, serialized to the
 * app's files directory); at start it gives the shared Bluetooth client its context, sets up the
 * Kotlin modules and sets the modules' language keys.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private static final String File_ConfigBean = "ConfigBean.dat";
    private final List<Activity> activityList = new ArrayList<>();
    private ConfigBean mConfigBean;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BluetoothClient.getInstance().onCreate(this);
        AppUT320I.INSTANCE.init(this);
        AppUT330V.INSTANCE.init(this);
        // Every module looks its words up by the names its LangKey fields hold; a LanBody sets them
        // to their names only when it builds its map, after the first lookup has read them.
        for (Class<?> keys : new Class<?>[]{com.mitezo.ienv.language.LangKey.class, com.mitezo.ienv.mini.language.LangKey.class,
                com.mitezo.ienv.ut372d.language.LangKey.class, com.mitezo.ienv.ut325f.language.LangKey.class,
                com.mitezo.ienv.ut381a.language.LangKey.class, com.mitezo.folder.language.LangKey.class,
                com.mitezo.ut336p.language.LangKey.class, com.mitezo.tu381pv.language.LangKey.class,
                com.mitezo.ut336e.language.LangKey.class, com.mitezo.ut337b.language.LangKey.class}) {
            LangHelp.initLangKey(keys);
        }
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishActivity(Activity activity) {
        activityList.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        DeviceUtil.setStatusBarColor(activity, color);
    }

    public ConfigBean getmConfigBean() {
        if (mConfigBean == null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(getFilesDir(), File_ConfigBean)))) {
                mConfigBean = (ConfigBean) in.readObject();
            } catch (Exception e) {
                mConfigBean = new ConfigBean();
            }
        }
        return mConfigBean;
    }

    public void saveConfigBean(ConfigBean bean) {
        mConfigBean = bean;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), File_ConfigBean)))) {
            out.writeObject(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
