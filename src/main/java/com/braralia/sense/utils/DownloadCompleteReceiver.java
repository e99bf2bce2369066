/*
 * Reacts to a download-complete broadcast for the download held by UpgradeService: when the
 * broadcast's id matches, the service checks the file at apkUri with checkMd5, then installs it
 * or, on a failed check, stops itself.
 */
package com.braralia.sense.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    private UpgradeService service;

    DownloadCompleteReceiver(UpgradeService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without the extra gives -1, which matches only if downloadId is -1.
        long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        Logger.logDebug("complete:%sdownload%s", completeId, this.service.downloadId);
        if (completeId == this.service.downloadId) {
            if (this.service.checkMd5(new File(this.service.apkUri.getPath()))) {
            	this.service.installApk(this.service.apkUri);
            } else {
            	this.service.stopSelf();
            }
        }
    }
}
