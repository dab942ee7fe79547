/*
 * Holds an int code and a list of skill entries with id, skillName, enclosure and a double
 * startWages: the same fields as GroupBean's CertificateListBean plus id, in a separate type.
 */
package bean;

import java.util.List;

public class MySkillBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String enclosure;
        private int id;
        private String skillName;
        private double startWages;

        public String getEnclosure() {
            return enclosure;
        }

        public int getId() {
            return id;
        }

        public String getSkillName() {
            return skillName;
        }

        public double getStartWages() {
            return startWages;
        }
    }
}
