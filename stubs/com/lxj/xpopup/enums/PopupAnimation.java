// Stand-in for the XPopup library (not served by any registry): the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, TranslateFromBottom
}
