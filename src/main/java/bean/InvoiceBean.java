/*
 * Holds an int code and a list of invoice entries with address, name and a String type, a double
 * amount, an int createTime, an id and an int state; only state has a setter.
 */
package bean;

import java.util.List;

public class InvoiceBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private double amount;
        private int createTime;
        private int id;
        private String name;
        private int state;
        /**
         * type is a String here, unlike the int type fields elsewhere in this package.
         */
        private String type;

        public String getAddress() {
            return address;
        }

        public double getAmount() {
            return amount;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        /**
         * Stores any int, unchecked.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }
    }
}
