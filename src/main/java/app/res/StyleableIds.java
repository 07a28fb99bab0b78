/*
 * Styleable tables for custom views: each int array lists attribute resource ids, and each
 * View_attribute constant is that attribute's index within its array when read from a TypedArray.
 */
package app.res;

public final class StyleableIds {

    public static int ColorBarView_barColor;
    /**
     * Fields without an initializer default to index 0; cornerRadius here selects the second entry
     * of ColorBarView.
     */
    public static int ColorBarView_cornerRadius = 1;
    public static int NoPaddingTextView_textSize;
    public static int VerificationCodeView_vcv_et_bg;
    public static int VerificationCodeView_vcv_et_cursor = 1;
    public static int VerificationCodeView_vcv_et_cursor_visible = 2;
    public static int VerificationCodeView_vcv_et_inputType = 3;
    public static int VerificationCodeView_vcv_et_number = 4;
    public static int VerificationCodeView_vcv_et_spacing = 5;
    public static int VerificationCodeView_vcv_et_text_color = 6;
    public static int VerificationCodeView_vcv_et_text_size = 7;
    public static int VerificationCodeView_vcv_et_width = 8;

    public static int[] ColorBarView = {
        2130903194, 2130903705
    };
    public static int[] NoPaddingTextView = {
        2130904511
    };
    public static int[] VerificationCodeView = {
        2130904598, 2130904599, 2130904600, 2130904601, 2130904602, 2130904603,
        2130904604, 2130904605, 2130904606
    };

}
