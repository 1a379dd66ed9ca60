package fi.solnotec.orion360.sdk.pro.texture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import fi.solnotec.orion360.sdk.pro.OrionContext;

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
 * The SDK's own video texture (I1) from a URL, over the device's media player. The native engine
 * can't be had, so the test makes its two calls: it gives the texture its GL handle and lifts the
 * system pause when it renders.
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
        OrionVideoTexture texture = (OrionVideoTexture) OrionTexture.createTextureFromURI(orion, activity, "https://cdn.example/v/master.m3u8");
        List<String> errors = new ArrayList<>();
        texture.addTextureListener(new OrionVideoTexture.ListenerBase() {
            @Override
            public void onVideoError(OrionVideoTexture object, int what, int extra) {
                errors.add(what + "/" + extra);
            }
        });
        texture.onTextureHandleChanged(1);
        texture.setPausedBySystem(false);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        try {
            assertEquals(List.of(), errors);
            assertEquals(OrionTexture.PlaybackState.PLAYING, texture.getActualPlaybackState());
        } finally {
            texture.destroy();
            screen.pause().stop().destroy(); // a screen left open lays out the next test's screens with no height
        }
    }
}
