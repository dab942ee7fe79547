/*
 * Read-only holder for an int code and a list of video entries, each with an id, a cover, a name
 * and three int counters: curiosities, currency and fabulous.
 */
package bean;

import java.util.List;

public class FindVideoBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int counter reads 0 when it was never set, which looks the same as a real zero.
         */
        private int curiosities;
        private int currency;
        private int fabulous;
        private int id;
        private String videoCover;
        private String videoName;

        public int getCuriosities() {
            return curiosities;
        }

        public int getCurrency() {
            return currency;
        }

        public int getFabulous() {
            return fabulous;
        }

        public int getId() {
            return id;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}
