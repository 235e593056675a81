// Stand-in for the host application's type EnumUtils.
package com.ur.lang;

import java.util.EnumMap;

public final class EnumUtils {

    private EnumUtils() {
    }

    /**
     * Parses "NAME=label,NAME=label" into a map from constant to label; unknown names are skipped.
     */
    public static <E extends Enum<E>> EnumMap<E, String> createEnumResourceValueMap(Class<E> type, String list) {
        EnumMap<E, String> map = new EnumMap<E, String>(type);
        for (String entry : list.split(",")) {
            int separator = entry.indexOf('=');
            if (separator < 0) {
                continue;
            }
            String name = entry.substring(0, separator).trim();
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equals(name)) {
                    map.put(constant, entry.substring(separator + 1).trim());
                }
            }
        }
        return map;
    }
}
