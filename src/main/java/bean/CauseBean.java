/*
 * Holds a list of id and pValueName pairs; no member assigns either field, so unset values read as
 * 0 and null.
 */
package bean;

import java.util.List;

public class CauseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String pValueName;

        public int getId() {
            return id;
        }

        public String getPValueName() {
            return pValueName;
        }
    }
}
