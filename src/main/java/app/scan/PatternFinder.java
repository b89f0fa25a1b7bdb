/*
 * Checks candidate pattern centers. A row scan, not made here, supplies three run lengths ending
 * at a column. crossCheckVertical then measures the same three runs up and down through their
 * center column, and checkRatio requires each run to be near moduleSize. A center is kept in
 * possibleCenters on its first sighting and is returned, averaged with the kept one, only when a
 * later check lands near it.
 */
package app.scan;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.zxing.common.BitMatrix;

public final class PatternFinder {
    public final BitMatrix bitMatrix;
    public final int height;
    public final float moduleSize;
    public final ArrayList possibleCenters;
    public final int startX;
    public final int startY;
    /**
     * Scratch array reused by every crossCheckVertical call, so calls on one instance must not
     * overlap.
     */
    public final int[] stateCount;
    public final int width;

    public PatternFinder(BitMatrix bitMatrix, int startX, int startY, int width, int height, float moduleSize) {
        this.bitMatrix = bitMatrix;
        this.possibleCenters = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
    }

    public final boolean checkRatio(int[] counts) {
        float size = this.moduleSize;
        // Each run must lie strictly within half a module of moduleSize; with moduleSize 4, counts
        // 3 to 5 pass while 2 and 6 fail.
        float maxVariance = size / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(size - counts[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    public final AlignmentCandidate crossCheckVertical(int row, int endColumn, int[] counts) {
        int first = counts[0];
        int middle = counts[1];
        int last = counts[2];
        int total = first + middle + last;
        // Center of the middle run; with endColumn 20 and counts [3, 4, 3] it is 20 - 3 - 2 = 15.
        float centerX = (endColumn - last) - (middle / 2.0f);
        int column = (int) centerX;
        // Any vertical run longer than twice the horizontal middle run ends the check.
        int maxCount = middle * 2;
        int maxRow = bitMatrix.getHeight();
        int[] crossCount = this.stateCount;
        crossCount[0] = 0;
        crossCount[1] = 0;
        crossCount[2] = 0;
        int up = row;
        while (up >= 0 && bitMatrix.get(column, up)) {
            int count = crossCount[1];
            if (count > maxCount) {
                break;
            }
            crossCount[1] = count + 1;
            up--;
        }
        // Running off the top edge while still in the middle run rejects the point.
        if (up < 0) {
            return null;
        }
        if (crossCount[1] > maxCount) {
            return null;
        }
        while (up >= 0 && !bitMatrix.get(column, up)) {
            int count = crossCount[0];
            if (count > maxCount) {
                break;
            }
            crossCount[0] = count + 1;
            up--;
        }
        float centerY = Float.NaN;
        if (crossCount[0] <= maxCount) {
            int down = row + 1;
            while (down < maxRow && bitMatrix.get(column, down)) {
                int count = crossCount[1];
                if (count > maxCount) {
                    break;
                }
                crossCount[1] = count + 1;
                down++;
            }
            if (down != maxRow && crossCount[1] <= maxCount) {
                while (down < maxRow && !bitMatrix.get(column, down)) {
                    int count = crossCount[2];
                    if (count > maxCount) {
                        break;
                    }
                    crossCount[2] = count + 1;
                    down++;
                }
                // The vertical total must be within 40% of the horizontal one: with a total of 10,
                // a difference of 3 passes and 4 fails.
                if (crossCount[2] <= maxCount && Math.abs(((crossCount[0] + crossCount[1]) + crossCount[2]) - total) * 5 < total * 2 && checkRatio(crossCount)) {
                    // Center of the vertical middle run, measured back from the row where the
                    // lower run ended.
                    centerY = (down - crossCount[2]) - (crossCount[1] / 2.0f);
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            // Average width of the three horizontal runs; counts [3, 4, 3] give about 3.33.
            float estimatedModuleSize = (counts[0] + counts[1] + counts[2]) / 3.0f;
            Iterator it = this.possibleCenters.iterator();
            while (it.hasNext()) {
                AlignmentCandidate candidate = (AlignmentCandidate) it.next();
                // A match needs the new center within one module of a kept candidate on both axes,
                // and a size difference of at most 1 or at most that candidate's size.
                if (Math.abs(centerY - candidate.getY()) <= estimatedModuleSize && Math.abs(centerX - candidate.getX()) <= estimatedModuleSize) {
                    float moduleSizeDiff = Math.abs(estimatedModuleSize - candidate.estimatedModuleSize);
                    if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= candidate.estimatedModuleSize) {
                        // merge with the nearby candidate by averaging position and size
                        float combinedX = (candidate.getX() + centerX) / 2.0f;
                        float combinedY = (candidate.getY() + centerY) / 2.0f;
                        return new AlignmentCandidate(combinedX, combinedY, (candidate.estimatedModuleSize + estimatedModuleSize) / 2.0f);
                    }
                }
            }
            // With no match, this center is kept for later calls and null is returned, so a
            // pattern is returned only on its second sighting.
            this.possibleCenters.add(new AlignmentCandidate(centerX, centerY, estimatedModuleSize));
        }
        return null;
    }
}
