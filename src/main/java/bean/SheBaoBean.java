/*
 * Carries an int code and a list of entries pairing a double amount with an int payMoth, read
 * through getters only.
 */
package bean;

import java.util.List;

public class SheBaoBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double amount;
        private int payMoth;

        public double getAmount() {
            return amount;
        }

        public int getPayMoth() {
            return payMoth;
        }
    }
}
