package com.renlera.czx.circle;

import static com.renlera.czx.circle.Circle.A;
import static com.renlera.czx.circle.Circle.B;
import static com.renlera.czx.circle.Circle.C;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** The backend stand-in with three users (老张, 小李, 王五), and the place the device reports. */
abstract class CircleTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("czx.location", "34.7466,113.6253,河南省,郑州市,金水区,花园路");
        Circle.user(backend, A, "老张");
        Circle.user(backend, B, "小李");
        Circle.user(backend, C, "王五");
    }

    @After
    public void stopBackend() {
        System.clearProperty("czx.location");
        backend.stop();
    }
}
