/*
 * Exercises the upgrade path. Once settings reports hasUpgrade, the badge shows, and confirming
 * the dialog starts UpgradeService and disables the row. The service then waits for a
 * DownloadManager completion broadcast that carries its own id. A file fetched from the request's
 * source is installed through an ACTION_VIEW package-archive intent, while other bytes are not
 * installed, and the service stops itself in both cases. The helpers play the host's side:
 * startService builds the service from the intent that settings started, download writes the file,
 * and complete delivers the broadcast.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.UpgradeService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends AppTest {
    /**
     * Opened fresh before each test, and already past its upgrade check by the time a test starts.
     */
    private SettingActivity setting;

    @Before
    public void openSettings() {
        // Storage is reported as mounted before the screen opens, so the download path runs with
        // external storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version check answers asynchronously, so each test starts only after hasUpgrade
        // turns true.
        await(() -> setting.hasUpgrade);
    }

    @Test
    public void newerVersionShowsTheBadgeAndTheDialogDownloadsChecksAndInstalls() throws Exception {
        assertEquals(View.VISIBLE, setting.upgradeBadge.getVisibility());
        setting.findViewById(R.id.upgrade).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setting.getString(R.string.sure_upgrade), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        UpgradeService service = startService();
        assertFalse(setting.findViewById(R.id.upgrade).isEnabled());
        // Passing null makes download fetch the real bytes from the request's source, so the file
        // passes its check and installation follows.
        complete(service, download(service, null));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aWrongFileIsNotInstalledAndOtherDownloadsAreIgnored() throws Exception {
        setting.findViewById(R.id.upgrade).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UpgradeService service = startService();
        // Writes bytes that cannot match the expected package, so completion must not lead to an
        // install.
        long id = download(service, "not the package".getBytes(StandardCharsets.UTF_8));
        // An id one past the service's own belongs to some other download, so the service keeps
        // running.
        complete(service, id + 1);
        assertFalse(shadowOf(service).isStoppedBySelf());
        complete(service, id);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyAHigherVersionCodeIsNewer() {
        // A version code of 2 counts as newer and a code of 1 does not.
        assertTrue(SettingActivity.isNewerVersion(setting, 2));
        assertFalse(SettingActivity.isNewerVersion(setting, 1));
    }

    private UpgradeService startService() {
        Intent intent = shadowOf(setting).getNextStartedService();
        // The controller only creates the service, and idling the main looper lets whatever it
        // posted run before the test inspects it.
        ServiceController<UpgradeService> controller = Robolectric.buildService(UpgradeService.class, intent).create();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Does the host's part of the download the service asked for: the file lands where it asked. */
    private static long download(UpgradeService service, byte[] bytes) throws Exception {
        // Exactly one request must be queued. Its id is not handed to the test, so ids are scanned
        // upward from 0 until one holds a request.
        ShadowDownloadManager manager = shadowOf(service.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        long id = 0;
        while (manager.getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = manager.getRequest(id);
        Uri source = shadowOf(request).getUri();
        // When no bytes are given, the file is read from the request's source URL.
        if (bytes == null) {
            try (InputStream in = new URL(source.toString()).openStream()) {
                bytes = in.readAllBytes();
            }
        }
        // Writes to the destination the service chose, so the service finds the file where it
        // expects it.
        Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), bytes);
        return id;
    }

    private static void complete(UpgradeService service, long id) {
        // Sent as an ordinary broadcast, and the looper then idles so the service's receiver has
        // run before any assertion.
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
