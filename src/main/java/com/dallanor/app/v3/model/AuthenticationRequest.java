/*
 * Holds a payload string, a payment transaction id and an order id, all fixed at construction.
 * getPayload wraps the payload in a new single-entry map under the key paresPayLoad on every call.
 */
package com.dallanor.app.v3.model;

import java.util.HashMap;

public class AuthenticationRequest
{
    private final String mPayload;

    private final int mOrderId;

    private final int mPaymentTransactionId;

    public AuthenticationRequest(String payload, int paymentTransactionId, int orderId)
    {
        mPayload = payload;
        mOrderId = orderId;
        mPaymentTransactionId = paymentTransactionId;
    }

    public int getOrderId()
    {
        return this.mOrderId;
    }

    public HashMap<String, String> getPayload()
    {
        HashMap<String, String> body = new HashMap<>();
        body.put("paresPayLoad", mPayload);

        return body;
    }

    public int getPaymentTransactionId()
    {
        return this.mPaymentTransactionId;
    }
}
