/*
 * Holds a list of entries that each carry only an int freight.
 */
package bean;

import java.util.List;

public class ShopPriceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int freight;

        public int getFreight() {
            return freight;
        }
    }
}
