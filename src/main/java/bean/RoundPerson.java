/*
 * Carries an int code and a list of latitude/longitude pairs. There are no setters or constructor,
 * so any field left unset reads as 0, 0.0 or null.
 */
package bean;

import java.util.List;

public class RoundPerson {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
