/*
 * Drawer states: two settled ones and two in-between transition states.
 */
package ui.widget;

public enum DrawerState {
    Open,
    Close,
    Opening,
    Closing,
}
