/*
 * Holds a list of invoice detail entries, each with account, address, bank, name, number and taxno
 * as strings, read-only through getters; there is no code field at the top level.
 */
package bean;

import java.util.List;

public class InvoiceInfoBean {

    private List<DataBean> data;

    /**
     * Returns the stored list, or null when it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String account;
        private String address;
        private String bank;
        private String name;
        private String number;
        private String taxno;

        public String getAccount() {
            return account;
        }

        public String getAddress() {
            return address;
        }

        public String getBank() {
            return bank;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getTaxno() {
            return taxno;
        }
    }
}
