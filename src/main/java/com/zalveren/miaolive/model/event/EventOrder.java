/*
 * Pairs a payment order, typed as Object so that any order class fits, with its PayType. A
 * receiver must know the concrete order class in order to use it.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.third.pay.PayType;

public class EventOrder {

    private Object order;
    private PayType type;

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
