/*
 * Read-only holder for an int code and a list of invoice history records: amount and payAmount as
 * doubles, payStatus, status and id as ints, and createTime, record and subject as strings.
 */
package bean;

import java.util.List;

public class HistroyInvoiceBean {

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
        /**
         * createTime is a String here, whereas InvoiceBean and other beans in this package store
         * createTime as an int.
         */
        private String createTime;
        private int id;
        private double payAmount;
        private int payStatus;
        private String record;
        private int status;
        private String subject;

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getRecord() {
            return record;
        }

        public int getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }
    }
}
