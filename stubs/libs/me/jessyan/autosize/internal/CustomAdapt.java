// AutoSize replacement: an activity's own design size (kept by the app; AutoSize here converts no density).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
