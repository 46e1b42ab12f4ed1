/*
 * Base for turning a row and column range of a PrescriptionBean's weights into one float.
 */
package app.prescription.calc;

import com.ralranix.agri.prescription.model.PrescriptionBean;

public abstract class WeightCalculator {
    public abstract float computeValue(int fromRow, int toRow, int fromColumn, int toColumn, PrescriptionBean source);
}
