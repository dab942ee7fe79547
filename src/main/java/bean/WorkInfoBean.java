/*
 * Read-only holder for one response: an int status code and one nested record of int ids and
 * codes, double amounts, contact strings and start and end values. There are no setters or
 * constructors, so fields keep their Java defaults (0, 0.0, null) unless written directly by
 * reflection. Code reads them only through the getters.
 */
package bean;

public class WorkInfoBean {

    private int code;
    /**
     * Null until filled; check it before reading any DataBean field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        /**
         * applyType, feedbackType, review, status and userScore are bare int codes with no meaning
         * fixed in this class. An absent one reads as 0, the same as an explicit 0.
         */
        private int applyType;
        private String descriptions;
        private double endRange;
        private int endTime;
        private int feedbackType;
        private int id;
        /**
         * payment, residual and wages are doubles, so arithmetic on them follows binary floating
         * point: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double payment;
        private String phone;
        private String photo;
        /**
         * range is a separate double from startRange and endRange; nothing here relates the three.
         */
        private double range;
        private int receiptId;
        private double residual;
        private int review;
        private int staffId;
        private String staffName;
        private double startRange;
        private int startTime;
        private int status;
        private int userId;
        private String userName;
        private int userScore;
        private double wages;
        private String workName;

        public String getAddress() {
            return address;
        }

        public int getApplyType() {
            return applyType;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public double getEndRange() {
            return endRange;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getFeedbackType() {
            return feedbackType;
        }

        public int getId() {
            return id;
        }

        public double getPayment() {
            return payment;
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

        public int getReceiptId() {
            return receiptId;
        }

        public double getResidual() {
            return residual;
        }

        public int getReview() {
            return review;
        }

        public int getStaffId() {
            return staffId;
        }

        public String getStaffName() {
            return staffName;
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

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserScore() {
            return userScore;
        }

        public double getWages() {
            return wages;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
