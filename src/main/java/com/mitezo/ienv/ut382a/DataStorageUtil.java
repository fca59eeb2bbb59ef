/*
 * Persists a list of strings, one per line, in MarkFilePathList.txt in app-private storage. Every
 * operation reads the whole file into a list, changes it and rewrites the file through saveData,
 * so items must not contain line breaks. checkData treats each entry as a file path and drops
 * those whose file no longer exists.
 */
package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class DataStorageUtil {

    private static final String FILE_NAME = "MarkFilePathList.txt";

    /**
     * The file is overwritten completely, and an empty list leaves an empty file. Errors are
     * printed and swallowed.
     */
    public static void saveData(Context context, List<String> data) {
        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            BufferedWriter bw = new BufferedWriter(osw);

            for (String item : data) {
                bw.write(item);
                bw.newLine();
            }

            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void checkData(Context context) {

        List<String> data = new ArrayList<>();

        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                data.add(line);
            }

            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each missing path triggers deleteData, which reloads and rewrites the file and removes
        // only the first matching line; the loop keeps walking its own snapshot.
        for (int i = 0; i < data.size(); i++) {
            File file = new File(data.get(i));

            // 判断文件是否存在
            if (!file.exists()) {
                deleteData(context,data.get(i));
            }
        }
    }

    public static List<String> loadData(Context context) {
        List<String> data = new ArrayList<>();

        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            // A missing file is first created empty so that the read below succeeds; on an
            // IOException the method returns null.
            if(!file.exists()){
                saveData(context,data);
            }
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                data.add(line);
            }

            br.close();


            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean addData(Context context, String checker, boolean mark,boolean check) {
        List<String> data = loadData(context);
        // With mark set, the entry is toggled: added if absent, removed if present. remove is
        // given a String, so it removes by value, and only the first occurrence. Without mark,
        // check forces the entry present or absent without duplicating it.
        if(mark){
            if (!data.contains(checker)) {
                data.add(checker);
            }else{
                data.remove(checker);
            }
            saveData(context, data);
        }
        if(!mark){
            if(check){
                if (!data.contains(checker)) {
                    data.add(checker);
                }

            }else{
                if (data.contains(checker)) {
                    data.remove(checker);
                }
            }
            saveData(context, data);
        }

        // The result is true on every path that returns.
        return true;

    }


    public static boolean serchData(Context context, String code) {
        List<String> data = loadData(context);
        if (data == null) {
            return false;
        }

        if (data.contains(code)) {
            return true;
        } else {
            return false;
        }
    }

    public static void deleteData(Context context, int position) {
        List<String> data = loadData(context);
        // Positions are zero-based; an out-of-range position only logs and leaves the file
        // unchanged.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            saveData(context, data);
        } else {
            Log.e("DataStorageUtil", "Invalid position");
        }
    }

    public static void deleteData(Context context, String date) {
        List<String> data = loadData(context);

        int index = -1;

        // Only the first equal entry is removed, so any duplicates remain after one call.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(date)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            data.remove(index);
            saveData(context, data);
        } else {
            Log.e("DataStorageUtil", "Data not found");
        }
    }


}
