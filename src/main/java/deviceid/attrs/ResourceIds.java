/*
 * Collects plain int constants and int arrays of resource values for use elsewhere; each array
 * lists its values in ascending order.
 */
package deviceid.attrs;

/**
 * des:资源id集合
 */
public final class ResourceIds {
    /**
     * INDEX_0 to INDEX_5 run from 0 to 5, the same span as the positions of the six-element
     * ATTRS_COMMON and ATTRS_COPY.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    /**
     * The MODE_ and KIND_ values restart at 0, so constants from different groups share values and
     * cannot be told apart by number.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;

    public static final int[] ATTRS_COMMON = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Its second value is also the first of ATTRS_EXTRA and the only one in ATTRS_SINGLE.
     */
    public static final int[] ATTRS_SMALL = new int[]{
            16842960,
            16843161
    };


    public static final int[] ATTRS_EXTRA = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };


    /**
     * Its first value is also the first of ATTRS_PAIR.
     */
    public static final int[] ATTRS_TEXT = new int[]{
            16843173,
            16843551,
            2130837543
    };


    public static final int[] ATTRS_ICON = new int[]{
            2130837630,
            2130837631,
            2130837632,
            2130837633,
            2130837634,
            2130837635,
            2130837636
    };


    public static final int[] ATTRS_LAYOUT = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130837628,
            2130837637,
            2130837638,
            2130837639,
            2130837782
    };


    public static final int[] ATTRS_FRAME = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };


    public static final int[] ATTRS_PAIR = new int[]{
            16843173,
            16844052
    };


    /**
     * Holds the same six values in the same order as ATTRS_COMMON, but is a separate array object.
     */
    public static final int[] ATTRS_COPY = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };


    public static final int[] ATTRS_SINGLE = new int[]{
            16843161
    };

}
