/*
 * Holds one read-only record, not a list, for a single posting: place, time window, text, an image
 * and the chosen skill, keyword and special entry.
 */
package bean;

public class SendOnceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * address and the latitude/longitude fields are separate, and no code here derives one
         * from the others.
         */
        private String address;
        private String descriptions;
        private double endRange;
        /**
         * endTime and startTime are int, not long, and no check here keeps startTime at or below
         * endTime.
         */
        private int endTime;
        private String image1;
        /**
         * keyWord/keyWordName, skillId/skillName and special/specialName each pair a value with
         * its display text as two independent fields, so the class itself does not keep a pair in
         * step.
         */
        private String keyWord;
        private String keyWordName;
        private double latitude;
        private double longitude;
        private int perCount;
        private int skillId;
        private String skillName;
        private String special;
        private String specialName;
        private double startRange;
        private int startTime;
        private String workName;

        public String getAddress() {
            return address;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public double getEndRange() {
            return endRange;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getImage1() {
            return image1;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public String getKeyWordName() {
            return keyWordName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getPerCount() {
            return perCount;
        }

        public int getSkillId() {
            return skillId;
        }

        public String getSkillName() {
            return skillName;
        }

        public String getSpecial() {
            return special;
        }

        public String getSpecialName() {
            return specialName;
        }

        public double getStartRange() {
            return startRange;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
