/*
 * Wraps an int code and a list of work search entries, each holding a work name, a description,
 * the poster's name, photo and score, a distance and a start/end range. Fields are read-only.
 */
package bean;

import java.util.List;

public class SearchWorkBean {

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
        /**
         * startRange and endRange are two independent doubles; the class keeps no ordering between
         * them, so a reader that needs start not above end has to check that itself.
         */
        private double endRange;
        private int id;
        private String photo;
        private double startRange;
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

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public double getStartRange() {
            return startRange;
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
