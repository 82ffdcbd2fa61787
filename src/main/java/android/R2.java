/*
 * Declares integer resource identifiers grouped by resource kind in nested classes, so other code
 * can refer to attributes, colors, drawables, layouts, strings and similar resources by constant.
 * Every constant in the plain groups is named with its own value as a suffix. The styleable group
 * pairs int arrays of attribute ids with index constants that give each attribute's position
 * inside its array, which is the form used to read values out of a TypedArray. Each field is
 * static and final, and the only code beyond declarations is a static initializer in drawable.
 */
package android;

public final class R2 {
    /**
     * Attribute ids; several of them are also elements of the styleable arrays below, for example
     * attr_2130903508 through attr_2130903510 at positions 1 to 3 of styleable_16842931.
     */
    public static final class attr {
        public static final int attr_2130903224 = 2130903224;
        public static final int attr_2130903326 = 2130903326;
        public static final int attr_2130903328 = 2130903328;
        public static final int attr_2130903329 = 2130903329;
        public static final int attr_2130903330 = 2130903330;
        public static final int attr_2130903331 = 2130903331;
        public static final int attr_2130903332 = 2130903332;
        public static final int attr_2130903333 = 2130903333;
        public static final int attr_2130903334 = 2130903334;
        public static final int attr_2130903336 = 2130903336;
        public static final int attr_2130903411 = 2130903411;
        public static final int attr_2130903508 = 2130903508;
        public static final int attr_2130903509 = 2130903509;
        public static final int attr_2130903510 = 2130903510;
        public static final int attr_2130903555 = 2130903555;
        public static final int attr_2130903567 = 2130903567;
        public static final int attr_2130903568 = 2130903568;
        public static final int attr_2130903727 = 2130903727;
    }

    /**
     * Holds a single array resource id.
     */
    public static final class array {
        public static final int array_2130968576 = 2130968576;
    }

    /**
     * Boolean resource ids; the values are not consecutive, so each must be kept individually when
     * resources change.
     */
    public static final class bool {
        public static final int bool_2131034310 = 2131034310;
        public static final int bool_2131034311 = 2131034311;
        public static final int bool_2131034326 = 2131034326;
        public static final int bool_2131034328 = 2131034328;
    }

    /**
     * Color ids form two consecutive runs, one of five values and one of fifteen values.
     */
    public static final class color {
        public static final int color_2131099758 = 2131099758;
        public static final int color_2131099759 = 2131099759;
        public static final int color_2131099760 = 2131099760;
        public static final int color_2131099761 = 2131099761;
        public static final int color_2131099762 = 2131099762;
        public static final int color_2131100008 = 2131100008;
        public static final int color_2131100009 = 2131100009;
        public static final int color_2131100010 = 2131100010;
        public static final int color_2131100011 = 2131100011;
        public static final int color_2131100012 = 2131100012;
        public static final int color_2131100013 = 2131100013;
        public static final int color_2131100014 = 2131100014;
        public static final int color_2131100015 = 2131100015;
        public static final int color_2131100016 = 2131100016;
        public static final int color_2131100017 = 2131100017;
        public static final int color_2131100018 = 2131100018;
        public static final int color_2131100019 = 2131100019;
        public static final int color_2131100020 = 2131100020;
        public static final int color_2131100021 = 2131100021;
        public static final int color_2131100022 = 2131100022;
    }

    /**
     * Twelve consecutive dimension ids.
     */
    public static final class dimen {
        public static final int dimen_2131165841 = 2131165841;
        public static final int dimen_2131165842 = 2131165842;
        public static final int dimen_2131165843 = 2131165843;
        public static final int dimen_2131165844 = 2131165844;
        public static final int dimen_2131165845 = 2131165845;
        public static final int dimen_2131165846 = 2131165846;
        public static final int dimen_2131165847 = 2131165847;
        public static final int dimen_2131165848 = 2131165848;
        public static final int dimen_2131165849 = 2131165849;
        public static final int dimen_2131165850 = 2131165850;
        public static final int dimen_2131165851 = 2131165851;
        public static final int dimen_2131165852 = 2131165852;
    }

    /**
     * Drawable ids are not in ascending order here; field order has no effect on lookups, which go
     * by value.
     */
    public static final class drawable {
        public static final int drawable_2131231698 = 2131231698;
        public static final int drawable_2131231757 = 2131231757;
        public static final int drawable_2131231797 = 2131231797;
        public static final int drawable_2131231800 = 2131231800;
        public static final int drawable_2131231801 = 2131231801;
        public static final int drawable_2131231809 = 2131231809;
        public static final int drawable_2131231810 = 2131231810;
        public static final int drawable_2131231820 = 2131231820;
        public static final int drawable_2131230743 = 2131230743;
        public static final int drawable_2131230745 = 2131230745;
        public static final int drawable_2131230746 = 2131230746;
        public static final int drawable_2131230752 = 2131230752;
        public static final int drawable_2131230753 = 2131230753;
        public static final int drawable_2131230960 = 2131230960;
        public static final int drawable_2131230976 = 2131230976;
        public static final int drawable_2131230982 = 2131230982;
        public static final int drawable_2131231014 = 2131231014;
        public static final int drawable_2131231067 = 2131231067;
        public static final int drawable_2131231087 = 2131231087;
        /**
         * Declared without an initializer and assigned in the static block below. That makes it a
         * runtime constant rather than a compile-time one, so readers load the field instead of
         * inlining the value, and it cannot be used as a switch case label. Java requires exactly
         * one assignment in a static initializer for a blank static final.
         */
        public static final int drawable_2131231089;
        public static final int drawable_2131231105 = 2131231105;
        public static final int drawable_2131231106 = 2131231106;
        public static final int drawable_2131231112 = 2131231112;
        public static final int drawable_2131231115 = 2131231115;
        public static final int drawable_2131231614 = 2131231614;
        public static final int drawable_2131231616 = 2131231616;
        public static final int drawable_2131231617 = 2131231617;
        public static final int drawable_2131231655 = 2131231655;
        public static final int drawable_2131231656 = 2131231656;
        public static final int drawable_2131231657 = 2131231657;
        public static final int drawable_2131231658 = 2131231658;
        public static final int drawable_2131231659 = 2131231659;
        public static final int drawable_2131231696 = 2131231696;
        public static final int drawable_2131231697 = 2131231697;

        static {
            // The only assignment of the blank final declared above; removing it is a compile
            // error.
            drawable_2131231089 = 2131231089;
        }
    }

    /**
     * Holds a single integer resource id.
     */
    public static final class integer {
        public static final int integer_2131296272 = 2131296272;
    }

    /**
     * Six consecutive layout ids.
     */
    public static final class layout {
        public static final int layout_2131427599 = 2131427599;
        public static final int layout_2131427600 = 2131427600;
        public static final int layout_2131427601 = 2131427601;
        public static final int layout_2131427602 = 2131427602;
        public static final int layout_2131427603 = 2131427603;
        public static final int layout_2131427604 = 2131427604;
    }

    /**
     * Holds a single raw resource id.
     */
    public static final class raw {
        public static final int raw_2131624065 = 2131624065;
    }

    /**
     * String ids form two runs: five consecutive values, then two consecutive values, plus one
     * separate value.
     */
    public static final class string {
        public static final int string_2131689770 = 2131689770;
        public static final int string_2131689771 = 2131689771;
        public static final int string_2131689772 = 2131689772;
        public static final int string_2131689773 = 2131689773;
        public static final int string_2131689774 = 2131689774;
        public static final int string_2131689944 = 2131689944;
        public static final int string_2131689945 = 2131689945;
        public static final int string_2131689992 = 2131689992;
    }

    // Each array is named after its first attribute; each index constant after its array and attribute.
    public static final class styleable {
        /**
         * Two-element array whose index constants are 0 and 1, matching positions: 2130903727 is
         * the second element, hence styleable_2130903411_2130903727 = 1.
         */
        public static final int[] styleable_2130903411 = {2130903411, 2130903727};
        public static final int styleable_2130903411_2130903411 = 0;
        public static final int styleable_2130903411_2130903727 = 1;
        /**
         * Seven-element array indexed 0 to 6 in declaration order. If an element is inserted or
         * removed, every later index constant has to shift with it, or reads will return the wrong
         * attribute.
         */
        public static final int[] styleable_16842931 = {16842931, 2130903508, 2130903509, 2130903510, 2130903555, 2130903567, 2130903568};
        public static final int styleable_16842931_16842931 = 0;
        public static final int styleable_16842931_2130903508 = 1;
        public static final int styleable_16842931_2130903509 = 2;
        public static final int styleable_16842931_2130903510 = 3;
        public static final int styleable_16842931_2130903555 = 4;
        public static final int styleable_16842931_2130903567 = 5;
        public static final int styleable_16842931_2130903568 = 6;
        /**
         * Six consecutive attribute ids; each index is simply the distance from the first, so
         * 2130903333 minus 2130903328 gives index 5.
         */
        public static final int[] styleable_2130903328 = {2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333};
        public static final int styleable_2130903328_2130903328 = 0;
        public static final int styleable_2130903328_2130903329 = 1;
        public static final int styleable_2130903328_2130903330 = 2;
        public static final int styleable_2130903328_2130903331 = 3;
        public static final int styleable_2130903328_2130903332 = 4;
        public static final int styleable_2130903328_2130903333 = 5;
        /**
         * The largest array, with ten entries indexed 0 to 9. The last index constant,
         * styleable_16844082_2130903861 = 9, must stay one less than the array length.
         */
        public static final int[] styleable_16844082 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903326, 2130903334, 2130903335, 2130903336, 2130903861};
        public static final int styleable_16844082_16844082 = 0;
        public static final int styleable_16844082_16844083 = 1;
        public static final int styleable_16844082_16844095 = 2;
        public static final int styleable_16844082_16844143 = 3;
        public static final int styleable_16844082_16844144 = 4;
        public static final int styleable_16844082_2130903326 = 5;
        public static final int styleable_16844082_2130903334 = 6;
        public static final int styleable_16844082_2130903335 = 7;
        public static final int styleable_16844082_2130903336 = 8;
        public static final int styleable_16844082_2130903861 = 9;
    }
}
