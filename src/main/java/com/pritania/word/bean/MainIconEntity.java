/*
 * Holds a reply describing bottom-navigation tab icons. Code and message wrap data, which nests
 * IconList and then BottomNav, whose ten TabBean fields give a URL and a color for each of five
 * tabs in a normal and an active form. Reaching one icon takes four getters in a row: getData,
 * getIconList, getBottomNav and then the tab's getter. Any of these may return null when that
 * level was never set. Each level is a non-static inner class, so creating a TabBean by hand needs
 * a BottomNav, which needs an IconList, and so on up to the entity.
 */
package com.pritania.word.bean;

public class MainIconEntity {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String message;
    private MainIconInfoData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MainIconInfoData getData() {
        return data;
    }

    public void setData(MainIconInfoData data) {
        this.data = data;
    }


    /**
     * Wraps only iconList, adding one more level before the tabs.
     */
    public class MainIconInfoData {
        private IconList iconList;

        public IconList getIconList() {
            return iconList;
        }

        public void setIconList(IconList iconList) {
            this.iconList = iconList;
        }

        /**
         * Wraps only bottomNav.
         */
        public class IconList {
            private BottomNav bottomNav;

            public BottomNav getBottomNav() {
                return bottomNav;
            }

            public void setBottomNav(BottomNav bottomNav) {
                this.bottomNav = bottomNav;
            }

            /**
             * Ten fields in five pairs: home, category, found, cart and my, each with an Active
             * partner. Code that picks an icon must read the right half of the selected tab's
             * pair, since nothing here ties a pair together or chooses between them.
             */
            public class BottomNav {
                private TabBean home;
                private TabBean homeActive;
                private TabBean category;
                private TabBean categoryActive;
                private TabBean found;
                private TabBean foundActive;
                private TabBean cart;
                private TabBean cartActive;
                private TabBean my;
                /**
                 * Like every TabBean here, it stays null until set, so a missing active state must
                 * be handled by the reader.
                 */
                private TabBean myActive;

                public TabBean getHome() {
                    return home;
                }

                public void setHome(TabBean home) {
                    this.home = home;
                }

                public TabBean getHomeActive() {
                    return homeActive;
                }

                public void setHomeActive(TabBean homeActive) {
                    this.homeActive = homeActive;
                }

                public TabBean getCategory() {
                    return category;
                }

                public void setCategory(TabBean category) {
                    this.category = category;
                }

                public TabBean getCategoryActive() {
                    return categoryActive;
                }

                public void setCategoryActive(TabBean categoryActive) {
                    this.categoryActive = categoryActive;
                }

                public TabBean getFound() {
                    return found;
                }

                public void setFound(TabBean found) {
                    this.found = found;
                }

                public TabBean getFoundActive() {
                    return foundActive;
                }

                public void setFoundActive(TabBean foundActive) {
                    this.foundActive = foundActive;
                }

                public TabBean getCart() {
                    return cart;
                }

                public void setCart(TabBean cart) {
                    this.cart = cart;
                }

                public TabBean getCartActive() {
                    return cartActive;
                }

                public void setCartActive(TabBean cartActive) {
                    this.cartActive = cartActive;
                }

                public TabBean getMy() {
                    return my;
                }

                public void setMy(TabBean my) {
                    this.my = my;
                }

                public TabBean getMyActive() {
                    return myActive;
                }

                public void setMyActive(TabBean myActive) {
                    this.myActive = myActive;
                }

                /**
                 * One icon state. url and color are both text; the color string is not parsed
                 * here, so its format is whatever the reader expects.
                 */
                public class TabBean {
                    private String url;
                    private String color;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }
                }
            }
        }
    }
}
