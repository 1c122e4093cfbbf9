/*
 * Composes a beer mail from prefilled arguments, sends it with SendBeerMailCommand and closes the
 * screen on success. A non-zero replyToField makes it a reply: the recipient and subject fields
 * and their labels are hidden, and only the body is required.
 */
package com.bratevan.android.gui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.bratevan.android.R;
import com.bratevan.android.api.CommandSuccessResult;
import com.bratevan.android.api.command.SendBeerMailCommand;
import com.bratevan.android.app.ApplicationSettings;
import com.bratevan.android.gui.components.BrateVanFragment;
import com.bratevan.android.gui.components.helpers.Log;

/** A new beer mail, or a reply (replyToField set) to recipientField. */
public abstract class SendMailFragment extends BrateVanFragment {

    protected EditText sendtoEdit;
    protected EditText subjectEdit;
    protected TextView sendtoLabel;
    protected TextView subjectLabel;
    protected EditText bodyEdit;
    protected String sendToField;
    protected int recipientField;
    protected int replyToField;
    protected String bodyField;
    protected String subjectField;
    protected ApplicationSettings applicationSettings;
    protected Log log;

    protected void init() {
        sendtoEdit.setText(sendToField);
        subjectEdit.setText(subjectField);
        bodyEdit.setText(bodyField);
        // 0 means a new mail; any other value makes this a reply.
        if (replyToField != 0) {
            for (View view : new View[] {sendtoEdit, subjectEdit, sendtoLabel, subjectLabel}) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void sendMail() {
        String sendTo = sendtoEdit.getText().toString().trim();
        String subject = subjectEdit.getText().toString().trim();
        String body = bodyEdit.getText().toString().trim();
        // && binds tighter than ||, so the body is always required and recipient and subject only
        // for a new mail. Values are trimmed, so whitespace alone counts as empty.
        if (body.length() == 0 || replyToField == 0 && (sendTo.length() == 0 || subject.length() == 0)) {
            publishError(null, getString(R.string.error_mailfields));
        } else {
            // For a reply, the hidden fields still send whatever text they were prefilled with.
            execute(new SendBeerMailCommand(sendTo, recipientField, replyToField, subject, body));
        }
    }

    public void onTaskSuccessResult(CommandSuccessResult result) {
        if (result.getCommand() instanceof SendBeerMailCommand) {
            getFragmentManager().popBackStack();
        }
    }

}
