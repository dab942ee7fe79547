/*
 * Holds a list of comment entries, each with content, images, photo, spec, user_name and an int
 * add_time, all read-only through getters.
 */
package bean;

import java.util.List;

public class CommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The underscore names add_time and user_name, unlike the camelCase used elsewhere in this
         * package, carry into the getters getAdd_time and getUser_name.
         */
        private int add_time;
        private String content;
        private String images;
        private String photo;
        private String spec;
        private String user_name;

        public int getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSpec() {
            return spec;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
