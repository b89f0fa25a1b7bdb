package text;

/**
 * String helper of the document viewer.
 */
public final class StringUtil {

    public static String concat(String first, String second) {
        return first + second;
    }
}
