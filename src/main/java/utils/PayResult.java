/*
 * Holds the resultStatus and result entries of an Alipay pay result map; an absent key leaves its
 * field null.
 */
package utils;

import java.util.Map;

/**
 * Alipay's pay result map: resultStatus ("9000" = paid), result, memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
