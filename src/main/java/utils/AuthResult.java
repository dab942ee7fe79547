/*
 * Reads the status straight from the map and scans the result text for its result_code part,
 * optionally stripping the quotes around it.
 */
package utils;

import java.util.Map;

/**
 * Alipay's auth result map: resultStatus ("9000") and result, a "key=value&..." text whose
 * result_code ("200" = authorised) may be quoted.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Example: the result text a=1&result_code="200" gives resultCode 200 when removeBrackets
        // is true, and keeps the quotes when it is false. A later result_code part overrides an
        // earlier one, and without one the code stays null.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = value.substring("result_code=".length());
                // A lone quote character both starts and ends with a quote, so the length check
                // stops it from being cut.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
