/*
 * Holds an int code and a list of entries that pair a person (userName, photo, skillName, simple,
 * staffScore) with distance, startRange and endRange doubles and with id, receiptId, followed,
 * socialStatus and type ints. Only type has a setter; every other field stays fixed once the
 * object is filled.
 */
package bean;

import java.util.List;

public class HomeMerFindBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double distance;
        private double endRange;
        private int followed;
        private int id;
        private String photo;
        /**
         * receiptId is held apart from id, and nothing here relates the two.
         */
        private int receiptId;
        private String simple;
        private String skillName;
        private int socialStatus;
        private int staffScore;
        /**
         * startRange and endRange are not checked against each other.
         */
        private double startRange;
        private int type;
        private String userName;

        public double getDistance() {
            return distance;
        }

        public double getEndRange() {
            return endRange;
        }

        public int getFollowed() {
            return followed;
        }

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public String getSimple() {
            return simple;
        }

        public String getSkillName() {
            return skillName;
        }

        public int getSocialStatus() {
            return socialStatus;
        }

        public int getStaffScore() {
            return staffScore;
        }

        public double getStartRange() {
            return startRange;
        }

        public int getType() {
            return type;
        }

        /**
         * Lets a caller overwrite type after the object is filled; any int is accepted.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }
    }
}
