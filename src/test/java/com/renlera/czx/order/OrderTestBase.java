package com.renlera.czx.order;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A shipper's company, a driver with his truck, and order A of the shipper's cargo that the driver carries. */
@RunWith(RobolectricTestRunner.class)
public abstract class OrderTestBase {

    protected Backend backend;
    protected OrderApp.Party shipper;
    protected OrderApp.Party carrier;
    protected JsonObject cargo;
    protected JsonObject order;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        shipper = OrderApp.party(backend, "13900000001", "厂家", "王厂长");
        carrier = OrderApp.party(backend, "13900000002", "司机", "李师傅");
        cargo = OrderApp.cargo(backend, shipper, "郑州市金水区", "上海市浦东新区");
        order = OrderApp.order(backend, cargo, carrier, "A");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
