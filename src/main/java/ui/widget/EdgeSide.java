/*
 * Names the four sides of an edge: left, right, top, bottom.
 */
package ui.widget;

public enum EdgeSide {
    Left,
    Right,
    Top,
    Bottom,
}
