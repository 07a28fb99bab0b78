/*
 * Lists the four directions in which a drag can move.
 */
package ui.widget;

public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight,
}
