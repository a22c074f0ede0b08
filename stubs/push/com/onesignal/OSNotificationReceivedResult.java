// Stand-in for the push SDK's received push (com.onesignal) and its payload
package com.onesignal;

public class OSNotificationReceivedResult
{
    public OSNotificationPayload payload = new OSNotificationPayload();

    public static class OSNotificationPayload
    {
        /**
         * The push SDK's payload has many more fields, such as notificationID and additionalData.
         */
        public String title, body, bigPicture, launchURL;
    }
}
