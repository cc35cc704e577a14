/*
 * Appends both strings to the given builder, which keeps them, and returns the builder's whole
 * text.
 */
package text;

public final class StringUtils {
    public static String appendToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
