/*
 * Read-only holder for an int code and a list of records, each giving a double amount, an int
 * createTime and an int status, with no setters anywhere.
 */
package bean;

import java.util.List;

public class CheckPayBean {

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
        private int createTime;
        private int status;

        public double getAmount() {
            return amount;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
