/*
 * Carries an int code and a list of comments, each with evaluation text, an image1 string, a
 * staffId and a double star value.
 */
package bean;

import java.util.List;

public class WorkCommentBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String evaluation;
        private String image1;
        private int staffId;
        /**
         * star is a double, so fractional values such as 4.5 are kept as given.
         */
        private double star;

        public String getEvaluation() {
            return evaluation;
        }

        public String getImage1() {
            return image1;
        }

        public int getStaffId() {
            return staffId;
        }

        public double getStar() {
            return star;
        }
    }
}
