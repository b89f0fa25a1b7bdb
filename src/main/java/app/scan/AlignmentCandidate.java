/*
 * A ZXing result point that also carries the module size estimated where the point was found.
 */
package app.scan;

import com.google.zxing.ResultPoint;

public final class AlignmentCandidate extends ResultPoint {
    public final float estimatedModuleSize;

    public AlignmentCandidate(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
