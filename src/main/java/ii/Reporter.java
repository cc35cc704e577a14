/*
 * Adds nothing to EventReporter and inherits its static report method unchanged.
 */
package ii;

public final class Reporter extends EventReporter {
}
