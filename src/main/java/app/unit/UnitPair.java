/*
 * Pairs a numerator unit with a denominator unit so rates can be converted. convert turns a value
 * given in pair's units into this pair's units, and convertBack reverses it. Example: with this
 * pair ml per m² and pair l per ha, 1 becomes 1 / 1e-3 · 1 / 1 · 1e-4 = 0.1.
 */
package app.unit;

public class UnitPair {
    public AreaUnit from;
    public AreaUnit to;
    public UnitPair(AreaUnit from, AreaUnit to) {
        this.from = from;
        this.to = to;
    }

    public double convert(double value, UnitPair pair) {
        return value / pair.from.scaleFactor * from.scaleFactor
                / to.scaleFactor * pair.to.scaleFactor;
    }

    public double convertBack(double value, UnitPair pair) {
        return value / from.scaleFactor * pair.from.scaleFactor
                / pair.to.scaleFactor * to.scaleFactor;
    }

    public String getRateSymbol() {
        return from.symbol + "/" + to.symbol;
    }
}
