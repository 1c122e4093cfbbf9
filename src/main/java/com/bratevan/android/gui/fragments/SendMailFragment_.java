/*
 * Extends SendMailFragment with its settings and log dependencies, its form widgets and a click
 * handler for the send button. onCreate runs init_ first, and init_ reads five arguments (three
 * strings, two ints) before saved state replaces them. onCreateView inflates
 * R.layout.fragment_sendmail unless the parent supplies a view. It then binds the edit fields and
 * labels, wires the send button and calls init(). Unlike the other fragments here, it does not
 * call setHasOptionsMenu, so it adds no menu items of its own.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class SendMailFragment_
    extends SendMailFragment
{

    /**
     * Root of the inflated layout; it is null before onCreateView, which makes findViewById return
     * null.
     */
    private View contentView_;

    /**
     * The arguments are injected before restoreSavedInstanceState_, so saved values take
     * precedence after recreation.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
        log = Log_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * The fields and dependencies are set before the parent's onCreate runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Widgets are bound first, then the send click handler, and init() comes last so it sees
     * everything in place.
     */
    private void afterSetContentView_() {
        sendtoEdit = ((EditText) findViewById(R.id.sendto));
        subjectEdit = ((EditText) findViewById(R.id.subject));
        sendtoLabel = ((TextView) findViewById(R.id.sendtolabel));
        subjectLabel = ((TextView) findViewById(R.id.subjectlabel));
        bodyEdit = ((EditText) findViewById(R.id.body));
        // Looked up as a plain View because only its click listener is needed. When the layout has
        // no send id, no handler is attached and sendMail is never triggered from here.
        View view_send = findViewById(R.id.send);
        if (view_send!= null) {
            view_send.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // The send button calls sendMail() on this fragment.
                    SendMailFragment_.this.sendMail();
                }

            }
            );
        }
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        ((Log_) log).afterSetContentView_();
        init();
    }

    /**
     * Uses the parent's view when one is returned; otherwise it inflates without attaching,
     * leaving that step to the fragment manager.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sendmail, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Scoped to this fragment's layout; it returns null until onCreateView has set contentView_.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each present key is copied into its field. Missing keys, or values that raise
     * ClassCastException, leave the field unchanged.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("sendToField")) {
                try {
                    sendToField = args_.getString("sendToField");
                } catch (ClassCastException e) {
                    Log.e("SendMailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("recipientField")) {
                try {
                    recipientField = args_.getInt("recipientField");
                } catch (ClassCastException e) {
                    Log.e("SendMailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("replyToField")) {
                try {
                    replyToField = args_.getInt("replyToField");
                } catch (ClassCastException e) {
                    Log.e("SendMailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("bodyField")) {
                try {
                    bodyField = args_.getString("bodyField");
                } catch (ClassCastException e) {
                    Log.e("SendMailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (args_.containsKey("subjectField")) {
                try {
                    subjectField = args_.getString("subjectField");
                } catch (ClassCastException e) {
                    Log.e("SendMailFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Writes all five argument fields back under the same keys that injectFragmentArguments_
     * reads.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("sendToField", sendToField);
        bundle.putInt("recipientField", recipientField);
        bundle.putInt("replyToField", replyToField);
        bundle.putString("bodyField", bodyField);
        bundle.putString("subjectField", subjectField);
    }

    /**
     * Every key is read when a bundle exists. Absent int keys become 0 and absent strings become
     * null.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            sendToField = savedInstanceState.getString("sendToField");
            recipientField = savedInstanceState.getInt("recipientField");
            replyToField = savedInstanceState.getInt("replyToField");
            bodyField = savedInstanceState.getString("bodyField");
            subjectField = savedInstanceState.getString("subjectField");
        }
    }

    /**
     * The chained setters fill one Bundle, and build() attaches it to a new SendMailFragment_
     * returned as SendMailFragment.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public SendMailFragment build() {
            SendMailFragment_ fragment_ = new SendMailFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

        public FragmentBuilder_ sendToField(String sendToField) {
            args_.putString("sendToField", sendToField);
            return this;
        }

        public FragmentBuilder_ recipientField(int recipientField) {
            args_.putInt("recipientField", recipientField);
            return this;
        }

        public FragmentBuilder_ replyToField(int replyToField) {
            args_.putInt("replyToField", replyToField);
            return this;
        }

        public FragmentBuilder_ bodyField(String bodyField) {
            args_.putString("bodyField", bodyField);
            return this;
        }

        public FragmentBuilder_ subjectField(String subjectField) {
            args_.putString("subjectField", subjectField);
            return this;
        }

    }

}
