/*
 * Holds a list of cart-style entries with goods id, title, images, spec, price, freight, stock and
 * type. Unlike most beans here, entries can be changed after reading, but only in freight, stock
 * and type.
 */
package bean;

import java.io.Serializable;
import java.util.List;

public class ShopCarBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only DataBean implements Serializable, so a single entry can be written with Java
     * serialization, while writing the outer ShopCarBean would throw NotSerializableException. All
     * its fields are primitives or String, so they serialize with it.
     */
    public static class DataBean implements Serializable {

        private int freight;
        private int goodsId;
        private int id;
        private String images;
        /**
         * inventoryint and stock are separate ints, and setStock changes only stock.
         */
        private int inventoryint;
        private double price;
        private String spec;
        private int stock;
        private String title;
        private int type;

        public int getFreight() {
            return freight;
        }

        /**
         * freight, stock and type are the only fields with setters; every other field keeps its
         * read value.
         */
        public void setFreight(int freight) {
            this.freight = freight;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public int getInventoryint() {
            return inventoryint;
        }

        public double getPrice() {
            return price;
        }

        public String getSpec() {
            return spec;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
