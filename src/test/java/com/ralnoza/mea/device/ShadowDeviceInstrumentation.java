package com.ralnoza.mea.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start of the app's process as a phone does it, where Robolectric, the host here, does not.
 * Before the application's onCreate: the installer has granted the manifest's permissions but
 * those that the user grants at run time, the system reports the network that this machine has
 * and a phone's motion sensors (accelerometer, gyroscope, magnetometer), and the process has
 * created the manifest's content providers (androidx.startup's InitializationProvider runs the
 * app's initializers), and the system follows the app's activities in its task
 * (ShadowDeviceActivityManager). Afterwards it answers the app's permission requests as the
 * system does.
 * Registered for every Robolectric run in robolectric.properties.
 */
@Implements(Instrumentation.class)
public class ShadowDeviceInstrumentation extends ShadowInstrumentation {
    /** The manifest's permissions that Android leaves to the user (dangerous ones). */
    private static final Set<String> RUNTIME_PERMISSIONS =
            Set.of("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                    "android.permission.POST_NOTIFICATIONS", "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        PackageManager packages = app.getPackageManager();
        PackageInfo info = packages.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        List<String> granted = new ArrayList<>();
        for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
            if (!RUNTIME_PERMISSIONS.contains(permission)) granted.add(permission);
        }
        shadowOf(app).grantPermissions(granted.toArray(new String[0]));
        reportNetwork(app);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            ProviderInfo withMetaData = packages.getProviderInfo(
                    new ComponentName(app, provider.name), PackageManager.GET_META_DATA);
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(withMetaData);
        }
        ShadowDeviceActivityManager.keepTask(app);
        app.onCreate();
    }

    /**
     * An activity's permission request (Activity.requestPermissions), answered as Android does: a
     * permission that the manifest doesn't declare is denied without asking the user, one already
     * granted is granted. While a declared one is not yet granted, the system's dialog asks the
     * user, and the request waits for the answer (a test answers it as the user does, through
     * shadowOf(activity).receiveResult).
     */
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
        String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> declared;
        try {
            String[] requested = who.getPackageManager().getPackageInfo(who.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            declared = Arrays.asList(requested == null ? new String[0] : requested);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = declared.contains(names[i]) ? who.checkSelfPermission(names[i]) : PackageManager.PERMISSION_DENIED;
            if (declared.contains(names[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        new Handler(Looper.getMainLooper()).post(() -> shadowOf((Activity) who)
                .internalCallDispatchActivityResult(target, requestCode, Activity.RESULT_OK, answer));
        return null;
    }

    /** The active network reaches the internet when this machine has an interface up beside loopback. */
    private static void reportNetwork(Application app) throws SocketException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (network.isUp() && !network.isLoopback()) {
                shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
