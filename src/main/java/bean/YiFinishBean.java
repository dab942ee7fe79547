/*
 * Read-only holder for a response whose data is a list of records. Each record has ids, int codes,
 * text, a photo string, a distance, and start and end values. Fields have no setters, so they keep
 * Java defaults unless written directly by reflection.
 */
package bean;

import java.util.List;

public class YiFinishBean {

    private int code;
    /**
     * Null and empty are different states here: a null list throws on iteration, so check for null
     * before looping.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String descriptions;
        /**
         * distance is stored per record as a double; this class does not compute it.
         */
        private double distance;
        private double endRange;
        private int endTime;
        private int id;
        private String photo;
        private int receiptId;
        private int review;
        private double startRange;
        private int startTime;
        private int status;
        private String userName;
        private int userScore;
        private String workName;

        public String getDescriptions() {
            return descriptions;
        }

        public double getDistance() {
            return distance;
        }

        public double getEndRange() {
            return endRange;
        }

        public int getEndTime() {
            return endTime;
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

        public int getReview() {
            return review;
        }

        public double getStartRange() {
            return startRange;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserScore() {
            return userScore;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
