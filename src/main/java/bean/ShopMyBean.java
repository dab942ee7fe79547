/*
 * Carries an int code and a list of orders; each order has an id, an orderNO, an int status, a
 * totalPrice and a list of detail lines, and each line holds title, spec, images, price, freight
 * and buyNumber. Everything is read-only.
 */
package bean;

import java.util.List;

public class ShopMyBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<DetailResponseListBean> detailResponseList;
        private int id;
        private String orderNO;
        private int status;
        /**
         * totalPrice is stored, not derived. The class never sums price times buyNumber plus
         * freight from the detail list, so, for example, two lines of 10.0 x 2 plus 5.0 freight
         * are not checked against it.
         */
        private double totalPrice;

        public List<DetailResponseListBean> getDetailResponseList() {
            return detailResponseList;
        }

        public int getId() {
            return id;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public static class DetailResponseListBean {

            private int buyNumber;
            private int detailId;
            /**
             * freight is a double here, while ShopCarBean and ShopPriceBean keep freight as an
             * int.
             */
            private double freight;
            private String images;
            private double price;
            private String spec;
            private String title;

            public int getBuyNumber() {
                return buyNumber;
            }

            public int getDetailId() {
                return detailId;
            }

            public double getFreight() {
                return freight;
            }

            public String getImages() {
                return images;
            }

            public double getPrice() {
                return price;
            }

            public String getSpec() {
                return spec;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
