/*
 * Holds the three values of the Heepay order reply, a token and the agent and bill ids. All three
 * are strings with getters only.
 */
package com.zalveren.miaolive.model;

/**
 * Heepay order created by /Pay/CreateWxOrderByHeePayMobile.
 */
public class OrderHeepay {

    private String token;
    private String agentId;
    private String agentBillId;

    public String getToken() {
        return token;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentBillId() {
        return agentBillId;
    }
}
