package app.rules;

/**
 * Maps one geo value to a float score.
 */
public interface Scorer {
    float computeScore(b.r.a.b.a geo);
}
