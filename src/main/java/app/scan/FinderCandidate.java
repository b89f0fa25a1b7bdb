package app.scan;

import g1.l_2;

/**
 * Finder-pattern center with its module size and a count that PatternComparator ranks on.
 */
public final class FinderCandidate extends l_2 {
    public final float estimatedModuleSize;
    public final int count;

    public FinderCandidate(float posX, float posY, float estimatedModuleSize, int count) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
