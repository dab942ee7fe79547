/*
 * Read-only holder for an int code and a list of name, double useAmount and int useDate entries,
 * the same field layout as ExpendBean in a separate type.
 */
package bean;

import java.util.List;

public class InComeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private double useAmount;
        private int useDate;

        public String getName() {
            return name;
        }

        public double getUseAmount() {
            return useAmount;
        }

        public int getUseDate() {
            return useDate;
        }
    }
}
