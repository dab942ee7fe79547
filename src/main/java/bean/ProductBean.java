/*
 * Holds one product record, not a list: id, title, price, originalPrice, images, video,
 * inventoryUnit, inventoryint and commentsCount, plus four nested lists. appDetails and goodsPhoto
 * are lists of single images strings, and recommend lists other products with id, images, price
 * and title. specType lists named spec groups, each with its own value list of name and images
 * pairs. Reaching a spec value therefore takes getData, then getSpecType, then getValue on a
 * group, and any step can return null. No setters exist at any level.
 */
package bean;

import java.util.List;

public class ProductBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AppDetailsBean> appDetails;
        private int commentsCount;
        private List<GoodsPhotoBean> goodsPhoto;
        private int id;
        private String images;
        private String inventoryUnit;
        /**
         * inventoryint is an int paired with the String inventoryUnit.
         */
        private int inventoryint;
        /**
         * originalPrice is a String while price is a double, so comparing them needs a parse
         * first.
         */
        private String originalPrice;
        private double price;
        private List<RecommendBean> recommend;
        private List<SpecTypeBean> specType;
        private String title;
        private String video;

        /**
         * Returns the stored list, so any edit a caller makes to it changes this object.
         */
        public List<AppDetailsBean> getAppDetails() {
            return appDetails;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public List<GoodsPhotoBean> getGoodsPhoto() {
            return goodsPhoto;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getInventoryUnit() {
            return inventoryUnit;
        }

        public int getInventoryint() {
            return inventoryint;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<SpecTypeBean> getSpecType() {
            return specType;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        /**
         * AppDetailsBean and GoodsPhotoBean have the same single images field but are separate
         * types.
         */
        public static class AppDetailsBean {

            private String images;

            public String getImages() {
                return images;
            }
        }

        public static class GoodsPhotoBean {

            private String images;

            public String getImages() {
                return images;
            }
        }

        public static class RecommendBean {

            private int id;
            private String images;
            private double price;
            private String title;

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public double getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class SpecTypeBean {

            private String name;
            private List<ValueBean> value;

            public String getName() {
                return name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /**
             * The innermost level; each value belongs to the SpecTypeBean whose list holds it and
             * has no id of its own.
             */
            public static class ValueBean {

                private String images;
                private String name;

                public String getImages() {
                    return images;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
