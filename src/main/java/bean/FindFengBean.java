/*
 * Holds a list of staff entries with photo, skillName, userName, an int staffId, a double
 * staffWages and an int userScore, readable only through getters.
 */
package bean;

import java.util.List;

public class FindFengBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String photo;
        private String skillName;
        private int staffId;
        /**
         * Kept as a double here, while ClockBean keeps its staffWages as a String.
         */
        private double staffWages;
        private String userName;
        private int userScore;

        public String getPhoto() {
            return photo;
        }

        public String getSkillName() {
            return skillName;
        }

        public int getStaffId() {
            return staffId;
        }

        public double getStaffWages() {
            return staffWages;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserScore() {
            return userScore;
        }
    }
}
