/*
 * Holds the colors of one detail-page look: background, foreground, and a content block with text
 * color and font size, all as strings. The no-argument constructors give the light defaults, which
 * apply to any value a parsed config leaves out. ConfigTheme builds the dark look through the
 * three-argument constructor.
 */
package com.calmeren.baoviet.dao;

public class ConfigThemeDetailPageItem {
    private String background, foreground;
    private Content content;

    public ConfigThemeDetailPageItem() {
        this("#FFFFFF", "#DDDDDD", "#222222");
    }

    public ConfigThemeDetailPageItem(String background, String foreground, String color) {
        this.background = background;
        this.foreground = foreground;
        this.content = new Content(color);
    }

    public String getBackground() {
        return background;
    }

    public String getForeground() {
        return foreground;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String color;
        /**
         * Stays 19 whichever constructor runs, because neither one sets it.
         */
        private String font_size = "19";

        public Content() {
            this("#222222");
        }

        Content(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public String getFont_size() {
            return font_size;
        }
    }
}
