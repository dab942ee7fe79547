/*
 * Holds one record of six strings: appId, nonceStr, partnerId, prepayId, sign and timeStamp, read
 * through getters only.
 */
package bean;

public class WeixinBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String nonceStr;
        private String partnerId;
        private String prepayId;
        private String sign;
        /**
         * timeStamp is kept as a String, unlike the int timestamp in UserTopWorkBean, so it passes
         * through as text with no numeric conversion.
         */
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
