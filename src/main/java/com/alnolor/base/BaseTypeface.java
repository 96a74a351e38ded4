package com.alnolor.base;

import android.graphics.Typeface;

/**
 * The app's text faces. No font file is shipped, so these are the system faces.
 */
public class BaseTypeface {
    private final Typeface regular = Typeface.DEFAULT;
    private final Typeface italic = Typeface.defaultFromStyle(Typeface.ITALIC);

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getItalic() {
        return italic;
    }
}
