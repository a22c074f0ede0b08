/*
 * Handles incoming OneSignal pushes by posting a system notification of its own.
 * onNotificationProcessing copies the title, body, big-picture URL and launch URL from the
 * payload. Unless the "noti" preference in the "setting" file is false, it then calls
 * sendNotification. That method builds the click intent, makes sure the channel exists on Android
 * 8 and later, picks the icons and posts under a fixed id. The big picture, when present, is
 * downloaded synchronously by getBitmapFromURL.
 */
package com.example.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.clickapps.frasesfeliznatal.R;
import com.clickapps.frasesfeliznatal.SplashActivity;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationExtenderExample extends NotificationExtenderService
{
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "quotes_pro_channel";
    /**
     * Filled from each payload before sendNotification reads them. bigpicture is read from the
     * field rather than passed as a parameter.
     */
    String title, message;
    private String bigpicture;
    SharedPreferences sp;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult)
    {

        sp = getSharedPreferences("setting", MODE_PRIVATE);

        title = receivedResult.payload.title;
        message = receivedResult.payload.body;
        bigpicture = receivedResult.payload.bigPicture;


        String launchURL;
        // Any exception while reading the launch URL falls back to an empty string, not null.
        try
        {
            launchURL = receivedResult.payload.launchURL;
        } catch (Exception e)
        {
            launchURL = "";
            e.printStackTrace();
        }

        // The preference defaults to true, so notifications show until the setting is saved as
        // false.
        if (sp.getBoolean("noti", true))
        {
            sendNotification(title, message, launchURL);
        }

        // Returns true whether or not a notification was posted.
        return true;
    }


    private void sendNotification(String title, String messageBody, String clickAction)
    {
        NotificationManager mNotificationManager;

        Intent intent = null;
        // Only a null launch URL opens SplashActivity; any other value, the empty string included,
        // is opened with ACTION_VIEW.
        if (clickAction != null)
        {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(clickAction));
        } else
        {
            intent = new Intent(this, SplashActivity.class);
        }

        // FLAG_UPDATE_CURRENT updates the extras of an existing matching PendingIntent instead of
        // keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel whose id already exists leaves its settings unchanged, so
            // registering it on every notification keeps the first registration.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Online Channel", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setLights(Color.RED, 800, 800)
                .setContentText(messageBody)
                .setChannelId(CHANNEL_ID);

        // getNotificationIcon also sets the accent colour on the builder on Lollipop and later, so
        // it must run on mBuilder before build().
        mBuilder.setSmallIcon(getNotificationIcon(mBuilder));

        try
        {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "errror large- " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // A title that is blank after trimming is replaced by the app name, for both the title and
        // the ticker.
        if (title.trim().isEmpty())
        {
            mBuilder.setContentTitle(getString(R.string.app_name));
            mBuilder.setTicker(getString(R.string.app_name));
        }
        else
        {
            mBuilder.setContentTitle(title);
            mBuilder.setTicker(title);
        }

        if (bigpicture != null)
        {
            // getBitmapFromURL returns null on an IOException, and the style then gets a null
            // bitmap.
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(bigpicture)));
        }

        mBuilder.setContentIntent(pendingIntent);
        // The fixed NOTIFICATION_ID makes each new notification replace the one still showing.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

    }

    private int getColour()
    {
        return 0xee2c7a;
    }

    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder)
    {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (useWhiteIcon)
        {
            notificationBuilder.setColor(getColour());
            return R.drawable.icon_noti;
        }

        return R.drawable.app_icon;
    }

    /**
     * Opens an HTTP connection on the calling thread and decodes the whole stream into a Bitmap.
     * decodeStream yields null for data it cannot decode, and an IOException also returns null.
     */
    public static Bitmap getBitmapFromURL(String strURL)
    {
        try
        {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
