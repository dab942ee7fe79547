/*
 * Carries an int code, an int timestamp and a list of work entries with id, name, coordinates,
 * createTime and the counts perCount, signUp, invitation and confirm. All fields are read-only.
 */
package bean;

import java.util.List;

public class UserTopWorkBean {

    private int code;
    private List<DataBean> data;
    /**
     * timestamp is an int here while each entry's createTime is a long, so assigning createTime to
     * an int would need a narrowing cast that can drop high bits.
     */
    private int timestamp;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public static class DataBean {

        private int confirm;
        private long createTime;
        private int id;
        private int invitation;
        private double latitude;
        private double longitude;
        /**
         * perCount, signUp, invitation and confirm are independent ints; the class does not keep
         * signUp or confirm at or below perCount.
         */
        private int perCount;
        private int signUp;
        private String workName;

        public int getConfirm() {
            return confirm;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getInvitation() {
            return invitation;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getPerCount() {
            return perCount;
        }

        public int getSignUp() {
            return signUp;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
