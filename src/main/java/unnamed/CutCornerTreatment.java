package unnamed;

/**
 * A cut (bevelled) corner.
 */
public class CutCornerTreatment extends EdgeTreatment {
}
