/*
 * Holds a map and drawer visibility pair, both starting at -100.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

class StackViewInfo {
    public int mapViewVisibility = -100;
    public int homeDrawerViewVisibility = -100;
}
