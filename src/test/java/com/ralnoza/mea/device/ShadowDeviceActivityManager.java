package com.ralnoza.mea.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The app's running task as a phone's system reports it (ActivityManager.getRunningTasks), where
 * Robolectric, the host here, reports none. An app sees its own task only (Android 5 on), which
 * holds its activities in the order that they were started, until each finishes: the task counts
 * them, and its base is the first and its top the last. An activity started with
 * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK replaces the task: the system finishes the
 * others, and it stands alone. An app with no activity has no task. The
 * system follows the activities from the process start (ShadowDeviceInstrumentation calls
 * keepTask). Registered for every Robolectric run in robolectric.properties.
 */
@Implements(ActivityManager.class)
public class ShadowDeviceActivityManager extends ShadowActivityManager {
    /** The app's activities in the order that they were created, until they are destroyed. */
    private static final List<Activity> task = new ArrayList<>();

    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** The process starts with no task; each activity joins it as it is created (not as it is made again). */
    static void keepTask(Application app) {
        task.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (state == null && (activity.getIntent().getFlags() & CLEAR_TASK) == CLEAR_TASK) {
                    task.forEach(Activity::finish);
                    task.clear();
                }
                task.add(activity);
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) { task.remove(activity); }
        });
    }

    @Implementation
    @Override
    protected List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        List<Activity> open = new ArrayList<>(task);
        open.removeIf(Activity::isFinishing);
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (open.isEmpty() || maxNum < 1) return tasks;
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.numActivities = open.size();
        info.baseActivity = open.get(0).getComponentName();
        info.topActivity = open.get(open.size() - 1).getComponentName();
        tasks.add(info);
        return tasks;
    }
}
