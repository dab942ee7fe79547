/*
 * Read-only holder for an int code and a list of news items, each with id, title, brief, photo and
 * an int createTime; no member assigns a field, so unset values read as 0 or null.
 */
package bean;

import java.util.List;

public class NewsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String brief;
        private int createTime;
        private int id;
        private String photo;
        private String title;

        public String getBrief() {
            return brief;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }
    }
}
