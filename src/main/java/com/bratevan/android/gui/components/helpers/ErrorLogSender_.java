/*
 * Fills in ErrorLogSender's dependencies from a Context. init_ takes the application object when
 * the context is an Activity, builds an ORMLite DAO for ErrorLogEntry over the DatabaseHelper
 * connection source, and fetches a Log_ helper. getInstance_ creates a new instance each time, and
 * rebind swaps the context and reruns the same setup.
 */
package com.bratevan.android.gui.components.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.bratevan.android.app.BrateVanForAndroid;
import com.bratevan.android.app.persistance.DatabaseHelper;

import java.sql.SQLException;

public final class ErrorLogSender_ extends ErrorLogSender {

  private Context context_;
  private ConnectionSource connectionSource_;

  private ErrorLogSender_(Context context) {
    context_ = context;
    init_();
  }

  public void afterSetContentView_() {
    if (context_ instanceof Activity) {
      ((Log_) logHelper).afterSetContentView_();
    }
  }

  public View findViewById(int id) {
    // Requires an Activity context; any other context fails the cast.
    return ((Activity) context_).findViewById(id);
  }

  private void init_() {
    if (context_ instanceof Activity) {
      // For a non-Activity context the context field is left as it was.
      context = (BrateVanForAndroid) ((Activity) context_).getApplication();
    }
    connectionSource_ = OpenHelperManager.getHelper(context_, DatabaseHelper.class).getConnectionSource();
    // A failed DAO creation is only logged, so errorLogDao keeps its previous value.
    try {
      errorLogDao = DaoManager.createDao(connectionSource_, ErrorLogEntry.class);
    } catch (SQLException e) {
      android.util.Log.e("ErrorLogSender_", "Could not create DAO", e);
    }
    logHelper = Log_.getInstance_(context_);
  }

  public static ErrorLogSender_ getInstance_(Context context) {
    return new ErrorLogSender_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    // Reruns all setup so that the application, the DAO and the log helper all follow the new
    // context.
    init_();
  }
}
