package unnamed;

/**
 * How a shape's corner or edge is drawn; the subclass names the kind.
 */
public abstract class EdgeTreatment {
}
