/*
 * Keeps string settings in a Java properties file in the app's private files directory. Every
 * write loads the whole file, changes one key and stores it back, and every read loads it again,
 * so nothing is cached between calls. createConfigFile writes the defaults only when the file does
 * not yet exist, and each default goes through updateConfigData like any later change.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigReader {
    private Context context;
    private String configFileName = "config_380m.properties";

    public ConfigReader(Context context) {
        this.context = context;
    }

    public void createConfigFile() {
        File configFile = new File(context.getFilesDir(), configFileName);
        if (!configFile.exists()) {
            try {
                // Opening this stream creates the file empty. The defaults below are then written
                // one key at a time, each call reloading and rewriting the full file, eighteen
                // rewrites in all. This stream itself writes nothing before it is closed.
                FileOutputStream fos = new FileOutputStream(configFile);
                // 添加默认配置数据
                updateConfigData("Device", "UT382A");
                updateConfigData("hours", "0");
                updateConfigData("minutes", "0");
                updateConfigData("sec", "0");
                updateConfigData("dingshi", "0");
                updateConfigData("alarmEnable", "0");
                updateConfigData("voiceEnable", "0");
                updateConfigData("motoEnable", "0");
                updateConfigData("alarmTop", "20");
                updateConfigData("alarmBottom", "10");
                updateConfigData("langType", "100");
                updateConfigData("companyName", "Example Co.");
                updateConfigData("userName", "");
                updateConfigData("JianGe", "1");
                updateConfigData("PDf_dataEnable", "1");
                updateConfigData("PDf_chartEnable", "1");
                updateConfigData("PDf_remarkEnable", "1");
                updateConfigData("PDf_imageEnable", "1");
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the load fails, for example because the file is missing, the error is printed and the
     * Properties stays empty, so the file is rewritten holding only this key. MODE_PRIVATE
     * replaces the previous contents on every write.
     */
    public void updateConfigData(String key, String value) {
        Properties properties = new Properties();
        try {
            FileInputStream fis = context.openFileInput(configFileName);
            properties.load(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        properties.setProperty(key, value);

        try {
            FileOutputStream fos = context.openFileOutput(configFileName, Context.MODE_PRIVATE);
            properties.store(fos, null);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent. It also returns null when the file cannot be read,
     * since a failed load leaves the Properties empty.
     */
    public String getConfigData(String key) {
        Properties properties = new Properties();
        try {
            FileInputStream fis = context.openFileInput(configFileName);
            properties.load(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty(key);
    }
}
