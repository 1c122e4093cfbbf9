/*
 * Callback that is told whether some work is currently in progress.
 */
package com.bratevan.android.gui.components.helpers;

public interface OnProgressChangedListener {
    public abstract void setProgress(boolean inProgress);
}
