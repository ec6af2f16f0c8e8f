package app.cache;

/**
 * Settings of a SerialCache. SerialCache takes one in its constructor but reads nothing from it.
 */
public class SerialCacheConfig {
}
