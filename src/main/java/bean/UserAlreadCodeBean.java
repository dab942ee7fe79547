/*
 * Carries an int code and a list of order entries. Each entry holds an orderId and status, a place
 * given by address, latitude and longitude, distance and range, the other party's name, phone and
 * photo, a skill name, a startTime, and cancel, feedback and review data. Everything is read-only.
 */
package bean;

import java.util.List;

public class UserAlreadCodeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        /**
         * cancelType, feedbackType, review and status are plain ints; this class defines no named
         * values for them, and unset ones read as 0.
         */
        private int cancelType;
        private String descriptions;
        /**
         * distance and range are separate doubles, and neither is worked out from latitude and
         * longitude here.
         */
        private double distance;
        private String feedback;
        private int feedbackType;
        private double latitude;
        private double longitude;
        private int orderId;
        private String phone;
        private String photo;
        private double range;
        /**
         * reasons and feedback are independent strings that read as null when absent; nothing ties
         * them to cancelType or feedbackType.
         */
        private String reasons;
        private int review;
        private String skillName;
        private int startTime;
        private int status;
        private String userName;

        public String getAddress() {
            return address;
        }

        public int getCancelType() {
            return cancelType;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public double getDistance() {
            return distance;
        }

        public String getFeedback() {
            return feedback;
        }

        public int getFeedbackType() {
            return feedbackType;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public double getRange() {
            return range;
        }

        public String getReasons() {
            return reasons;
        }

        public int getReview() {
            return review;
        }

        public String getSkillName() {
            return skillName;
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
    }
}
