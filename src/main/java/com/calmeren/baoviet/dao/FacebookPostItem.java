/*
 * Holds one post as nested plain objects: text fields, an author with a picture URL, and a list of
 * attachments. Constructors give every string an empty default and build every nested object. All
 * classes implement Serializable; because the nested ones are inner classes, each also keeps a
 * reference to its enclosing instance, which is serialized along with it. Attachments can nest:
 * each ChildAttachments has Subattachments whose list holds further ChildAttachments.
 */
package com.calmeren.baoviet.dao;

import java.io.Serializable;
import java.util.ArrayList;

public class FacebookPostItem implements Serializable{
    private String message, link, name, full_picture, created_time, id, source;
    private Attachments attachments;
    private From from;
    /**
     * No constructor reads another field, so the order of these assignments does not matter.
     */
    public FacebookPostItem(){
        from = new From();
        attachments = new Attachments();
        message = "";
        link = "";
        name = "";
        full_picture = "";
        created_time = "";
        id = "";
        source = "";
    }
    public String getSource() {
        return source;
    }
    public Attachments getAttachments(){
        return attachments;
    }
    public String getMessage() {
        return message;
    }
    public String getLink(){
        return link;
    }
    public String getName(){
        return name;
    }
    public String getFull_picture() {
        return full_picture;
    }
    public String getId(){
        return id;
    }
    public String getCreated_time(){
        return created_time;
    }
    public From getFrom(){
        return from;
    }
    /**
     * data starts as an empty list and getData returns the list itself, so entries are added by
     * the caller through it.
     */
    public class Attachments implements Serializable{
        private ArrayList<ChildAttachments> data;
        public Attachments(){
            data = new ArrayList<>();
        }
        public ArrayList<ChildAttachments> getData() {
            return data;
        }
        /**
         * One attachment entry: a type string, an image under media, and any nested entries under
         * subattachments. Creating one needs an Attachments instance, because this is an inner
         * class.
         */
        public class ChildAttachments implements Serializable{
            private String type;
            private Media media;
            private Subattachments subattachments;
            public ChildAttachments(){
                type = "";
                media = new Media();
                subattachments = new Subattachments();
            }
            public String getType() {
                return type;
            }
            public Media getMedia() {
                return media;
            }
            public Subattachments getSubattachments() {
                return subattachments;
            }
            /**
             * Holds ChildAttachments of the same kind as its parent, so walking the whole tree
             * means recursing through getSubattachments().getData() until a list is empty.
             */
            public class Subattachments implements Serializable{
                private ArrayList<ChildAttachments> data;
                public Subattachments(){
                    data = new ArrayList<>();
                }
                public ArrayList<ChildAttachments> getData() {
                    return data;
                }
            }
            public class Media implements Serializable{
                private Image image;
                public Media(){
                    image = new Image();
                }
                public Image getImage(){
                    return image;
                }
                public class Image implements Serializable {
                    private String height, width, src;
                    public Image(){
                        height = "";
                        width = "";
                        src = "";
                    }
                    public String getHeight(){
                        return height;
                    }
                    public String getWidth(){
                        return width;
                    }
                    public String getSrc(){
                        return src;
                    }
                }
            }
        }
    }
    public class From  implements Serializable{
        private String name, id;
        private Picture picture;
        public From(){
            name = "";
            id = "";
            picture = new Picture();
        }
        /**
         * Returns the picture URL, or an empty string when picture, its data or the URL is null,
         * checked in that order; for example, a picture whose data is null gives an empty string
         * instead of an exception.
         */
        public String getUrlIcon() {
            return picture == null ? "" : (picture.getData() == null ? "" : (picture.getData().getUrl() == null ? "" : picture.getData().getUrl()));
        }
        public Picture getPicture() {
            return picture;
        }
        public String getName() {
            return name;
        }
        public String getId(){
            return id;
        }
        public class Picture  implements Serializable{
            private Data data;
            public Picture(){
                data = new Data();
            }
            public Data getData() {
                return data;
            }
            public class Data  implements Serializable{
                private String url;
                public Data(){
                    url = "";
                }
                public String getUrl(){
                    return url;
                }
            }
        }
    }
}
