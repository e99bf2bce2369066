/*
 * Downloads and installs a new APK described by the UpgradeInfo saved in PrefsStore. onCreate
 * reads the URL and expected MD5, registers a receiver for DownloadManager completion and calls
 * upgrade. upgrade either installs a cached file whose MD5 matches or enqueues a download to
 * external storage. The static running flag is raised in onCreate and cleared in onDestroy, and
 * each change is announced by an UPGRADE_ACTION broadcast so other code can poll isRunning.
 */
package com.braralia.sense.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.braralia.sense.R;
import com.braralia.sense.models.UpgradeInfo;

import java.io.File;
import java.io.IOException;

/**
 * 新版本升级服务，完成下载、安装等工作。
 */
public class UpgradeService extends Service {

    /**
     * Logger Tag.
     */
    private static final String TAG = UpgradeService.class
            .getSimpleName();

    /**
     * 服务状态变化时的广播消息。
     */
    public static final String UPGRADE_ACTION = UpgradeService.class
            .getName();

    /**
     * Static so isRunning works without a service instance; it is true from onCreate until
     * onDestroy.
     */
    private static boolean running = false;

    /**
     * 正在下载的URL。
     */
    private String downloadUrl;

    /**
     * 预期的MD5值。
     */
    private String expectedMd5;

    /**
     * Context的Resources，用于字符串的国际化。
     */
    private Resources resources;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * DownloadManager，用于下载新版本。
     */
    private DownloadManager downloadManager;

    /**
     * 下载的广播。
     */
    private DownloadCompleteReceiver downloadReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug(this.getClass().getName(), "onCreate");
        this.resources = this.getResources();
        // Set before the status broadcast so receivers calling isRunning see true.
        running = true;
        this.sendStatusBroadcast();
        this.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadReceiver = new DownloadCompleteReceiver(this);
        // Registered before any early stopSelf, because onDestroy always unregisters it and
        // unregistering a receiver that was never registered throws.
        this.registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        UpgradeInfo uc = PrefsStore.getUpgradeInfo(UpgradeService.this);
        if (uc == null) {
            this.stopSelf();
            return;
        }
        this.downloadUrl = uc.getUrl();
        this.expectedMd5 = uc.getMd5();
        // Both the URL and the MD5 are required, and the MD5 also names the local file.
        if (TextUtils.isEmpty(this.downloadUrl)
                || TextUtils.isEmpty(this.expectedMd5)) {
            this.stopSelf();
            return;
        }
        this.upgrade(this.downloadUrl);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        this.sendStatusBroadcast();
        this.unregisterReceiver(downloadReceiver);
        Logger.logDebug("%s%s", TAG, "onDestroy");
    }

    /**
     * 向外发送广播
     */
    private void sendStatusBroadcast() {
        Intent intent = new Intent(UPGRADE_ACTION);
        this.sendBroadcast(intent);
    }

    /**
     * @return 当前的服务是否在运行
     */
    public static boolean isRunning() {
        return running;
    }


    /**
     * URI of the target APK file, set by upgrade. It is package-visible like downloadId.
     */
    Uri apkUri;

    /**
     * 升级
     */
    private void upgrade(String url) {
        Logger.logDebug("%s\n%s\n%s", TAG, "upgrade", url);
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Logger.logWarn("%s", resources.getString(R.string.sd_not_mounted));
                AppHelper.showShortToast(R.string.sd_not_mounted);
                this.stopSelf();
                return;
            }
            File sdcard = Environment.getExternalStorageDirectory();
            // The file name is the hashCode of the MD5 string, so a negative hash gives a name
            // such as -42.apk in the storage root. The same MD5 always maps to the same file,
            // which lets a finished download be reused.
            File downloadFile = new File(sdcard,
                    new StringBuilder(this.expectedMd5.hashCode() + "").append(".apk").toString());
            this.apkUri = Uri.fromFile(downloadFile);
            // An existing file is installed when its MD5 matches, or deleted and downloaded again
            // when it does not. The service stops if the deletion fails.
            if (downloadFile.exists()) {
                Logger.logDebug("1");
                if (this.checkMd5(downloadFile)) {
                    Logger.logDebug("2");
                    this.installApk(this.apkUri);
                } else if (downloadFile.delete()) {
                    Logger.logDebug("3");
                    this.downloadApk(Uri.parse(url), Uri.fromFile(downloadFile));
                } else {
                    Logger.logDebug("4");
                    this.stopSelf();
                }
            } else {
                Logger.logDebug("5");
                this.downloadApk(Uri.parse(url), Uri.fromFile(downloadFile));
            }
        } catch (IllegalArgumentException e) {
            // DownloadManager.Request rejects URIs that are not HTTP or HTTPS with
            // IllegalArgumentException, which ends the service here.
            Logger.logError(e, "%s%s", TAG, "参数错误。");
            this.stopSelf();
        }
    }

    /**
     * Id returned by enqueue for the current download.
     */
    long downloadId;

    /**
     * 下载APK。
     */
    private void downloadApk(Uri apkUrl, Uri destUri) {
        Logger.logDebug("downLoadFile");
        DownloadManager.Request request = new DownloadManager.Request(apkUrl);
        request.setTitle(this.getResources().getString(R.string.download_title));	// 标题
        request.setDescription(NetUtil.getAppName(this));	// 描述内容
        // Lists the download in the system Downloads app, and the MIME type below marks the file
        // as an APK.
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(destUri);
        request.setMimeType("application/vnd.android.package-archive");

        downloadId = downloadManager.enqueue(request);
    }

    /**
     * 安装APK。
     */
    void installApk(Uri apkUri) {
        Logger.logDebug("install");
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
        this.stopSelf();	// 安装结束，结束服务。
    }

    /**
     * 校验下载下来的文件。
     */
    boolean checkMd5(File file) {
        Logger.logDebug("isRight");
        boolean isRight = false;
        try {
            // An IOException while hashing leaves the result false. The comparison is
            // case-sensitive, so MD5Util's output must use the same letter case as the stored
            // value.
            String fileMd5 = MD5Util.md5(file);
            if (fileMd5.equals(this.expectedMd5)) {
                isRight = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError(e);
        }
        return isRight;
    }
}
