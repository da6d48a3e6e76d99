package com.zenvotec.statussaver.statusvideo.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the system media scanner to scan one file, so that a saved copy shows up in media apps.
 * MediaScannerConnection.scanFile connects, scans and disconnects once the scan completes.
 */
public class MediaScannerWrapper {
    private Context context;
    private String path;
    private String mimeType;

    public MediaScannerWrapper(Context context, String path, String mimeType) {
        this.context = context;
        this.path = path;
        this.mimeType = mimeType;
    }

    public void scan() {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }
}
