package android;

/**
 * A logger bound to one tag, handed out by Logger.
 */
public interface TagLogger {
}
