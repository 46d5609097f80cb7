package com.renlera.czx.main;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Each test of the main screen runs against a fresh backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("czx.location");
    }
}
