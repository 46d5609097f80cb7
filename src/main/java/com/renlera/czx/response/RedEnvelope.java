/*
 * Holds one red envelope record with amounts, counts and state. Note that amount is a double but
 * usedAmount is an int, and several fields are untyped Object.
 */
package com.renlera.czx.response;

public class RedEnvelope {

    public int redEnvelopeId;
    public Object channel;
    public String orderNo;
    public double amount;
    public Object receivedTime;
    public int state;
    public Object transactionNo;
    public String body;
    public int usedAmount;
    public Object subject;
    public int count;
    public Object refundedTime;
    public Object description;
    public int usedCount;
    public Object failureMsg;
    public String addTime;
    public String updateTime;

}
