/*
 * Read-only holder for an int code and a list of messages, each with title, content, an int type
 * and an int creatTime, spelled that way in both the field and the getter.
 */
package bean;

import java.util.List;

public class MsgBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private int creatTime;
        private String title;
        private int type;

        public String getContent() {
            return content;
        }

        public int getCreatTime() {
            return creatTime;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
