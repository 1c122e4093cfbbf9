/*
 * Builds a plain-text report of the user name, the app version and every stored error log entry,
 * one per line, and offers it to any app that can send text.
 */
package com.bratevan.android.gui.components.helpers;

import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.bratevan.android.R;
import com.bratevan.android.app.BrateVanForAndroid;

import java.sql.SQLException;

/**
 * Sends the stored error log, with the user's name and the app's version, through a chooser of
 * apps that can send text.
 */
public class ErrorLogSender {

    protected BrateVanForAndroid context;
    protected Dao<ErrorLogEntry, Integer> errorLogDao;
    protected Log logHelper;

    public void collectAndSendLog(String username) {
        StringBuilder body = new StringBuilder();
        body.append(username).append('\n').append(context.getVersion()).append('\n');
        try {
            for (ErrorLogEntry entry : errorLogDao.queryForAll()) {
                body.append(entry).append('\n');
            }
        } catch (SQLException e) {
            // A failed read is itself logged, and the report still goes out with only the header
            // lines.
            logHelper.e("Could not read the error log", e);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "error report");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, context.getString(R.string.menu_sendreport));
        // The context is the application, not an activity, so starting an activity from it needs
        // the new task flag.
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
