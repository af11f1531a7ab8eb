package unnamed;

/**
 * A loaded resource of type T, supplied by the caller.
 */
public interface Resource<T> {
}
