/*
 * Carries an int code and a list of id/name pairs, read through getters only; an absent list reads
 * as null.
 */
package bean;

import java.util.List;

public class SelectCityBean {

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
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
