// Stand-in for the image-edit library's crop ratio choice: label, width:height ratio (not above 0: free) and icon.
package com.valtaza.imgedit.model;

public class RatioItem {
    public final String text;
    public final float ratio;
    public final int image;

    public RatioItem(String text, float ratio, int image) {
        this.text = text;
        this.ratio = ratio;
        this.image = image;
    }
}
