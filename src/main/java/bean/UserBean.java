/*
 * Carries an int code and a list of profiles. Each profile holds personal fields, a followed flag
 * and score, plus two nested lists: certificates, each with a skill, a startWages and a status,
 * and photo sets, each with an id and a type. Only the photo entries' type can be changed after
 * reading.
 */
package bean;

import java.util.List;

public class UserBean {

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
         * age is an int while workYear is a String, so arithmetic on workYear needs parsing first.
         */
        private int age;
        /**
         * Either nested list reads as null when absent, so check for null before iterating.
         */
        private List<CertificateListBean> certificateList;
        private List<ElegantsListBean> elegantsList;
        /**
         * followed, score and socialStatus are ints with no named values here.
         */
        private int followed;
        private int id;
        private String introduce;
        private String name;
        private String nation;
        private String photo;
        private String province;
        private int score;
        private String sex;
        private int socialStatus;
        private String workYear;

        public int getAge() {
            return age;
        }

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

        public String getNation() {
            return nation;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProvince() {
            return province;
        }

        public int getScore() {
            return score;
        }

        public String getSex() {
            return sex;
        }

        public int getSocialStatus() {
            return socialStatus;
        }

        public String getWorkYear() {
            return workYear;
        }

        /**
         * Only this CertificateListBean carries enclosure; the one in VisitingBean has the other
         * three fields only.
         */
        public static class CertificateListBean {

            private String enclosure;
            private String skillName;
            private double startWages;
            private int status;

            public String getEnclosure() {
                return enclosure;
            }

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
             * Changes only this entry's type; sibling entries in elegantsList are untouched.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
