package app.db;

import android.content.Context;
import android.content.Intent;

import com.raltenex.tabs.SettingsActivity;

public class DbLauncher {

  public static boolean isInputPass;

  public static void openDB(Context context) {
    Intent it1 = new Intent(context, SettingsActivity.class);
    it1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(it1);
  }
}
