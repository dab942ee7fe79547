/*
 * Holds a response code and a list of application records, with getters only. Each record carries
 * an int applyStatus plus region, contact, skill and reply texts.
 */
package bean;

import java.util.List;

public class ApplyRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int applyStatus;
        private String area;
        private String city;
        private String contactNumber;
        private String contacts;
        /**
         * Unlike the int times in the other holders, createTime is kept here as a String.
         */
        private String createTime;
        private String province;
        private String replyContent;
        private String skillName;

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProvince() {
            return province;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getSkillName() {
            return skillName;
        }
    }
}
