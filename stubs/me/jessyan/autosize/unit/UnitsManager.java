// Stand-in for the AndroidAutoSize library (not served by any registry): the members this app calls. It only holds the
// design sizes; density is left as the system sets it.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportSP = true;
    private float designWidth;
    private float designHeight;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportSP(boolean supportSP) { this.supportSP = supportSP; return this; }
    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }
    public UnitsManager setSupportSubunits(Subunits supportSubunits) { this.supportSubunits = supportSubunits; return this; }
}
