// Stand-in for the Alipay SDK's PayTask (not served): billing answers "not paid" (user cancelled), unless a test sets it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes an order string and answers with a result map: resultStatus "6001" (the user cancelled)
 * by default, "9000" (paid) only after a test called {@link #setPaidForTest(boolean)}.
 */
public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook only: makes the following payments answer "paid" (true) or "cancelled" (false).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    private static String status() {
        return paidForTest ? "9000" : "6001";
    }

    private static String memo() {
        return paidForTest ? "支付成功" : "用户取消";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status());
        result.put("result", "");
        result.put("memo", memo());
        return result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + status() + "};memo={" + memo() + "};result={}";
    }
}
