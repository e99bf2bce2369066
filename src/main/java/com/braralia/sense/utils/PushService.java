/*
 * Turns a JPush message payload into app state. onStartCommand parses the EXTRA_MESSAGE JSON into
 * a Push and branches on its key. AA marks a login elsewhere and broadcasts ACTION_LOGOUT. AB and
 * AC format a template into a new inform, prepend it to the inform list stored as JSON through
 * PrefsStore, and then either post a notification or broadcast to the foreground app. Any other
 * key is stored as the inform text itself, and the Gson instance is created lazily and kept for
 * the service's lifetime.
 */
package com.braralia.sense.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.braralia.sense.R;
import com.braralia.sense.models.Inform;
import com.braralia.sense.models.Informs;
import com.braralia.sense.models.Push;
import com.braralia.sense.ui.RiskCheckActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PushService extends Service {
    private static final String TAG = PushService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created on first use and reused across commands while the service lives.
     */
    private Gson gson;
    private Resources resources;

    /**
     * Resources are cached here because every template lookup in onStartCommand reads them.
     */
    @Override
    public void onCreate() {
        resources = this.getResources();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service result is kept and returned on every path, including the early
        // exits.
        int result = super.onStartCommand(intent, flags, startId);
        //处理数据
        if (intent != null && intent.getExtras() != null) {
            String json = intent.getExtras().getString(JPushInterface.EXTRA_MESSAGE);
            if (!TextUtils.isEmpty(json)) {
                if (gson == null) {
                    gson = new Gson();
                }
                // Only a parsed Push with a non-empty key reaches the branches below.
                Push push = gson.fromJson(json, Push.class);
                if (push != null && !TextUtils.isEmpty(push.getKey())) {
                    if ("AA".equals(push.getKey())) {
                        // LOGIN_ANOTHER_PLACE is stored as true before the broadcast, so a
                        // receiver of ACTION_LOGOUT can already read the flag.
                        PrefsStore.putFlag(this, "LOGIN_ANOTHER_PLACE", true);
                        sendBroadcast(new Intent("com.braralia.sense.ACTION_LOGOUT"));
                    } else if ("AB".equals(push.getKey())) {
                        // has_new_push is set before the arguments are checked, so it stays true
                        // even when an invalid AB message is dropped.
                        PrefsStore.putFlag(this, "has_new_push", true);
                        if (gson == null) gson = new Gson();
                        // AB needs two non-empty arguments. With fewer, such as a single argument,
                        // the service stops and nothing is stored or shown.
                        if (push.getArgs() == null
                                || push.getArgs().size() < 2
                                || TextUtils.isEmpty(push.getArgs().get(0))
                                || TextUtils.isEmpty(push.getArgs().get(1))) {
                            stopSelf();
                            return result;
                        }
                        // This is a read-modify-write of the stored list. A null parse result
                        // starts an empty list, and adding at index 0 keeps the newest first, so
                        // stored [B, A] plus C becomes [C, B, A].
                        Informs informs = gson.fromJson(PrefsStore.getMessage(), Informs.class);
                        if (informs == null || informs.getInforms() == null) {
                            informs = new Informs();
                            informs.setInforms(new ArrayList<Inform>());
                        }
                        // The two arguments fill the AB_template placeholders in order. The same
                        // text is used for the stored inform and the notification body.
                        String mail = String.format(resources.getString(R.string.AB_template), push.getArgs().get(0), push.getArgs().get(1));
                        informs.getInforms()
                                .add(0,
                                        new Inform(mail, TimeUtil
                                                .getTimestampString()));
                        // The notification path runs only when another package's activity is on
                        // top of the most recent task.
                        if (isAppInBackground()) {
                            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            Notification n = new Notification();
                            n.icon = R.drawable.ic_launcher;
                            n.tickerText = String.format(resources.getString(R.string.AB_template), push.getArgs().get(0), push.getArgs().get(1));
                            Intent i = new Intent(this, RiskCheckActivity.class);
                            i.putExtra("AB", "AB");
                            // Request code 0 and notification id 0 are shared by every push, so a
                            // new notification replaces the previous one.
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
                            n.contentIntent = pendingIntent;
                            n.extras.putCharSequence(Notification.EXTRA_TITLE, NetUtil.getAppName(this));
                            n.extras.putCharSequence(Notification.EXTRA_TEXT, mail);
                            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
                            n.flags |= Notification.FLAG_AUTO_CANCEL;
                            nm.notify(0, n);
                        } else {
                            // In the foreground the app is told through the ACTION_LOGOUT
                            // broadcast with the AB extra instead of a notification.
                            Intent logoutIntent = new Intent("com.braralia.sense.ACTION_LOGOUT");
                            logoutIntent.putExtra("AB", "AB");
                            sendBroadcast(logoutIntent);
                        }
                        // Writing back the whole list persists the prepended inform.
                        PrefsStore.setMessage(gson.toJson(informs));

                    } else if ("AC".equals(push.getKey())) {
                        PrefsStore.putFlag(this, "has_new_push", true);
                        if (gson == null) {
                            gson = new Gson();
                        }
                        // AC needs one non-empty argument, which fills AC_template.
                        if (push.getArgs() == null
                                || push.getArgs().size() <= 0
                                || TextUtils.isEmpty(push.getArgs().get(0))) {
                            stopSelf();
                            return result;
                        }
                        Informs informs = gson.fromJson(PrefsStore.getMessage(), Informs.class);
                        if (informs == null || informs.getInforms() == null) {
                            informs = new Informs();
                            informs.setInforms(new ArrayList<Inform>());
                        }
                        String mail = String.format(resources.getString(R.string.AC_template), push.getArgs().get(0));
                        informs.getInforms()
                                .add(0,
                                        new Inform(mail, TimeUtil
                                                .getTimestampString()));
                        if (isAppInBackground()) {
                            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            Notification n = new Notification();
                            n.icon = R.drawable.ic_launcher;
                            n.tickerText = String.format(resources.getString(R.string.AC_template), push.getArgs().get(0));
                            Intent i = new Intent(this, RiskCheckActivity.class);
                            // AC puts the AB extra on both the notification intent and the
                            // broadcast, so receivers cannot tell the two keys apart by that
                            // extra.
                            i.putExtra("AB", "AB");
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, 0);
                            n.contentIntent = pendingIntent;
                            n.extras.putCharSequence(Notification.EXTRA_TITLE, NetUtil.getAppName(this));
                            n.extras.putCharSequence(Notification.EXTRA_TEXT, mail);
                            n.flags |= Notification.FLAG_AUTO_CANCEL;
                            nm.notify(0, n);
                        } else {
                            Intent logoutIntent = new Intent("com.braralia.sense.ACTION_LOGOUT");
                            logoutIntent.putExtra("AB", "AB");
                            sendBroadcast(logoutIntent);
                        }
                        PrefsStore.setMessage(gson.toJson(informs));
                    } else {
                        // Unknown keys become the inform text verbatim, with no notification or
                        // broadcast.
                        PrefsStore.putFlag(this, "has_new_push", true);
                        if (gson == null)
                            gson = new Gson();
                        Informs informs = gson.fromJson(PrefsStore.getMessage(), Informs.class);
                        if (informs == null || informs.getInforms() == null) {
                            informs = new Informs();
                            informs.setInforms(new ArrayList<Inform>());
                        }
                        informs.getInforms()
                                .add(0, new Inform(push.getKey(), TimeUtil.getTimestampString()));
                        PrefsStore.setMessage(gson.toJson(informs));

                    }
                    // Stops the service after any message with a key has been handled.
                    stopSelf();
                }

            }
        }

        return result;
    }

    /**
     * Compares the package of the top activity in the most recent running task with this app's
     * package. An empty task list counts as foreground.
     */
    private boolean isAppInBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
