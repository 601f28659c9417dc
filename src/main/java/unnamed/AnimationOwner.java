package unnamed;

/**
 * The object that an animation's evaluator is made for.
 */
public interface AnimationOwner {
}
