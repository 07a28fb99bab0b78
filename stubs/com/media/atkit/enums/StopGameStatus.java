// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.enums;

public enum StopGameStatus { StopGameDefault, StopGameIng, StopGameEnding }
