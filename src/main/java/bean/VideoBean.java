/*
 * Holds one read-only video record: ids for the video and its user, names, a cover, an enclosure,
 * a short text, counters and status ints.
 */
package bean;

public class VideoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int classification;
        /**
         * curiosities, fabulous and currency are plain int counters that default to 0 when absent.
         */
        private int curiosities;
        private int currency;
        private String enclosure;
        private int fabulous;
        private int id;
        /**
         * isfabulous and fabulous are separate ints; the class does not change one when the other
         * differs.
         */
        private int isfabulous;
        private String photo;
        private String simple;
        private int status;
        /**
         * userId and userName are stored separately, and no lookup links them here.
         */
        private int userId;
        private String userName;
        private String videoCover;
        private String videoName;

        public int getClassification() {
            return classification;
        }

        public int getCuriosities() {
            return curiosities;
        }

        public int getCurrency() {
            return currency;
        }

        public String getEnclosure() {
            return enclosure;
        }

        public int getFabulous() {
            return fabulous;
        }

        public int getId() {
            return id;
        }

        public int getIsfabulous() {
            return isfabulous;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSimple() {
            return simple;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}
