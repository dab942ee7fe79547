/*
 * Carries an int code and a list of profiles with id, name, photo, introduce, score, followed, and
 * two nested lists of certificates and photo sets. Only a photo entry's type has a setter.
 */
package bean;

import java.util.List;

public class VisitingBean {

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
         * These nested types share names with the ones in UserBean but are distinct classes, so
         * instances cannot be passed between the two without copying.
         */
        private List<CertificateListBean> certificateList;
        private List<ElegantsListBean> elegantsList;
        private int followed;
        private int id;
        private String introduce;
        private String name;
        private String photo;
        /**
         * score and followed default to 0 when absent, which the class cannot tell apart from a
         * real 0.
         */
        private int score;

        public List<CertificateListBean> getCertificateList() {
            return certificateList;
        }

        public List<ElegantsListBean> getElegantsList() {
            return elegantsList;
        }

        public int getFollowed() {
            return followed;
        }

        public int getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getScore() {
            return score;
        }

        /**
         * Holds skillName, startWages and status, with no enclosure field.
         */
        public static class CertificateListBean {

            private String skillName;
            private double startWages;
            private int status;

            public String getSkillName() {
                return skillName;
            }

            public double getStartWages() {
                return startWages;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class ElegantsListBean {

            private int id;
            private String photos;
            private int type;

            public int getId() {
                return id;
            }

            public String getPhotos() {
                return photos;
            }

            public int getType() {
                return type;
            }

            /**
             * Changes only this entry's type within elegantsList.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
