/*
 * Holds an int code and a list of profile records, each with name, photo, introduce, a double
 * score and an int userId, plus two nested lists: certificates with enclosure, skillName and
 * startWages, and elegants items with id, photos and type. Only ElegantsListBean.type has a
 * setter, so type is the one field a caller can change after the object is filled; everything else
 * is read-only.
 */
package bean;

import java.util.List;

public class GroupBean {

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
         * Each nested list getter returns the stored list itself, or null when absent, so check
         * before iterating.
         */
        private List<CertificateListBean> certificateList;
        private List<ElegantsListBean> elegantsList;
        private String introduce;
        private String name;
        private String photo;
        private double score;
        private int userId;

        public List<CertificateListBean> getCertificateList() {
            return certificateList;
        }

        public List<ElegantsListBean> getElegantsList() {
            return elegantsList;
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

        public double getScore() {
            return score;
        }

        public int getUserId() {
            return userId;
        }

        public static class CertificateListBean {

            private String enclosure;
            private String skillName;
            private double startWages;

            public String getEnclosure() {
                return enclosure;
            }

            public String getSkillName() {
                return skillName;
            }

            public double getStartWages() {
                return startWages;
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
             * The only setter in this file; it changes just this item's type and no other state.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
