/*
 * Read-only holder for a list of entries, each pairing a user name and photo with a skill name and
 * an int followed value; with no setters, fields can be set from outside only by reflection.
 */
package bean;

import java.util.List;

public class Attention {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int followed;
        private String photo;
        private String skillName;
        private String userName;

        public int getFollowed() {
            return followed;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSkillName() {
            return skillName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
