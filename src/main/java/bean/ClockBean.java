/*
 * Read-only holder for an int code and a list of records, with id, repair and staffTime as ints
 * and the durations and wages as strings.
 */
package bean;

import java.util.List;

public class ClockBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int repair;
        private String staffDuration;
        private int staffTime;
        /**
         * Wages are kept as strings here, unlike the double staffWages in FindFengBean, so a
         * caller must parse them before doing arithmetic.
         */
        private String staffWages;
        private String userWages;
        private String usereDuration;

        public int getId() {
            return id;
        }

        public int getRepair() {
            return repair;
        }

        public String getStaffDuration() {
            return staffDuration;
        }

        public int getStaffTime() {
            return staffTime;
        }

        public String getStaffWages() {
            return staffWages;
        }

        public String getUserWages() {
            return userWages;
        }

        public String getUsereDuration() {
            return usereDuration;
        }
    }
}
