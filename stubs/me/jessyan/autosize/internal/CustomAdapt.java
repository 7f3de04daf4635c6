// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers: the design size a
// screen declares for itself.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** The design width (or height) in dp that the screen is laid out against. */
    float getSizeInDp();

    /** true when getSizeInDp is a width, false when it is a height. */
    boolean isBaseOnWidth();
}
