/*
 * Carries an int code and a list of entries with endAmount, useAmount, payment and useDate. Each
 * getter returns its stored field unchanged.
 */
package bean;

import java.util.List;

public class TouchBanceBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double endAmount;
        private int payment;
        private double useAmount;
        /**
         * useDate is an int; the class does no date conversion.
         */
        private int useDate;

        public double getEndAmount() {
            return endAmount;
        }

        public int getPayment() {
            return payment;
        }

        public double getUseAmount() {
            return useAmount;
        }

        public int getUseDate() {
            return useDate;
        }
    }
}
