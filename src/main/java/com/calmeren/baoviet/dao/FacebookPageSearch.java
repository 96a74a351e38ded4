/*
 * Holds one page search result: text fields plus a picture URL stored inside nested Picture and
 * Data objects. The constructor builds the Picture first so that the picture argument has a Data
 * object to be written into.
 */
package com.calmeren.baoviet.dao;

public class FacebookPageSearch {

    private String about, name, id, fan_count;

    private Picture picture;

    public FacebookPageSearch(String about, String name, String id, String fan_count, String picture) {
        this.picture = new Picture();
        this.about = about;
        this.name = name;
        this.id = id;
        this.fan_count = fan_count;
        // A null picture argument is stored as is, so getUrlIcon then returns null instead of the
        // empty default.
        this.picture.getData().setUrl(picture);
    }
    public String getFan_count() {
        return fan_count;
    }
    public String getUrlIcon(){
        return getPicture().getData().getUrl();
    }
    public Picture getPicture() {
        return picture;
    }
    public String getAbout(){
        return about;
    }
    public String getName() {
        return name;
    }
    public String getId(){
        return id;
    }
    public class Picture {
        private Data data;
        public Picture(){
            data = new Data();
        }
        public Data getData() {
            return data;
        }
        public class Data {
            private String url;
            public Data(){
                url = "";
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public String getUrl(){
                return url;
            }
        }
    }
}
