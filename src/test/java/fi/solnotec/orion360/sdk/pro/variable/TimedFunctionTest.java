/*
 * Checks, under Robolectric with a set-up activity, that a timed float function passes its timed
 * variable's animation-finished event to the function's listener together with the function's
 * output, and that an event fired before any listener is set is not recorded.
 */
package fi.solnotec.orion360.sdk.pro.variable;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import fi.solnotec.orion360.sdk.pro.OrionContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An animated function hears when the animation of its own timed input finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimedFunctionTest {

    @Test
    public void theFinishOfTheTimedInputReachesTheFunctionsListenerWithItsOutput() {
        OrionContext orion = new OrionContext();
        orion.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        TimedFloat1ToFloat1Function function =
                TimedFloat1ToFloat1Function.fromRange(orion, 2f, 10f, BasicFunction.LINEAR);
        final List<String> finished = new ArrayList<>();

        // Without a listener the event is dropped.
        function.getTimedVariable().onAnimationFinished(0.5f, 2f);
        function.setListener(new TimedFloat1ToFloat1Function.Listener() {
            public void onAnimationFinished(float target, float speedPerSec, float out) {
                // Each event is kept as "target/speed/output" so that one string comparison checks
                // all three values.
                finished.add(target + "/" + speedPerSec + "/" + out);
            }
        });
        function.getTimedVariable().onAnimationFinished(1f, 4f);

        // A single entry is expected: target 1.0 and speed 4.0 from the second call, and the
        // output read from getValue after it, so the listener must receive the function's current
        // value.
        assertEquals("[1.0/4.0/" + function.getValue() + "]", finished.toString());
    }
}
