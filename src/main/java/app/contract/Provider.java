package app.contract;

/**
 * Supplies a title and applies itself to a container.
 */
public interface Provider {
    /**
     * @return the title.
     */
    String getTitle();

    /**
     * Applies this provider to the given container.
     *
     * @param container the container to apply to
     */
    void apply(Container container);

}
