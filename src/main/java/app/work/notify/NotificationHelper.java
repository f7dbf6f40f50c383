/*
 * Posts and updates notifications for a process-wide singleton, keyed by caller-supplied tags.
 * show hashes the tag into an int id, records it in tagToId as a decimal string, builds either a
 * plain builder or a RemoteViews-based one, and posts it. updateProgress, updateTitle,
 * updateLargeIcon and showComplete then edit the single shared builder and remoteViews and re-post
 * under the id looked up for their tag. Because only one builder is held, an update for any tag
 * edits whichever notification show built last. showComplete also stores a File per tag for
 * getFile, and cancel drops both the id and the file.
 */
package app.work.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.shared.strings.codec.StringDecoder;
import com.raltenex.tabs.FileActionReceiver;
import com.lql.wlqx.R;
import app.util.strings.codec.StringCipher;
import app.util.text.helper.MiscHelper;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {
   public static final int PRIORITY_LOW = 1;
   public static final int PRIORITY_LOW_ALT = 1;
   /**
    * show tests the literal values 2 and 3: 2 builds the custom layout, 3 reuses the existing
    * builder, and any other value, STYLE_FOUR included, builds a plain notification.
    */
   public static final int STYLE_CUSTOM_VIEW = 2;
   public static final int STYLE_CUSTOM_VIEW_ALT = 2;
   public static final int STYLE_FOUR = 4;
   public static final int STYLE_SILENT = 3;
   public static final int STYLE_SILENT_ALT = 3;
   public static final String channelKey = StringDecoder.decode(new byte[]{}, 152);
   /**
    * Created on the first getHelper call, so the Context passed then is the one kept; later calls
    * ignore their argument.
    */
   private static NotificationHelper instance;
   private NotificationCompat.Builder builder;
   private Context context;
   private HashMap<String, File> files;
   private Notification notification;
   private NotificationManager notificationManager;
   private RemoteViews remoteViews;
   /**
    * show uses this for both the small and large icons, so setSmallIcon2 only affects
    * notifications built afterwards.
    */
   private int smallIconRes = R.drawable.va3;
   /**
    * Values are ids stored as strings; every lookup turns them back into an int with
    * Integer.parseInt.
    */
   private HashMap<String, String> tagToId;

   private NotificationHelper(Context context) {
      this.notificationManager = (NotificationManager) context.getSystemService(StringCipher.decode(new byte[]{}, 214));
      this.context = context;
      this.tagToId = new HashMap<>();
      this.files = new HashMap<>();
   }

   /**
    * hash64 keeps its result below 2^28, so the id is never negative; for the tag "ab" (bytes 97,
    * 98) it gives 97 << 4 + 98 = 1650. Tags with equal hashes share one id and so one
    * notification.
    */
   private int hashId(String tag) {
      return (int)(this.hash64(tag.getBytes()) & -1L);
   }

   public static NotificationHelper getHelper(Context context) {
      if (instance == null) {
         instance = new NotificationHelper(context);
      }

      return instance;
   }

   /**
    * A tag with no recorded id cancels nothing but still loses its stored file.
    */
   public void cancel(String tag) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         String id = this.tagToId.get(tag);
         if (!TextUtils.isEmpty(id)) {
            this.notificationManager.cancel(Integer.parseInt(id));
            this.tagToId.remove(tag);
         }

         this.files.remove(tag);
      }

   }

   /**
    * tagToId is keyed by tag, so this removal only finds an entry when a tag's text equals the
    * id's digits.
    */
   public void cancelById(int id) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         manager.cancel(id);
         this.tagToId.remove(String.valueOf(id));
      }

   }

   public void updateLargeIcon(Bitmap bitmap, String tag) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         NotificationCompat.Builder currentBuilder = this.builder;
         if (currentBuilder != null) {
            currentBuilder.setLargeIcon(bitmap);
            String id = this.tagToId.get(tag);
            if (!TextUtils.isEmpty(id)) {
               this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
         }
      }

   }

   /**
    * Progress is drawn against a maximum of 100. In the custom layout, 0 and 8 are View.VISIBLE
    * and View.GONE, so the bar rll is shown and the text ro2 hidden.
    */
   public void updateProgress(int progress, String tag) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         NotificationCompat.Builder currentBuilder = this.builder;
         if (currentBuilder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
               views.setViewVisibility(R.id.rll, 0);
               this.remoteViews.setViewVisibility(R.id.ro2, 8);
               this.remoteViews.setProgressBar(R.id.rll, 100, progress, false);
            } else {
               // The plain style shows the number with a suffix appended, and swaps in a fixed
               // completion text once progress reaches 100.
               currentBuilder.setContentText(MiscHelper.newBuilderWithInt(progress).append(StringCipher.decode(new byte[]{}, 46)).toString());
               this.builder.setProgress(100, progress, false);
               if (progress >= 100) {
                  this.builder.setContentText(StringDecoder.decode(new byte[]{}, 69));
               }
            }

            // If the tag was never shown, the builder is still changed but nothing is posted.
            String id = this.tagToId.get(tag);
            if (!TextUtils.isEmpty(id)) {
               this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
         }
      }

   }

   public Notification getNotification() {
      return this.notification;
   }

   public File getFile(String tag) {
      return this.files.get(tag);
   }

   // ELF-style hash: bits above the low 28 are folded back in and then cleared.
   public long hash64(byte[] bytes) {
      int length = bytes.length;
      long hash = 0L;

      for (int i = 0; i < length; i++) {
         hash = (hash << 4) + (bytes[i] & 0xff);
         long high = ~0xfffffffL & hash;
         if (high != 0L) {
            hash = hash ^ high >> 24 ^ high;
         }
      }

      return hash;
   }

   public void setSmallIcon2(int iconRes) {
      this.smallIconRes = iconRes;
   }

   /**
    * A null or empty tag returns without posting. Style 3 requires an earlier show, because
    * builder must already be set before build is called.
    */
   public void show(String title, String text, String tag, int extraCode, int style) {
      if (TextUtils.isEmpty(tag)) {
         return;
      }

      int id = this.hashId(tag);
      this.tagToId.put(tag, String.valueOf(id));
      if (style != 2) {
         // Style 3 keeps the current builder.
         if (style != 3) {
            this.builder = this.buildPlainNotification(this.context, id, title, text, tag, this.smallIconRes, extraCode);
         }
      } else {
         this.builder = this.buildRemoteNotification(this.context, id, title, text, tag, this.smallIconRes, extraCode);
      }

      // The built Notification is kept so getNotification can return the most recent one.
      this.notification = this.builder.build();
      // Cancelling before notify reposts the notification instead of updating it in place.
      this.cancelById(id);
      this.notificationManager.notify(id, this.notification);
   }

   public void showComplete(File file, String tag) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         NotificationCompat.Builder currentBuilder = this.builder;
         if (currentBuilder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
               // Completion hides the bar, replaces the title and shows ro2 again, leaving the
               // bar's value at 100.
               views.setViewVisibility(R.id.rll, 8);
               this.remoteViews.setTextViewText(R.id.eos, StringDecoder.decode(new byte[]{}, 139));
               this.remoteViews.setViewVisibility(R.id.ro2, 0);
               this.remoteViews.setProgressBar(R.id.rll, 100, 100, false);
            } else {
               currentBuilder.setContentText(StringCipher.decode(new byte[]{}, 102));
               this.builder.setProgress(100, 100, false);
            }

            // For an unknown or empty tag, this fallback string from StringDecoder is parsed as
            // the id instead.
            String id = StringDecoder.decode(new byte[]{}, 102);
            if (this.tagToId != null && !TextUtils.isEmpty(tag) && this.tagToId.containsKey(tag)) {
               id = this.tagToId.get(tag);
            }

            if (!TextUtils.isEmpty(id)) {
               this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }

            // The file is recorded even when no notification was posted, as long as the manager
            // and builder exist.
            this.files.put(tag, file);
         }
      }
   }

   public void updateTitle(String title, String tag) {
      NotificationManager manager = this.notificationManager;
      if (manager != null) {
         NotificationCompat.Builder currentBuilder = this.builder;
         if (currentBuilder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
               views.setTextViewText(R.id.eos, title);
            } else {
               currentBuilder.setContentTitle(title);
            }

            String id = this.tagToId.get(tag);
            if (!TextUtils.isEmpty(id)) {
               this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
         }
      }

   }

   private NotificationCompat.Builder buildPlainNotification(Context context, int id, String title, String text, String tag, int iconRes, int extraCode) {
      Intent intent = new Intent(context, FileActionReceiver.class);
      intent.setAction(StringDecoder.decode(new byte[]{}, 179));
      intent.putExtra(StringDecoder.decode(new byte[]{}, 44), extraCode);
      intent.putExtra(StringCipher.decode(new byte[]{}, 169), id);
      intent.putExtra(StringCipher.decode(new byte[]{}, 84), tag);
      // 134217728 and 67108864 are PendingIntent.FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE; using the
      // id as request code gives each tag its own PendingIntent.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, 134217728 | 67108864);
      if (Build.VERSION.SDK_INT >= 26) {
         // Every notification gets its own channel named after its id, created with importance 1
         // (IMPORTANCE_MIN) and with sound and vibration turned off.
         NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, 1);
         channel.setDescription(text);
         channel.enableVibration(false);
         channel.setSound(null, null);
         channel.setVibrationPattern(null);
         this.notificationManager.createNotificationChannel(channel);
      }

      // setOnlyAlertOnce keeps the repeated notify calls from the update methods from alerting
      // again.
      return (new NotificationCompat.Builder(context, String.valueOf(id))).setContentTitle(title).setContentText(text).setSmallIcon(iconRes).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes)).setContentIntent(pendingIntent).setPriority(-1).setDefaults(8).setVisibility(1).setOngoing(true).setOnlyAlertOnce(true).setAutoCancel(true);
   }

   private NotificationCompat.Builder buildRemoteNotification(Context context, int id, String title, String text, String tag, int iconRes, int extraCode) {
      // Replaced on every custom build; buildPlainNotification never clears it, so once a custom
      // layout exists the update methods keep editing these views.
      this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.l05);
      this.remoteViews.setImageViewResource(R.id.ktl, iconRes);
      this.remoteViews.setTextViewText(R.id.eos, title);
      this.remoteViews.setTextViewText(R.id.ro2, text);
      Intent intent = new Intent(context, FileActionReceiver.class);
      intent.setAction(StringDecoder.decode(new byte[]{}, 138));
      intent.putExtra(StringCipher.decode(new byte[]{}, 100), extraCode);
      intent.putExtra(StringDecoder.decode(new byte[]{}, 185), id);
      intent.putExtra(StringCipher.decode(new byte[]{}, 250), tag);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, 134217728 | 67108864);
      if (Build.VERSION.SDK_INT >= 26) {
         NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, 1);
         channel.setDescription(text);
         channel.enableVibration(false);
         channel.setSound(null, null);
         channel.setVibrationPattern(null);
         this.notificationManager.createNotificationChannel(channel);
      }

      // The same RemoteViews is passed to both setCustomContentView and setContent.
      return (new NotificationCompat.Builder(context, String.valueOf(id))).setContentTitle(title).setContentText(text).setSmallIcon(iconRes).setWhen(System.currentTimeMillis()).setChannelId(String.valueOf(id)).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes)).setContentIntent(pendingIntent).setPriority(-1).setCustomContentView(this.remoteViews).setContent(this.remoteViews).setVisibility(1).setOngoing(true).setAutoCancel(true);
   }
}
