/*
 * Holds an int code and a list of work entries, each with id, workName, an int startTime and a
 * nested list of UserResponseListBean entries. Each response gives phone, userName and the ints
 * receiptId, status and userId. Both the outer list and each nested list are returned as the
 * stored references.
 */
package bean;

import java.util.List;

public class MoreWorkBean {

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
        private int startTime;
        private List<UserResponseListBean> userResponseList;
        private String workName;

        public int getId() {
            return id;
        }

        public int getStartTime() {
            return startTime;
        }

        /**
         * Returns null when the field was never set, so check before looping.
         */
        public List<UserResponseListBean> getUserResponseList() {
            return userResponseList;
        }

        public String getWorkName() {
            return workName;
        }

        public static class UserResponseListBean {

            private String phone;
            /**
             * receiptId and userId are separate ints on each response.
             */
            private int receiptId;
            private int status;
            private int userId;
            private String userName;

            public String getPhone() {
                return phone;
            }

            public int getReceiptId() {
                return receiptId;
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
        }
    }
}
