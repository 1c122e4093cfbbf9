/*
 * Hosts every screen in one content area: it adds the dashboard on a fresh start, swaps other
 * fragments in with a back-stack entry, and turns search intents into a search screen. Commands
 * run on background tasks that show the indeterminate progress spinner. Each failed result is
 * logged, and every result then goes to the calling fragment, but only while that fragment is
 * still added. A result that arrives while the activity is paused is wrapped in a runnable in held
 * and replayed after onPostResume.
 */
package com.bratevan.android.gui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Window;
import com.bratevan.android.api.ApiConnection;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.CommandFailureResult;
import com.bratevan.android.api.CommandResult;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.BrateVanTaskCaller;
import com.bratevan.android.gui.components.helpers.Log;
import com.bratevan.android.gui.components.helpers.Log_;
import com.bratevan.android.gui.components.helpers.OnProgressChangedListener;
import com.bratevan.android.gui.fragments.DashboardFragment_;
import com.bratevan.android.gui.fragments.SearchFragment_;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one activity: it shows the dashboard, loads the other screens over it, runs commands
 * in the background and takes search requests. Results that come while it is paused wait until it
 * resumes, when the screens may change again.
 */
public class Home extends SherlockFragmentActivity implements OnProgressChangedListener {

    private ApplicationSettings applicationSettings;
    private Log log;
    /**
     * Deferred result deliveries; the list is filled and drained only on the UI thread.
     */
    private final List<Runnable> held = new ArrayList<Runnable>();
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the activity sets up its content, which is why
        // this comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        applicationSettings = ApplicationSettings_.getInstance_(this);
        log = Log_.getInstance_(this);
        setSupportProgressBarIndeterminateVisibility(false);
        // On recreation the fragment manager restores the shown fragments itself, so adding the
        // dashboard again would stack a second copy; for the same reason the search in the
        // starting intent is handled only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, DashboardFragment_.builder().build()).commit();
            handleSearch(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent.
        setIntent(intent);
        handleSearch(intent);
    }

    private void handleSearch(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            load(SearchFragment_.builder().query(intent.getStringExtra(SearchManager.QUERY)).build());
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This is cleared before replaying, so the replayed onPostExecute calls deliver their
        // results instead of holding themselves again.
        paused = false;
        for (Runnable result : held) {
            result.run();
        }
        held.clear();
    }

    public void load(Fragment fragment) {
        // The back-stack entry lets the back key return to the screen that was replaced.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    public void execute(BrateVanTaskCaller caller, Command command) {
        // An AsyncTask can run only once, so each command gets a new task.
        new CommandTask(caller).execute(command);
    }

    public void setProgress(boolean inProgress) {
        setSupportProgressBarIndeterminateVisibility(inProgress);
    }

    /**
     * Runs one command off the UI thread and hands its result to the caller, once resumed, while it
     * is bound.
     */
    private class CommandTask extends AsyncTask<Command, Void, CommandResult> {

        private final BrateVanTaskCaller caller;

        CommandTask(BrateVanTaskCaller caller) {
            this.caller = caller;
        }

        @Override
        protected void onPreExecute() {
            setProgress(true);
        }

        @Override
        protected CommandResult doInBackground(Command... commands) {
            // execute passes exactly one command, so only the first element is run.
            return commands[0].execute(new ApiConnection(applicationSettings));
        }

        @Override
        protected void onPostExecute(CommandResult result) {
            if (paused) {
                // Delivering now could make the caller commit fragment transactions after the
                // state is saved, so the same result is delivered again after resume.
                held.add(() -> onPostExecute(result));
                return;
            }
            setProgress(false);
            if (result instanceof CommandFailureResult) {
                // Failures are logged even when no fragment will receive them.
                log.e(result.getCommand().getClass().getSimpleName() + " failed", ((CommandFailureResult) result).getException());
            }
            // A fragment that was removed in the meantime gets nothing, so it never touches a
            // detached view.
            if (!caller.isBound()) {
                return;
            }
            if (result instanceof CommandFailureResult) {
                caller.onTaskFailureResult((CommandFailureResult) result);
            } else {
                caller.onTaskSuccessResult((CommandSuccessResult) result);
            }
        }

    }

}
