/*
 * Read-only holder for one response: an int status code plus a single nested record of strings,
 * int counts and times, and double coordinates and ranges. There are no setters or constructors,
 * so every field keeps its Java default (0, 0.0 or null) unless something writes the private
 * fields directly, such as a reflection-based JSON mapper. Callers only read through the getters.
 */
package bean;

public class WorkDetailsBean {

    private int code;
    /**
     * Stays null until filled, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so instances need no enclosing WorkDetailsBean and can be created on their own.
     */
    public static class DataBean {

        /**
         * createTime, startTime and endTime are plain ints, so each is limited to at most
         * 2,147,483,647.
         */
        private int createTime;
        private String descriptions;
        private double endRange;
        private int endTime;
        private String image1;
        private String keyWord;
        /**
         * A missing coordinate reads as 0.0, which cannot be told apart from a real zero latitude
         * or longitude.
         */
        private double latitude;
        private double longitude;
        private int perCount;
        private String phone;
        private String photo;
        private String simple;
        private String skillName;
        private String special;
        private int staffCount;
        private double startRange;
        private int startTime;
        private int userId;
        private String userName;
        private String workName;

        public int getCreateTime() {
            return createTime;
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

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getPerCount() {
            return perCount;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSimple() {
            return simple;
        }

        public String getSkillName() {
            return skillName;
        }

        public String getSpecial() {
            return special;
        }

        public int getStaffCount() {
            return staffCount;
        }

        public double getStartRange() {
            return startRange;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
