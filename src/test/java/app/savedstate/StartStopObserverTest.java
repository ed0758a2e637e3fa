/*
 * Checks that StartStopObserver sets SavedStateRegistry.started to true on ON_START and to false
 * on ON_STOP, and leaves it unchanged on ON_CREATE, ON_RESUME and ON_PAUSE.
 */
package app.savedstate;

import static org.junit.Assert.*;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartStopObserverTest {
    @Test
    public void startedFollowsStartAndStop() {
        // The one-slot array lets the lambda return the registry while it is being built, so the
        // registry is its own lifecycle owner.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        lifecycle[0] = new LifecycleRegistry(() -> lifecycle[0]);
        SavedStateRegistry registry = new SavedStateRegistry();
        lifecycle[0].addObserver(new StartStopObserver(registry));
        // Observer events arrive only through handleLifecycleEvent, so each step is driven by
        // hand.
        lifecycle[0].handleLifecycleEvent(Event.ON_CREATE);
        assertFalse(registry.started);
        lifecycle[0].handleLifecycleEvent(Event.ON_START);
        assertTrue(registry.started);
        lifecycle[0].handleLifecycleEvent(Event.ON_RESUME);
        lifecycle[0].handleLifecycleEvent(Event.ON_PAUSE);
        assertTrue(registry.started);
        lifecycle[0].handleLifecycleEvent(Event.ON_STOP);
        assertFalse(registry.started);
    }
}
