/*
 * Before each test, setUp builds an activity, gives its sensor manager an accelerometer and a
 * gyroscope, and creates an OrionContext. The first test wires the pieces the way a player does.
 * The sensor fusion becomes a scene routine that drives the camera, and a texture is bound into a
 * panorama in the scene. A view is placed in an attached container, and then the context goes
 * through its lifecycle. Along the way the test checks that the fusion listens only while the
 * context is resumed and is gone after destroy. The second test checks which texture type
 * createTextureFromURI picks for a range of URIs.
 */
package fi.solnotec.orion360.sdk.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import fi.solnotec.orion360.sdk.pro.item.OrionCamera;
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama;
import fi.solnotec.orion360.sdk.pro.texture.OrionImageTexture;
import fi.solnotec.orion360.sdk.pro.texture.OrionPlainColorTexture;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture;
import fi.solnotec.orion360.sdk.pro.view.OrionView;
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer;
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport;
import fi.solnotec.orion360.sdk.pro.widget.SimpleTouchController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The 360° player's scene, built the way the app's players build it, on a device with sensors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrionPlayerSceneTest {

    private Activity activity;
    private OrionContext orion;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // OrionInputTest shows that the fusion listens only when both sensor types exist, so both
        // are added here.
        ShadowSensorManager sensors = Shadow.extract(activity.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        orion = new OrionContext();
        orion.onCreate(activity);
    }

    @Test
    public void playerSceneRunsWithTheActivityLifecycle() {
        OrionScene scene = new OrionScene(orion);
        // Bound as a scene routine, the fusion is driven by the scene; the camera bound to it
        // below is what it steers.
        scene.bindRoutine(orion.getSensorFusion());
        OrionPanorama panorama = new OrionPanorama(orion);
        scene.bindSceneItem(panorama);
        OrionCamera camera = new OrionCamera(orion);
        // The fusion starts listening once it has something to control, provided the sensors
        // registered.
        orion.getSensorFusion().bindControllable(camera);
        scene.bindWidget(new SimpleTouchController(orion, camera));
        // The .m3u8 extension makes this a video texture, as checked below.
        OrionTexture texture = OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/v/master.m3u8");
        panorama.bindTextureFull(0, texture);
        OrionViewContainer container = new OrionViewContainer(activity);
        // The container must be attached: ShadowOrionEngine gives a window a surface only while it
        // is attached.
        activity.setContentView(container);
        OrionView view = new OrionView(orion);
        container.bindView(view);
        view.bindDefaultCamera(camera);
        view.bindDefaultScene(scene);
        // The split-horizontal configuration yields two viewports, one per half of the landscape
        // screen.
        view.bindViewports(OrionDisplayViewport.VIEWPORT_CONFIG_SPLIT_HORIZONTAL,
                OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE);
        orion.onStart();
        // Sensor listening follows the context's resume, so onStart alone would leave the fusion
        // idle.
        orion.onResume();

        assertTrue(texture instanceof OrionVideoTexture);
        assertEquals(view, container.getOrionView());
        assertEquals(2, view.getViewports().length);
        assertTrue(orion.getSensorFusion().isListening());
        // Pausing unregisters the fusion, and the next resume registers it again.
        orion.onPause();
        assertFalse(orion.getSensorFusion().isListening());
        orion.onResume();
        assertTrue(orion.getSensorFusion().isListening());
        // The teardown runs in reverse order. After onDestroy the context's getSensorFusion
        // returns null, so nothing may use the fusion after destroy.
        orion.onPause();
        orion.onStop();
        orion.onDestroy();
        assertNull(orion.getSensorFusion());
    }

    @Test
    public void textureTypeFollowsTheUriSchemeElseItsExtension() {
        // The extension match ignores case: ".MP4" still gives a video texture.
        assertTrue(OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/a/clip.MP4") instanceof OrionVideoTexture);
        assertTrue(OrionTexture.createTextureFromURI(orion, activity, "/sdcard/pano.jpg") instanceof OrionImageTexture);
        // The color scheme decides the type before any extension is looked at.
        assertTrue(OrionTexture.createTextureFromURI(orion, activity, "color://ff0000ff") instanceof OrionPlainColorTexture);
        // An http URL without an extension, an audio extension or an empty string gives null, so
        // callers must check the result.
        assertNull(OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/a/stream"));
        assertNull(OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/a/song.mp3"));
        assertNull(OrionTexture.createTextureFromURI(orion, activity, ""));
    }
}
