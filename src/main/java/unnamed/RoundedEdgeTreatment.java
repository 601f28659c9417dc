package unnamed;

/**
 * A rounded corner.
 */
public class RoundedEdgeTreatment extends EdgeTreatment {
}
