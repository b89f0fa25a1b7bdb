/*
 * Orders FinderCandidate objects by how their module size relates to target; kind picks the rule.
 */
package app.scan;

import java.io.Serializable;
import java.util.Comparator;

public final class PatternComparator implements Serializable, Comparator {
    public final float target;

    public final int kind;

    public PatternComparator(float target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                FinderCandidate firstCandidate = (FinderCandidate) first;
                FinderCandidate secondCandidate = (FinderCandidate) second;
                // Kind 0 puts the higher count first and breaks ties by module size closest to
                // target; with target 4, size 3.5 comes before 6.
                int result = Integer.compare(secondCandidate.count, firstCandidate.count);
                return result == 0 ? Float.compare(Math.abs(firstCandidate.estimatedModuleSize - this.target), Math.abs(secondCandidate.estimatedModuleSize - this.target)) : result;
            default:
                // Any other kind puts the module size farthest from target first, so 6 comes
                // before 3.5.
                return Float.compare(Math.abs(((FinderCandidate) second).estimatedModuleSize - this.target), Math.abs(((FinderCandidate) first).estimatedModuleSize - this.target));
        }
    }
}
