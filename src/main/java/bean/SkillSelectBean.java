/*
 * Carries an int code and a list of skills, each with an id, a name and two id/name lists:
 * condition and keyword. Everything is read-only.
 */
package bean;

import java.util.List;

public class SkillSelectBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ConditionBean> condition;
        private int id;
        private List<KeywordBean> keyword;
        private String name;

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public int getId() {
            return id;
        }

        public List<KeywordBean> getKeyword() {
            return keyword;
        }

        public String getName() {
            return name;
        }

        /**
         * ConditionBean and KeywordBean have the same fields but are distinct types, so a
         * List<ConditionBean> cannot be passed where a List<KeywordBean> is expected without
         * copying.
         */
        public static class ConditionBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class KeywordBean {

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
}
