/*
 * Holds a read-only chain from ProductPriceType through DataBean to SpecBaseBean, which ends in
 * originalPrice and price. Callers reach a price through getData().getSpecBase(), and either step
 * can return null.
 */
package bean;

public class ProductPriceType {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SpecBaseBean specBase;

        public SpecBaseBean getSpecBase() {
            return specBase;
        }

        public static class SpecBaseBean {

            private double originalPrice;
            private double price;

            public double getOriginalPrice() {
                return originalPrice;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
