/*
 * Before each test, setUp builds an activity, keeps its shadow sensor manager so that each test
 * can add sensors or make registration fail, and creates an OrionContext. One test feeds raw click
 * callbacks into TouchDisplayClickListener and records what reaches the bound listener. The other
 * tests check when OrionSensorFusion registers with the sensors and what happens when registration
 * fails.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.DisplayClickable;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Touch clicks and device sensors, the inputs that steer the 360° player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrionInputTest {

    private Activity activity;
    private ShadowSensorManager sensors;
    private OrionContext orion;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sensors are added in each test before getSensorFusion is first called.
        sensors = Shadow.extract(activity.getSystemService(Context.SENSOR_SERVICE));
        orion = new OrionContext();
        orion.onCreate(activity);
    }

    @Test
    public void displayClicksReachTheListenerOfTheirKindWhileBound() {
        final List<String> clicks = new ArrayList<>();
        TouchDisplayClickListener clicker = new TouchDisplayClickListener(orion);
        // The player binds its listener without a clickable, as id 0.
        clicker.bindClickable(null, new TouchDisplayClickListener.Listener() {
            // The single-click callback records its position, so the coordinates can be checked as
            // well as the kind.
            public void onDisplayClick(DisplayClickable c, Vec2f p) { clicks.add("single " + p.x + "," + p.y); }
            public void onDisplayDoubleClick(DisplayClickable c, Vec2f p) { clicks.add("double"); }
            public void onDisplayLongClick(DisplayClickable c, Vec2f p) { clicks.add("long"); }
        });
        // The arguments are the clickable's ID (0 for the listener bound with null), the click
        // kind, and x and y. The recorded order shows that kind 1 is single, 2 is double and 3 is
        // long.
        clicker.Java_onDisplayClick(0, 1, 10f, 20f);
        clicker.Java_onDisplayClick(0, 2, 0f, 0f);
        clicker.Java_onDisplayClick(0, 3, 0f, 0f);
        // Kind 9 is none of these and reaches no callback.
        clicker.Java_onDisplayClick(0, 9, 0f, 0f);
        // Nothing is bound under ID 5, so this click is dropped.
        clicker.Java_onDisplayClick(5, 1, 0f, 0f);
        clicker.releaseClickable(null);
        // After the release, a click under ID 0 reaches nobody.
        clicker.Java_onDisplayClick(0, 1, 0f, 0f);

        // Exactly three clicks were recorded, with the single click at 10.0,20.0.
        assertEquals("[single 10.0,20.0, double, long]", clicks.toString());
    }

    @Test
    public void sensorFusionRunsOnlyWithAccelerometerAndGyroscopeAndWhileItControlsSomething() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        OrionSensorFusion fusion = orion.getSensorFusion();
        OrionCamera camera = new OrionCamera(orion);

        // Having sensors is not enough to start listening; binding a controllable starts it and
        // releasing it stops it.
        assertFalse(fusion.isListening());
        fusion.bindControllable(camera);
        assertTrue(fusion.isListening());
        assertTrue(fusion.isAvailable());
        fusion.releaseControllable(camera);
        assertFalse(fusion.isListening());
    }

    @Test
    public void sensorsThatCannotBeRegisteredLeaveFusionOffAndAreNotProbedAgain() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // Every registerListener call now fails.
        sensors.setForceListenersToFail(true);
        OrionSensorFusion fusion = orion.getSensorFusion();

        fusion.bindControllable(new OrionCamera(orion));
        assertFalse(fusion.isListening());
        // A failed registration leaves the fusion neither listening nor available.
        assertFalse(fusion.isAvailable());
        sensors.setForceListenersToFail(false);
        orion.onResume();
        // Even after registration would succeed, a resume does not try again, so the unavailable
        // state sticks for this fusion.
        assertFalse(fusion.isListening());
        assertFalse(sensors.hasListener(fusion));
    }
}
