/*
 * One button both signs in and signs out, depending on the stored state. Signing in checks that
 * both fields are non-blank, shows progress and sends SignInCommand. On success, the returned id,
 * name, password and drinking status are saved and the screen closes; on failure, the button is
 * enabled again. Signing out clears the stored user at once, with no command sent.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandFailureResult;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SignInCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

/** Signs the user in against the server, or out when signed in. */
public abstract class SignInFragment extends BrateVanFragment {

    protected TextView requiressignin;
    protected EditText usernameEdit;
    protected ProgressBar progress;
    protected Button connect;
    protected EditText passwordEdit;
    protected Log log;
    protected ApplicationSettings applicationSettings;

    protected void init() {
        connect.setOnClickListener(v -> connect());
        // Already signed in: show the stored credentials.
        if (applicationSettings.isSignedIn()) {
            usernameEdit.setText(applicationSettings.getUserName());
            passwordEdit.setText(applicationSettings.getPassword());
        }
        showState(false);
    }

    /**
     * running disables the button and shows the progress bar; the label follows the signed-in
     * state alone.
     */
    private void showState(boolean running) {
        boolean signedIn = applicationSettings.isSignedIn();
        requiressignin.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        connect.setText(signedIn ? R.string.signout : R.string.connect);
        connect.setEnabled(!running);
        progress.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    private void connect() {
        // While signed in, the button means sign out.
        if (applicationSettings.isSignedIn()) {
            applicationSettings.clearUserSettings();
            showState(false);
            return;
        }
        String userName = usernameEdit.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces are dropped before sending.
        String password = passwordEdit.getText().toString().trim();
        if (userName.length() == 0 || password.length() == 0) {
            publishError(null, getString(R.string.error_signin_empty));
            return;
        }
        showState(true);
        execute(new SignInCommand(userName, password));
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof SignInCommand) {
            SignInCommand signIn = (SignInCommand) result.getCommand();
            // Stores the values the command reports, not the typed ones.
            applicationSettings.saveUserSettings(signIn.getUserId(), signIn.getUserName(), signIn.getPassword());
            applicationSettings.saveDrinkingStatus(signIn.getDrinkingStatus());
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onTaskFailureResult(CommandFailureResult result) {
        // Enables the button again before the base class handles the failure.
        showState(false);
        super.onTaskFailureResult(result);
    }

}
