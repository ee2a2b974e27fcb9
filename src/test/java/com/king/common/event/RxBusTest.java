/*
 * Tests RxBus, a shared keyed event bus. Listeners receive only their own key's posts. Removing
 * one Observable stops just that listener, and removing a key stops all of its listeners. A post
 * to a key with no listener reaches nobody.
 */
package com.king.common.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** The keyed event bus. */
public class RxBusTest {

    @Test
    public void listenersGetTheirKeysEventsUntilUnregistered() {
        RxBus bus = RxBus.getDefault();
        List<Object> a1 = new ArrayList<>();
        List<Object> a2 = new ArrayList<>();
        List<Object> b = new ArrayList<>();
        Observable<Object> first = bus.register("rx-a", a1::add);
        bus.register("rx-a", a2::add);
        bus.register("rx-b", b::add);
        try {
            bus.post("rx-a", "x");
            bus.post("rx-b", 2);
            bus.post("rx-c", "nobody");
            bus.unregister("rx-a", first);
            bus.post("rx-a", "y");
            bus.unregister("rx-b");
            bus.post("rx-b", 3);
            assertEquals(Arrays.asList("x"), a1);
            assertEquals(Arrays.asList("x", "y"), a2);
            assertEquals(Arrays.asList(2), b);
        } finally {
            // The bus is the process-wide default, so both keys are cleared even when an assert
            // fails, which keeps these listeners out of other tests.
            bus.unregister("rx-a");
            bus.unregister("rx-b");
        }
    }
}
