package app.contract;

/**
 * What a {@link Provider} applies itself to.
 */
public interface Container {
}
