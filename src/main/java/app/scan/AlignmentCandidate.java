package app.scan;

import g1.l_2;

/**
 * Alignment-pattern center, with the module size measured there.
 */
public final class AlignmentCandidate extends l_2 {
    public final float estimatedModuleSize;

    public AlignmentCandidate(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
