/*
 * Maps numeric colour-layout codes to enum constants and back. parse looks a code up in a table
 * built once when the class loads, and getValue returns the code stored in each constant.
 */
package net.talriria.facesdk;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum ColorEncoding {
    RGB888(0),
    BGR888(1);

    /**
     * Java creates the enum constants before this initializer runs, so values() is already filled.
     * parse(0) yields RGB888, and a code with no constant yields null.
     */
    private static final Map<Long, ColorEncoding> COLOR_ENCODING_VALUE_TO_COLOR_ENCODING = Stream.of(ColorEncoding.values())
            .collect(Collectors.toMap(e -> e.value, Function.identity()));

    private final long value;

    ColorEncoding(long value) {
        this.value = value;
    }

    public static ColorEncoding parse(long value) {
        return COLOR_ENCODING_VALUE_TO_COLOR_ENCODING.get(value);
    }

    public long getValue() {
        return value;
    }
}
