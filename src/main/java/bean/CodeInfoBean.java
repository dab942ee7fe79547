/*
 * Holds one order record, not a list: delivery address parts, contact name and tel, an order
 * number, an int status and a double total, plus a list of line items. The outer getter returns
 * the single DataBean, and its getGoodsOrderDetailResponses returns the stored list of
 * GoodsOrderDetailResponsesBean entries, each with counts, times, price, freight, images, spec and
 * title. No setters exist at any level, so every field keeps its default until set by reflection.
 */
package bean;

import java.util.List;

public class CodeInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String cityName;
        private String countyName;
        private List<GoodsOrderDetailResponsesBean> goodsOrderDetailResponses;
        private String name;
        private String orderNO;
        private String provinceName;
        private int status;
        private String tel;
        /**
         * Read as stored; nothing here sums it from the line items' price, buyNumber and freight.
         */
        private double totalPrice;

        public String getAddress() {
            return address;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        /**
         * Returns null when the field was never set, so check before iterating.
         */
        public List<GoodsOrderDetailResponsesBean> getGoodsOrderDetailResponses() {
            return goodsOrderDetailResponses;
        }

        public String getName() {
            return name;
        }

        public String getOrderNO() {
            return orderNO;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        /**
         * One line item of the order; addTime and deliveryTime are ints, while price and freight
         * are doubles.
         */
        public static class GoodsOrderDetailResponsesBean {

            private int addTime;
            private int buyNumber;
            private int deliveryTime;
            private int detailId;
            private double freight;
            private String images;
            private double price;
            private String spec;
            private String title;

            public int getAddTime() {
                return addTime;
            }

            public int getBuyNumber() {
                return buyNumber;
            }

            public int getDeliveryTime() {
                return deliveryTime;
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
