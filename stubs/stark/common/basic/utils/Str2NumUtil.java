// Stand-in for the maker's library class: numbers from text.
package stark.common.basic.utils;

public class Str2NumUtil {

    /**
     * The number in str, or defValue when str holds none.
     */
    public static float parse(String str, float defValue) {
        if (str == null) return defValue;
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
