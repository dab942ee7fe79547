/*
 * Carries an int code and one account record, not a list, with balance and money-flow totals,
 * status ints, team membership and the user's name, phone, photo, skill and score. All fields are
 * read-only.
 */
package bean;

public class UserInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * applyStatus, staffStatus, userStatus and userType are plain ints; the class gives them
         * no named values, and an unset one reads as 0.
         */
        private int applyStatus;
        /**
         * balance, deposit, expenditure, income and record are doubles, so sums of them carry
         * binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004, so round before
         * showing or comparing totals.
         */
        private double balance;
        private int currency;
        private double deposit;
        private double expenditure;
        private double income;
        private String phone;
        private String photo;
        private double record;
        private String skill;
        private int staffStatus;
        /**
         * teamId and teamName are stored separately; a teamId of 0 can also mean the field was
         * never set.
         */
        private int teamId;
        private String teamName;
        private String userName;
        private int userScore;
        private int userStatus;
        private int userType;

        public int getApplyStatus() {
            return applyStatus;
        }

        public double getBalance() {
            return balance;
        }

        public int getCurrency() {
            return currency;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getExpenditure() {
            return expenditure;
        }

        public double getIncome() {
            return income;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public double getRecord() {
            return record;
        }

        public String getSkill() {
            return skill;
        }

        public int getStaffStatus() {
            return staffStatus;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserScore() {
            return userScore;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getUserType() {
            return userType;
        }
    }
}
