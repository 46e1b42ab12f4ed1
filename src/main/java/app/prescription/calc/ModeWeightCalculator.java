/*
 * Counts, over a rectangle of a row-major weight list, the cells equal to the bean's null, minimum
 * or maximum weight, then returns whichever of those three values the counts favour. Cells holding
 * any other value are not counted.
 */
package app.prescription.calc;

import com.ralranix.agri.prescription.model.PrescriptionBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the most frequent of the null, max and min weights inside the given cell range.
 */
public final class ModeWeightCalculator extends WeightCalculator {
    @Override
    public float computeValue(int fromRow, int toRow, int fromColumn, int toColumn, PrescriptionBean source) {
        Intrinsics.checkNotNullParameter(source, "source");
        source.getWeightNull();
        int nullCount = 0;
        int maxCount = 0;
        int minCount = 0;
        while (true) {
            // Rows are half-open: fromRow is inclusive and toRow exclusive, and fromRow itself is
            // the loop counter, advanced below.
            if (fromRow >= toRow) {
                break;
            }
            for (int column = fromColumn; column < toColumn; column++) {
                // Row-major flattening: with 10 columns, row 2 and column 3 give index 23.
                int index = (fromRow * source.getColumns()) + column;
                // Indexes past the end of the list are skipped, so a range that runs off the data
                // counts only the cells that exist.
                if (index < source.getWeights().size()) {
                    float floatValue = source.getWeights().get(index).floatValue();
                    // The order of tests decides overlaps: if the null weight equals the minimum,
                    // such cells count as null, never as min.
                    if (floatValue == source.getWeightNull()) {
                        nullCount++;
                    } else if (floatValue == source.getWeightMin()) {
                        minCount++;
                    } else if (floatValue == source.getWeightMax()) {
                        maxCount++;
                    }
                }
            }
            fromRow++;
        }
        // Null wins only when its count is strictly above both others; otherwise max beats min on
        // ties. For example, counts null 3, max 3, min 1 give the max weight, and all-zero counts
        // also give the max weight.
        return (nullCount <= maxCount || nullCount <= minCount) ? maxCount >= minCount ? source.getWeightMax() : source.getWeightMin() : source.getWeightNull();
    }
}
