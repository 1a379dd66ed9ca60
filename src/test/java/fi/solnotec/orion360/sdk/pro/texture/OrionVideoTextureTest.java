/*
 * The context is resumed first because ShadowOrionEngine draws only the textures of a resumed
 * context. The container is then attached so it gets a surface, and errors are collected through a
 * listener. The texture is bound through a panorama and a scene to a view in the container, and
 * each binding posts a draw. The main looper is advanced until the drawn texture plays. Then the
 * activity is torn down and the texture should be paused.
 */
package fi.solnotec.orion360.sdk.pro.texture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama;
import fi.solnotec.orion360.sdk.pro.view.OrionView;
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The SDK's own video texture from a URL, over the device's media player: bound through a
 * panorama and a scene to a view on the screen, it plays once the engine draws it, and pauses when
 * the screen goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrionVideoTextureTest {

    @Test
    public void aTextureFromAUrlPlays() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        OrionContext orion = new OrionContext();
        orion.onCreate(activity);
        // Without this resume, ShadowOrionEngine would skip the texture, and the texture would
        // never leave its system pause.
        orion.onResume();
        OrionViewContainer window = new OrionViewContainer(activity);
        // Attaching the container makes ShadowOrionEngine record a surface for it, and the engine
        // draws only windows that have one.
        activity.setContentView(window);
        OrionVideoTexture texture = (OrionVideoTexture) OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/v/master.m3u8");
        List<String> errors = new ArrayList<>();
        // ListenerBase lets the test override only the error callback.
        texture.addTextureListener(new OrionVideoTexture.ListenerBase() {
            @Override
            public void onVideoError(OrionVideoTexture object, int what, int extra) {
                errors.add(what + "/" + extra);
            }
        });
        OrionPanorama panorama = new OrionPanorama(orion);
        panorama.bindTextureFull(0, texture);
        OrionScene scene = new OrionScene(orion);
        scene.bindSceneItem(panorama);
        OrionView view = new OrionView(orion);
        window.bindView(view);
        view.bindDefaultScene(scene);
        // Up to 20 steps of 100 ms, 2 seconds in all, run the posted draws and the media player's
        // callbacks. The loop stops early once the state is PLAYING.
        for (int i = 0; i < 20 && texture.getActualPlaybackState() != OrionTexture.PlaybackState.PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        try {
            // Errors are checked first, so a failure shows the what/extra pair and not just a
            // wrong state.
            assertEquals(List.of(), errors);
            assertEquals(OrionTexture.PlaybackState.PLAYING, texture.getActualPlaybackState());
            screen.pause().stop().destroy(); // a screen left open lays out the next test's screens with no height
            // Destroying the activity detaches the container and destroys its surface.
            // ShadowOrionEngine then stops drawing the texture and sets its system pause, which
            // the state shows once the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(OrionTexture.PlaybackState.PAUSED, texture.getActualPlaybackState());
        } finally {
            // The texture is destroyed whether or not the assertions pass.
            texture.destroy();
        }
    }
}
