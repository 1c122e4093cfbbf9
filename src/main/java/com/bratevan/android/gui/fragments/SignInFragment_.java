/*
 * Extends SignInFragment by setting its log and settings instances in onCreate, before the parent
 * runs. After the view exists, it binds the sign-in widgets and calls init(). It reads no
 * arguments, saves no state and adds no menu.
 */
package com.bratevan.android.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratevan.android.R;
import com.bratevan.android.app.ApplicationSettings_;
import com.bratevan.android.gui.components.helpers.Log_;

public final class SignInFragment_
    extends SignInFragment
{

    private View contentView_;

    /**
     * The log is fetched before the settings, and their hooks in afterSetContentView_ run in that
     * same order.
     */
    private void init_(Bundle savedInstanceState) {
        log = Log_.getInstance_(getActivity());
        applicationSettings = ApplicationSettings_.getInstance_(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * The text fields, progress bar and connect button are bound before init(), which can
     * therefore use them.
     */
    private void afterSetContentView_() {
        requiressignin = ((TextView) findViewById(R.id.requiressignin));
        usernameEdit = ((EditText) findViewById(R.id.username));
        progress = ((ProgressBar) findViewById(R.id.progress));
        connect = ((Button) findViewById(R.id.connect));
        passwordEdit = ((EditText) findViewById(R.id.password));
        ((Log_) log).afterSetContentView_();
        ((ApplicationSettings_) applicationSettings).afterSetContentView_();
        init();
    }

    /**
     * The layout is inflated only when the parent returns no view, then the widgets are bound.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signin, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    /**
     * Returns null until contentView_ is set in onCreateView.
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
     * Has no setters: build() always attaches an empty arguments Bundle.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public SignInFragment build() {
            SignInFragment_ fragment_ = new SignInFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
