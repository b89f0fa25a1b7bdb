/*
 * A ZXing result point carrying an estimated module size and a count that PatternComparator ranks
 * by.
 */
package app.scan;

import com.google.zxing.ResultPoint;

public final class FinderCandidate extends ResultPoint {
    public final float estimatedModuleSize;
    public final int count;

    public FinderCandidate(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
