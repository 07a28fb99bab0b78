// Stand-in for the XPopup library (not served by any registry): the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
