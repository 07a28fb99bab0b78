// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;
    private boolean excludeFontScale;
    private boolean log;
    private int designWidthInDp;
    private int designHeightInDp;
    private int screenWidth;
    private int screenHeight;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) { this.customFragment = customFragment; return this; }
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) { this.excludeFontScale = excludeFontScale; return this; }
    public AutoSizeConfig setLog(boolean log) { this.log = log; return this; }
    /**
     * Unlike the library, which rejects a design width or height not above zero, these setters
     * store any value.
     */
    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) { this.designWidthInDp = designWidthInDp; return this; }
    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) { this.designHeightInDp = designHeightInDp; return this; }
    public AutoSizeConfig setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; return this; }
    public AutoSizeConfig setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; return this; }
    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) { this.onAdaptListener = onAdaptListener; return this; }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
