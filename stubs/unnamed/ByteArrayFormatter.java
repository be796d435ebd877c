package unnamed;

/** Stand-in for the Kotlin runtime's array helpers. */
public final class ByteArrayFormatter {
    private ByteArrayFormatter() {
    }

    /** Each byte through the transform, joined with the separator (e.g. a hex string). */
    public static String joinToString(byte[] bytes, CharSequence separator, RecordMapper transform) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(transform.invoke(bytes[i]));
        }
        return sb.toString();
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset; the ranges may overlap. */
    public static void copyBytes(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /** The non-null elements, in order. */
    public static java.util.ArrayList listOfNotNull(Object[] elements) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /** The elements as a list sorted with the comparator (a stable sort). */
    public static java.util.List sortedWith(Object[] elements, java.util.Comparator comparator) {
        Object[] copy = elements.clone();
        java.util.Arrays.sort(copy, comparator);
        return java.util.Arrays.asList(copy);
    }

    /** Sets array[fromIndex, toIndex) to null. */
    public static void fill(Object[] array, int fromIndex, int toIndex) {
        java.util.Arrays.fill(array, fromIndex, toIndex, null);
    }

    /** Whether the array holds the character. */
    public static boolean contains(char[] chars, char c) {
        for (char each : chars) {
            if (each == c) {
                return true;
            }
        }
        return false;
    }
}
