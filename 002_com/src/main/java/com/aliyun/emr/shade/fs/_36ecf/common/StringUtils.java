package com.aliyun.emr.shade.fs._36ecf.common;

import java.util.Iterator;

/**
 * String helpers used by the file systems and the credential providers. All of them accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true when the string is null or has length 0 (blanks count as content)
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * @return the string without leading and trailing whitespace, or null for null
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Joins the string forms of the elements with the separator; a null element is written as
     * "null".
     * @return the joined string, or null when the iterable is null
     */
    public static String join(Iterable<?> iterable, String separator) {
        if (iterable == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = iterable.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
