package util;

public class StringBuilderUtil {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
