/*
 * Callback contract for code that starts a task: it reports whether it is bound, and it receives
 * the command's failure or success result.
 */
package com.bratevan.android.gui.components.helpers;

import com.bratevan.android.api.CommandFailureResult;
import com.bratevan.android.api.CommandSuccessResult;

public interface BrateVanTaskCaller {

    boolean isBound();

    void onTaskFailureResult(CommandFailureResult result);

    void onTaskSuccessResult(CommandSuccessResult result);

}
