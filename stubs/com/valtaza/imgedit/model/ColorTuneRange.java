// Stand-in for the image-edit library's colour tuning ranges: each value runs from min to min + range.
package com.valtaza.imgedit.model;

public enum ColorTuneRange {
    // Brightness and saturation are factors, 1 keeps the picture; contrast 0 keeps it.
    BRIGHTNESS(0f, 2f),
    SATURATION(0f, 2f),
    CONTRAST(-1f, 2f);

    private final float mMin;
    private final float mRange;

    ColorTuneRange(float min, float range) {
        mMin = min;
        mRange = range;
    }

    public float getMin() {
        return mMin;
    }

    public float getRange() {
        return mRange;
    }
}
