/*
 * Takes an array of stack trace elements and returns an array in its place.
 */
package crash.report;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
