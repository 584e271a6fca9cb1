package app.media;

/**
 * What a pool is made with besides its sizes; BasePool keeps it and reads nothing from it.
 */
public class PoolParams {
}
