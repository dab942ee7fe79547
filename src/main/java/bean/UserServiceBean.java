/*
 * Carries an int code and a list of service entries with id, skill name, description, photo,
 * address, coordinates, distance, range and startTime. type is the only field with a setter, so it
 * is the one value callers can change in place.
 */
package bean;

import java.util.List;

public class UserServiceBean {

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
        private String descriptions;
        /**
         * distance and range are separate doubles; neither is derived from latitude and longitude
         * here.
         */
        private double distance;
        private int id;
        private double latitude;
        private double longitude;
        private String photo;
        private double range;
        private String skillName;
        private int startTime;
        private int type;

        public String getAddress() {
            return address;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public double getDistance() {
            return distance;
        }

        public int getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPhoto() {
            return photo;
        }

        public double getRange() {
            return range;
        }

        public String getSkillName() {
            return skillName;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        /**
         * Changes only this entry; the other entries in the list keep their own type.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
