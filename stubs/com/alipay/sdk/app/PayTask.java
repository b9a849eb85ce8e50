/*
 * Unlike Alipay's PayTask, pay() returns at once without any payment or Alipay screen.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (the old form with pay(String) and checkAccountIfExist()).
 * Alipay cannot be reached here, so nothing is ever paid: pay() answers at once with the result
 * string of a payment the user cancelled (resultStatus 6001), and there is no Alipay account on
 * the device. Only a test's own call to setNextResultForTest can make the next pay() answer
 * otherwise; nothing in the app calls it.
 */
public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next pay() call, e.g. "resultStatus={9000};memo={};result={...}". */
    public static synchronized void setNextResultForTest(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED;
            nextResult = null;
            return result;
        }
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
