/*
 * Holds one layout key as Gson reads it from the layout JSON and writes it back; GameController
 * and the editor both work on these objects. Every field goes through accessors except x and y,
 * which GameController's onLayout reads directly.
 */
package com.privilio.keyboard.sa;

import java.util.List;

/**
 * One key of a virtual keyboard or gamepad layout, as stored in the layout JSON. x and y place the
 * key's centre as fractions of the overlay; width and height are in dp, scale already applied.
 */
public class KeyInfo {
    private String type;
    private int inputOp;
    private String keyCode;
    private List<String> keyCodes;
    private String mappingType;
    private String mouseButton;
    private String text;
    private String labelTips;
    private String labelTipsBR;
    private int click;
    /**
     * This default and the one for opacity stay when the JSON lacks the field, because Gson
     * creates KeyInfo through its no-argument constructor.
     */
    private float scale = 1f;
    /**
     * GameController.dp() converts this to pixels, as it does height.
     */
    private int width;
    private int height;
    private int rawWidth;
    private int rawHeight;
    /**
     * A percentage: GameController sets alpha to opacity / 100, so 100 is fully opaque.
     */
    private int opacity = 100;
    /**
     * Package-private with no accessors. Gson fills x and y by setting fields directly, and
     * onLayout reads them as centre fractions, where 0.5 is the middle.
     */
    float x;
    float y;

    public String getType() { return type; }

    public int getInputOp() { return inputOp; }

    public String getKeyCode() { return keyCode; }

    public List<String> getKeyCodes() { return keyCodes; }

    public String getMappingType() { return mappingType; }

    public String getMouseButton() { return mouseButton; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getLabelTips() { return labelTips; }

    public void setLabelTips(String labelTips) { this.labelTips = labelTips; }

    public String getLabelTipsBR() { return labelTipsBR; }

    public void setLabelTipsBR(String labelTipsBR) { this.labelTipsBR = labelTipsBR; }

    public int getClick() { return click; }

    public void setClick(int click) { this.click = click; }

    public float getScale() { return scale; }

    public void setScale(float scale) { this.scale = scale; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getRawWidth() { return rawWidth; }

    public void setRawWidth(int rawWidth) { this.rawWidth = rawWidth; }

    public int getRawHeight() { return rawHeight; }

    public void setRawHeight(int rawHeight) { this.rawHeight = rawHeight; }

    public int getOpacity() { return opacity; }

    public void setOpacity(int opacity) { this.opacity = opacity; }
}
