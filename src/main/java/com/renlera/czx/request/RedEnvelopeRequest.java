/*
 * Red-envelope payload with a count, an amount, an ifRandom flag, text fields and a payment
 * channel, turned into JSON by toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class RedEnvelopeRequest {
    public int count;
    public double amount;
    public boolean ifRandom;
    public String body;
    public String subject;
    public String channel;
    /**
     * 特邀货源ID
     */
    public int specialFreightId;
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
