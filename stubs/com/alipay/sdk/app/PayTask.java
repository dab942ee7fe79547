// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment can be made here, so payV2 answers
// unpaid (resultStatus "6001", cancelled by the user). Only a test may make the next call answer otherwise
// (e.g. "9000", paid) through answerNextPayForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final AtomicReference<String> nextResultStatus = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers with this resultStatus. */
    public static void answerNextPayForTest(String resultStatus) {
        nextResultStatus.set(resultStatus);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus.getAndSet(null);
        if (status == null) {
            status = "6001";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        return result;
    }
}
