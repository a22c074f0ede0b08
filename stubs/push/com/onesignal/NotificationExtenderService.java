// Stand-in for the push SDK's service (com.onesignal); the SDK's part, the call of onNotificationProcessing,
// is done by the tests.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service
{
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
