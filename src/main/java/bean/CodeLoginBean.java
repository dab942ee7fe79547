/*
 * Holds a login result: an int code, a msg string and a single DataBean with id, jwtToken, phone,
 * srcUrl, userName and a boolean pass; no setters exist.
 */
package bean;

public class CodeLoginBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private int id;
        private String jwtToken;
        private String phone;
        private String srcUrl;
        private String userName;
        private boolean pass;

        public int getId() {
            return id;
        }

        public String getJwtToken() {
            return jwtToken;
        }

        public String getPhone() {
            return phone;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * This boolean getter uses the is prefix; pass reads false when it was never set.
         */
        public boolean isPass() {
            return pass;
        }
    }
}
