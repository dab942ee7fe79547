/*
 * Read-only holder for an int code and a list of work entries: workName and descriptions, int
 * startTime, endTime and estimateDay, doubles distance and startRange, plus the poster's userName,
 * photo and int userScore. It resembles FindWorkBean's shape but has estimateDay and no endRange
 * or followed fields.
 */
package bean;

import java.util.List;

public class MerFindBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String descriptions;
        private double distance;
        private int endTime;
        /**
         * estimateDay is an int held alongside startTime and endTime; nothing here derives one
         * from the others.
         */
        private int estimateDay;
        private int id;
        private String photo;
        private double startRange;
        private int startTime;
        private String userName;
        private int userScore;
        private String workName;

        public String getDescriptions() {
            return descriptions;
        }

        public double getDistance() {
            return distance;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getEstimateDay() {
            return estimateDay;
        }

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public double getStartRange() {
            return startRange;
        }

        public int getStartTime() {
            return startTime;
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
