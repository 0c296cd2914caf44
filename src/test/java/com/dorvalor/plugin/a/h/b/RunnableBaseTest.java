/*
 * Checks that b_2.run calls the subclass's a exactly once.
 */
package com.dorvalor.plugin.a.h.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RunnableBaseTest {

    @Test
    public void runRunsTheSubclassWork() {
        int[] runs = {0};
        Runnable task = new b_2() {
            @Override
            public void a() {
                runs[0]++;
            }
        };

        task.run();

        assertEquals(1, runs[0]);
    }
}
