/*
 * Static input checks: a Luhn test for bank card numbers, and a weighted check-character test for
 * 18-character ID numbers that also shows a toast whenever it fails.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

public class StringUtil {

    /**
     * Bank card number: 15 to 19 digits passing the Luhn check.
     */
    public static boolean checkBankCard(String cardNo) {
        if (!cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            // Walks from the rightmost digit. Every second digit from the right is doubled and 9
            // is taken off two-digit results, so a 7 in such a position adds 5.
            int n = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
        }
        return sum % 10 == 0;
    }

    /**
     * 18-character resident ID number with a valid check character; toasts when it is wrong.
     */
    public static boolean isIdNO(Context context, String idNo) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        String id = idNo.toUpperCase();
        if (id.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            // The remainder picks the expected last character. For a weighted sum of 167, 167 % 11
            // is 2, so the last character must be X. A lower-case x passes because of the
            // upper-casing.
            if (checks.charAt(sum % 11) == id.charAt(17)) {
                return true;
            }
        }
        Toast.makeText(context, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        return false;
    }
}
