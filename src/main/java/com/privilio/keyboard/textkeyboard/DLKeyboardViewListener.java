/*
 * Receives keyboard view events. Key down and key up, both by key code, must be implemented, and
 * the four other callbacks default to no-ops.
 */
package com.privilio.keyboard.textkeyboard;

public interface DLKeyboardViewListener {
    void onKeyDown(int keyCode);
    void onKeyUp(int keyCode);
    
    // 透明度变化回调
    default void onAlphaChanged(float alpha) {}
    
    // 按钮点击事件回调
    default void onCustomButtonClick() {}
    
    // 键盘显示回调
    default void onKeyboardShow() {}
    
    // 键盘隐藏回调
    default void onKeyboardHide() {}
}
