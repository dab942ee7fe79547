/*
 * Holds a read-only list of shop search entries, each giving id, title, images, prices, sales
 * count and distance. Nothing in the class is computed; every getter returns a stored field.
 */
package bean;

import java.util.List;

public class SearchShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private double distance;
        private int id;
        private String images;
        /**
         * originalPrice is a String while price is a double, so comparing the two or taking a
         * discount such as 19.9 minus 15.5 needs the text parsed first.
         */
        private String originalPrice;
        private double price;
        private int salesCount;
        private String title;

        public double getDistance() {
            return distance;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public String getTitle() {
            return title;
        }
    }
}
