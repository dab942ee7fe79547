/*
 * Read-only holder for an int status code plus a list of card records, each with bank name, card
 * name, card number, a code, an id and an int status.
 */
package bean;

import java.util.List;

public class BankCardBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bankName;
        private String cardName;
        private String cardNo;
        /**
         * This per-card code is a String, separate from the outer int code on BankCardBean.
         */
        private String code;
        private int id;
        private int status;

        public String getBankName() {
            return bankName;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
