/*
 * Groups child entries under a category id and name, and each category owns a mutable list of
 * Child records. Child is a static nested class whose seven strings are set once in its
 * constructor and exposed through getters only.
 */
package com.calmeren.baoviet.dao;

import java.util.ArrayList;

public class FacebookPageItem {
    private String cat_id, cat_name;
    private ArrayList<Child> child;
    /**
     * Copies only the category id and name; the new object starts with its own empty child list,
     * so children of the source are not carried over.
     */
    public static FacebookPageItem newInstance(FacebookPageItem facebookPageItem){
        return new FacebookPageItem(facebookPageItem.getCat_id(),facebookPageItem.getCat_name());
    }
    /**
     * Null arguments are stored as null.
     */
    public FacebookPageItem(String cat_id, String cat_name){
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        child = new ArrayList<>();
    }
    public String getCat_id(){
        return cat_id;
    }
    public String getCat_name(){
        return cat_name;
    }
    /**
     * Returns the live list, so callers fill a category by adding to it.
     */
    public ArrayList<Child> getChild(){
        return child;
    }
    /**
     * Static nested class, so it can be created without an enclosing FacebookPageItem. As in the
     * outer constructor, null arguments are stored as null.
     */
    public static class Child{
        /**
         * With no setters, each Child stays as it was built.
         */
        private String id, name, icon, id_page, number_like, link_fb, id_cat_page;
        public Child(String id, String name, String icon, String id_page, String number_like,
                     String link_fb, String id_cat_page){
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.id_page = id_page;
            this.number_like = number_like;
            this.link_fb = link_fb;
            this.id_cat_page = id_cat_page;
        }
        public String getId(){
            return id;
        }
        public String getName() {
            return name;
        }
        public String getIcon() {
            return icon;
        }
        public String getId_page(){
            return id_page;
        }
        public String getNumber_like(){
            return number_like;
        }
        public String getLink_fb(){
            return link_fb;
        }
        public String getId_cat_page(){
            return id_cat_page;
        }
    }
}
