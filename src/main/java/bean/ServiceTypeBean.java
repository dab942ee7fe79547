/*
 * Holds one DataBean with option lists: amount as strings, distance as integers and serviceSkill
 * as id/name pairs, plus a single timeSolt string.
 */
package bean;

import java.util.List;

public class ServiceTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> amount;
        /**
         * Elements are boxed Integer, so a null entry throws NullPointerException when unboxed
         * into an int.
         */
        private List<Integer> distance;
        private List<ServiceSkillBean> serviceSkill;
        private String timeSolt;

        public List<String> getAmount() {
            return amount;
        }

        public List<Integer> getDistance() {
            return distance;
        }

        public List<ServiceSkillBean> getServiceSkill() {
            return serviceSkill;
        }

        public String getTimeSolt() {
            return timeSolt;
        }

        public static class ServiceSkillBean {

            private int id;
            private String skillName;

            public int getId() {
                return id;
            }

            public String getSkillName() {
                return skillName;
            }
        }
    }
}
