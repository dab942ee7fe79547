/*
 * Holds an int code and a list of video entries with id, cover, name and an int type; only type
 * has a setter, so it can be changed after the object is filled.
 */
package bean;

import java.util.List;

public class GroupVideoBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String videoCover;
        private String videoName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * Overwrites type with any int; no range is checked.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}
