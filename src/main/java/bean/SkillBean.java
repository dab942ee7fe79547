/*
 * Carries an int code and a list of named groups, each with an int type and a list of id/name/type
 * results. type is the only field with a setter at both levels, so it can be changed in place
 * after reading.
 */
package bean;

import java.util.List;

public class SkillBean {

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
        private List<SkillResultListBean> skillResultList;
        private int type;

        public String getName() {
            return name;
        }

        public List<SkillResultListBean> getSkillResultList() {
            return skillResultList;
        }

        public int getType() {
            return type;
        }

        /**
         * Setting a group's type does not touch the type of any entry in its skillResultList; the
         * two levels change separately.
         */
        public void setType(int type) {
            this.type = type;
        }

        public static class SkillResultListBean {

            private int id;
            private String name;
            private int type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            /**
             * Changes only this entry; the other entries in the list and the group's own type stay
             * as they were.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
