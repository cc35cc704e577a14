/*
 * Each onStartCommand runs its own thread, so several packs can download at once. Bytes go to a
 * ".part" file beside the target zip and are renamed onto it only after the whole stream is
 * written, so PackThemeManager never lists a half-written pack. Afterwards the package is removed
 * from DownloadingThemes, the status is broadcast and that start's id is stopped.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.PackThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ll.DownloadingThemes;

/**
 * Downloads a theme pack from its URL into PackThemeManager's pack folder, off the main thread, and broadcasts
 * (LocalBroadcastManager, extra "url") its progress (0-100) and its status: 1 downloaded, 3 failed (with show_tip).
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    /**
     * Both actions go through LocalBroadcastManager, so only receivers registered in this process
     * get them.
     */
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";

    public static void startDownload(Context context, String name, String url, String pkg) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("name", name).putExtra("url", url).putExtra("package_name", pkg));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String pkg = intent.getStringExtra("package_name");
        new Thread(() -> {
            boolean done = download(url, PackThemeManager.Holder.INSTANCE.getPackFile(pkg));
            DownloadingThemes.getInstance().remove(pkg);
            broadcast(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", done ? 1 : 3)
                    .putExtra("show_tip", !done));
            // stopSelf(startId) stops the service only if no later start has arrived; otherwise it
            // runs until the newest start's thread stops it.
            stopSelf(startId);
        }).start();
        // Not sticky: if the process is killed, the service is not restarted and an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File pack) {
        File part = new File(pack.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An unknown length gives -1, and then no progress is broadcast.
            int length = connection.getContentLength();
            part.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        // One broadcast per buffer read; total is a long, so 4096 of 8192 bytes
                        // gives 4096*100/8192 = 50 without int overflow.
                        broadcast(new Intent(ACTION_PROGRESS).putExtra("url", url)
                                .putExtra("progress", (int) (total * 100 / length)));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // renameTo can fail without an exception; its false becomes status 3 like any other
            // failure.
            return part.renameTo(pack);
        } catch (IOException e) {
            // Removes the partial file on any I/O error, including a malformed URL or a failed
            // connection.
            part.delete();
            return false;
        }
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
