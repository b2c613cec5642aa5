/*
 * Reads text files from the app's assets, and stores and reads back a JSON string in the private
 * file school.json. It also appends timestamped text to one log file per day under Cache_Url.TEMP,
 * on an RxJava io thread. saveJson and getSchool share school.json: the first writes the whole
 * string, the second reads back only its first line.
 */
package com.seltavex.compentservice.utils;

import android.content.Context;

import com.seltavex.libraryframework.BaseApplication;
import com.seltavex.libraryframework.utils.Cache_Url;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsUtil {

    /**
     * @descript 读取assets文件中的内容
     */
    public static String getAssetsData(Context context,String fileName) {
        try {
            InputStream stream = context.getAssets().open(fileName);
            // The buffer is sized from available(), and the bytes are decoded with the platform
            // default charset. A failure returns "", which callers can't tell from an empty asset.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            String json = new String(buffer);
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean saveJson(String json) {
        // The application's files directory, the same one getSchool reaches through its Context.
        File file = new File(BaseApplication.getInstance().getFilesDir(), "school.json");
        try {
            file.deleteOnExit();
            file.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // getBytes uses the default charset, matching the InputStreamReader in getSchool;
                // true is returned only after the write and close succeed.
                outputStream.write(json.getBytes());
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getSchool(Context context) {
        File file = new File(context.getFilesDir(), "school.json");
        String line = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                // Only the first line is read, so JSON saved with line breaks comes back cut off.
                // The result is null when the file is missing, unreadable or empty.
                line = reader.readLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    public static void saveFile(String content){
        // The time is taken on the calling thread, so it marks when saveFile was called. Each
        // entry is a newline, the time, a colon and newline, then the content.
        String time = DateTimeFormatUtil.getCurrenDateString("yyyy-MM-dd HH:mm:ss");
        String writeData = "\n" + time + ":\n" + content;
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Naming the file by the day's date makes all entries of one day append to one file;
            // this date is computed on the io thread when the work runs.
            File appFile=new File(Cache_Url.TEMP, DateTimeFormatUtil.getCurrenDateString("yyyy-MM-dd"));
            FileWriter fileWriter = null;
            BufferedWriter writer = null;
            try {
                if (appFile.exists()) {
                    fileWriter = new FileWriter(appFile,true);
                }else{
                    fileWriter = new FileWriter(appFile);
                }
                writer = new BufferedWriter(fileWriter);
                writer.write(writeData);
            }catch (Exception ex){
                ex.printStackTrace();
            }finally {
                if (writer!=null){
                    writer.close();
                }
                if (fileWriter!=null){
                    fileWriter.close();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(aBoolean -> {}, throwable -> {});
    }
}
