/*
 * Downloads a file over HTTP on a background thread into a fixed folder on external storage,
 * reporting through a Handler. Message 0 carries an Integer percentage while bytes arrive, then
 * message 1 carries the File on success or message 2 a localized error text. downloadFile sets
 * sdcardMounted, which run reads afterwards to choose between the storage-not-ready and the
 * generic download-failed text.
 */
package com.sylavan.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.sylavan.MyApplication;
import com.sylavan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ApkDownloadThread extends Thread {

    private String url;
    private String fileName;
    private Handler handler;
    /**
     * Written by downloadFile before it can return null, so run knows whether the null came from
     * unmounted storage.
     */
    public boolean sdcardMounted = true;

    Context context;

    public ApkDownloadThread(Handler handler, String url, String fileName, Context context) {
        this.handler = handler;
        this.url = url;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public final void run() {
        File file = downloadFile(this.fileName);

        if (file != null) {
            this.handler.sendMessage(this.handler.obtainMessage(1, file));
        } else {
            if (this.sdcardMounted) {
                this.handler.sendMessage(this.handler.obtainMessage(2, MyApplication.appContext.getString(R.string.download_failed)));
            } else {
                this.handler.sendMessage(this.handler.obtainMessage(2, MyApplication.appContext.getString(R.string.sdcard_not_ready)));
            }
        }
    }

    private File downloadFile(String fileName) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;

        File localFile = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state ends the
        // download before a connection is opened.
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.sdcardMounted = true;

            File updateFolder = new File("/sdcard/Vehicle4me/update");
            if (!updateFolder.exists()) {
                updateFolder.mkdirs();
            }
            localFile = new File("/sdcard/Vehicle4me/update/" + fileName);
            // A leftover file with the same name is deleted before the new download is written.
            if (localFile.exists()) {
                localFile.delete();
                localFile = new File("/sdcard/Vehicle4me/update/" + fileName);
            }
        } else {
            this.sdcardMounted = false;
            return null;
        }

        try {
            URL url = new URL(this.url);

            connection = (HttpURLConnection) url.openConnection();
            inputStream = connection.getInputStream();
            fileOutputStream = new FileOutputStream(localFile);
            connection.connect();
            // A status of 400 or more returns null, which run reports as a download failure.
            if (connection.getResponseCode() >= 400) {
                return null;
            }

            int bufferLength = 256;
            int receivedLength = 0;
            byte[] buffer = new byte[bufferLength];
            long totalLength = connection.getContentLength();
            int count = 0;
            int countPercentage = 0;
            int lastPercentage = 0;

            // Percentages use long arithmetic so that large sizes do not overflow: 512 of 2048
            // bytes gives 512 * 100 / 2048 = 25.
            while ((count = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, count);
                receivedLength = count + receivedLength;
                // With no usable Content-Length (reported as -1) the percentage stays 0, so no
                // progress messages are sent.
                if (totalLength > 0) {
                    countPercentage = (int) (receivedLength * 100L / totalLength);
                }
                // only report when the percentage changes
                if (countPercentage != lastPercentage) {
                    handler.sendMessage(handler.obtainMessage(0, countPercentage));
                    lastPercentage = countPercentage;
                }
            }
            return localFile;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early null returns, so the connection and both
            // streams are released.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
