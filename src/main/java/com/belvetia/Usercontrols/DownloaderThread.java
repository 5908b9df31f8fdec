/*
 * Connects, then streams the body in 8 KiB buffers into the target file. It posts messages in this
 * order: CONNECTING_STARTED with the url; DOWNLOAD_STARTED with the content length in arg1 and the
 * file name; one UPDATE_PROGRESS_BAR per buffer with the running total in arg1; then
 * DOWNLOAD_COMPLETE. Any IOException deletes the file and posts ENCOUNTERED_ERROR with a text. An
 * interrupt posts nothing further.
 */
package com.belvetia.Usercontrols;

import android.os.Handler;
import android.os.Message;

import com.belvetia.Activity.MusicPlayerClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one hymn to files/Hymnals/INDEXTITLE/NAME, NAME being the player's url file name, and
 * reports each step to the player's activityHandler. Sizes and progress are in bytes. An interrupt
 * stops the download and removes the part file.
 */
public class DownloaderThread extends Thread {

    private static final int BUFFER_SIZE = 8192;

    private final Handler handler;
    private final String downloadUrl;
    private final File file;

    public DownloaderThread(MusicPlayerClass activity, String url, String indextitle) {
        // The player's handler is read once here, so messages go to that handler even if the
        // activity is later replaced.
        this.handler = activity.activityHandler;
        this.downloadUrl = url;
        File dir = new File(activity.getFilesDir(), "Hymnals" + File.separator + indextitle);
        // The file name is fixed from getUrlfilename at construction; changing it afterwards does
        // not move this download.
        this.file = new File(dir, activity.getUrlfilename());
    }

    @Override
    public void run() {
        handler.sendMessage(Message.obtain(handler, MusicPlayerClass.MESSAGE_CONNECTING_STARTED, downloadUrl));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            InputStream in = connection.getInputStream();
            // Directories are made only after the connection has answered, so a failed connect
            // leaves no new folders.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            handler.sendMessage(Message.obtain(handler, MusicPlayerClass.MESSAGE_DOWNLOAD_STARTED,
                    connection.getContentLength(), 0, file.getName()));
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked only between reads, so a read that blocks delays the stop. An
                    // interrupted download sends neither a complete nor an error message.
                    if (isInterrupted()) {
                        out.close();
                        file.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    // A 24 KiB file read in full 8192-byte buffers gives totals 8192, 16384 and
                    // 24576; shorter reads give more, smaller steps.
                    handler.sendMessage(Message.obtain(handler, MusicPlayerClass.MESSAGE_UPDATE_PROGRESS_BAR, total, 0));
                }
            } finally {
                in.close();
                out.close();
            }
            // Sent only after the finally block has closed both streams, so the file is complete
            // on disk when the player hears of it.
            handler.sendMessage(Message.obtain(handler, MusicPlayerClass.MESSAGE_DOWNLOAD_COMPLETE));
        } catch (IOException e) {
            // A partly written file is removed, so a failed download never looks present.
            file.delete();
            handler.sendMessage(Message.obtain(handler, MusicPlayerClass.MESSAGE_ENCOUNTERED_ERROR,
                    "Download failed: " + e.getMessage()));
        }
    }
}
