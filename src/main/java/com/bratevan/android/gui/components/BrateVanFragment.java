/*
 * Gives every screen fragment the same plumbing: loading a screen and running a command both go
 * through the hosting Home activity, which reports back through the BrateVanTaskCaller methods.
 * Failures become a toast and, when a text view is given, that view's text.
 */
package com.bratevan.android.gui.components;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.bratevan.android.R;
import com.bratevan.android.api.ApiException;
import com.bratevan.android.api.Command;
import com.bratevan.android.api.CommandFailureResult;
import com.bratevan.android.api.command.SearchBeersCommand;
import com.bratevan.android.gui.Home;
import com.bratevan.android.gui.components.helpers.BrateVanTaskCaller;

/**
 * What all screens share: loading another screen, running commands through Home and showing
 * failures.
 */
public abstract class BrateVanFragment extends SherlockFragment implements BrateVanTaskCaller {

    public abstract View findViewById(int id);

    /**
     * Both load and execute assume the activity is a Home; any other host makes the cast throw
     * ClassCastException.
     */
    protected void load(Fragment fragment) {
        ((Home) getActivity()).load(fragment);
    }

    protected void execute(Command command) {
        ((Home) getActivity()).execute(this, command);
    }

    /**
     * Home delivers results only while this returns true, that is, while the fragment is added to
     * its activity.
     */
    public boolean isBound() {
        return isAdded();
    }

    public void onTaskFailureResult(CommandFailureResult result) {
        // The default failure handling shows only the toast, because no text view is passed.
        publishException(null, result.getException());
    }

    protected void publishException(TextView textView, ApiException exception) {
        switch (exception.getType()) {
            case ConnectionError:
                publishError(textView, getString(R.string.error_connection));
                break;
            case AuthenticationFailed:
                publishError(textView, getString(R.string.error_authentication));
                break;
            // Every other exception type gets the generic command error.
            default:
                publishError(textView, getString(R.string.error_command));
                break;
        }
    }

    /** Searches beers by the name typed in beername; an empty name is an error. */
    protected void searchBeers(EditText beername, TextView textView) {
        // The name is trimmed first, so "  stout " is searched as "stout", and a name of only
        // spaces counts as empty.
        String name = beername.getText().toString().trim();
        if (name.length() == 0) {
            publishError(textView, getString(R.string.error_beername));
        } else {
            execute(new SearchBeersCommand(name));
        }
    }

    protected void publishError(TextView textView, String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        if (textView != null) {
            textView.setText(message);
        }
    }

}
