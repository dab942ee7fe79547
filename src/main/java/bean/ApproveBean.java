/*
 * Holds a response code and a single DataBean object rather than a list. It carries certificate,
 * enclosure and remark texts, an int status and an int endTime, all read-only through getters.
 */
package bean;

public class ApproveBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String certificate;
        private String enclosure;
        private int endTime;
        private String remarks;
        private int status;

        public String getCertificate() {
            return certificate;
        }

        public String getEnclosure() {
            return enclosure;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStatus() {
            return status;
        }
    }
}
