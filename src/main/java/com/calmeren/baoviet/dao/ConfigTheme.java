package com.calmeren.baoviet.dao;

/**
 * The light and the dark look of the detail screen. The flag is the user's choice, not the config's.
 */
public class ConfigTheme {
    private ConfigThemeDetailPageItem detail_page_light = new ConfigThemeDetailPageItem();
    private ConfigThemeDetailPageItem detail_page_dark = new ConfigThemeDetailPageItem("#212121", "#424242", "#EEEEEE");
    private transient boolean lightOrDark = true;

    public boolean isLightOrDark() {
        return lightOrDark;
    }

    public void setLightOrDark(boolean lightOrDark) {
        this.lightOrDark = lightOrDark;
    }

    public ConfigThemeDetailPageItem getDetail_pageItem() {
        return lightOrDark ? detail_page_light : detail_page_dark;
    }
}
