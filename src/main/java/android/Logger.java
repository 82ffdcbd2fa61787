/*
 * Declares a logging contract: level methods taking a message plus format arguments, dumps of
 * objects, JSON and exceptions, a raw call with explicit level and tag, tagged loggers, and flush.
 */
package android;

public interface Logger
{
    TagLogger getTagLogger();

    TagLogger newTagLogger(String loggerTag);

    void setTag(String loggerTag);

    void logObject(Object source);

    void logException(Throwable ex, String message, Object... source);

    void json(String source);

    Logger withCount(String tag, int count);

    void flush();

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);

    void wtf(String message, Object... args);

    void debug(String message, Object... args);

    void verbose(String message, Object... args);

    void logRaw(int level, String tag, String message, Throwable throwable);
}
