/*
 * Popup states: shown and dismissed, plus their two in-between transition states.
 */
package ui.widget;

public enum PopupState {
    Show,
    Showing,
    Dismiss,
    Dismissing
}
