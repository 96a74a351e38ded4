/*
 * Holds one comment as a tree of plain objects: string fields for id, times, counts and text, plus
 * nested author, attachment and reply objects. Every constructor gives each string an empty
 * default and builds each nested object, so on a freshly built item the getter chains such as
 * getUrlImageAttachment and From.getUrlIcon reach a leaf and return an empty string. The nested
 * classes are inner, not static, so each can only be created through an instance of its enclosing
 * class. Replies are held in Comments as further FacebookCommentItem objects, so the tree can nest
 * to any depth.
 */
package com.calmeren.baoviet.dao;

import java.io.Serializable;
import java.util.ArrayList;

public class FacebookCommentItem {
    /**
     * Counts are kept as strings with an empty default, so code that parses them as numbers on a
     * fresh item meets an empty string.
     */
    private String id, created_time, comment_count, like_count, message;
    private From from;
    private Attachment attachment;
    private Comments comments;
    /**
     * Sets every field to a non-null default, and the nested constructors repeat this down to the
     * leaf strings.
     */
    public FacebookCommentItem(){
        id = "";
        attachment = new Attachment();
        comments = new Comments();
        message = "";
        created_time = "";
        comment_count = "";
        like_count = "";
        from = new From();
    }
    public String getId(){
        return id;
    }
    public Comments getComments(){
        return comments;
    }
    public From getFrom(){
        return from;
    }
    public String getMessage(){
        return message;
    }
    public String getCreated_time(){
        return created_time;
    }
    public String getComment_count(){
        return comment_count;
    }
    public String getLike_count(){
        return like_count;
    }
    /**
     * Walks attachment, media and image to the image source with no null check at any step, so the
     * result relies on the links built by the constructors; on a fresh item it is an empty string.
     */
    public String getUrlImageAttachment(){
        return attachment.getMedia().getImage().getSrc();
    }
    public class Attachment{
        private Media media;
        public Attachment(){
            media = new Media();
        }
        public Media getMedia(){
            return media;
        }
        public class Media implements Serializable{
            private Image image;
            public Media(){
                image = new Image();
            }
            public Image getImage(){
                return image;
            }
            public class Image implements Serializable{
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
    public class From{
        private String name, id;
        private Picture picture;
        public From(){
            name = "";
            id = "";
            picture = new Picture();
        }
        public String getId(){
            return id;
        }
        public String getName(){
            return name;
        }
        public class Picture{
            private Data data;
            public Picture(){
                data = new Data();
            }
            public Data getData(){
                return data;
            }
            public class Data{
                private String url;
                public Data(){
                    url = "";
                }
                public String getUrl(){
                    return url;
                }
            }
        }
        public String getUrlIcon(){
            return picture.getData().getUrl();
        }
    }
    /**
     * Replies to this comment: data holds child items and paging holds the cursors and next-page
     * link. getData returns the list itself, so adding to it changes this object.
     */
    public class Comments{
        private Paging paging;
        private ArrayList<FacebookCommentItem> data;
        public Comments(){
            data = new ArrayList<>();
            paging = new Paging();
        }
        public Paging getPaging(){
            return paging;
        }
        public ArrayList<FacebookCommentItem> getData() {
            return data;
        }
        /**
         * next and Cursors.after are the only values here with setters, so callers can move paging
         * forward on an existing object without rebuilding it.
         */
        public class Paging {
            private Cursors cursors;
            private String next;
            public Paging(){
                next = "";
                cursors = new Cursors();
            }
            public void setNext(String next) {
                this.next = next;
            }
            public Cursors getCursors() {
                return cursors;
            }
            public String getNext(){
                return next;
            }
            public class Cursors {
                private String before, after;
                public Cursors(){
                    before = "";
                    after = "";
                }
                public String getAfter(){
                    return after;
                }
                public void setAfter(String after) {
                    this.after = after;
                }
                public String getBefore(){
                    return before;
                }
            }
        }
    }
}
