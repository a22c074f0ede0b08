/*
 * Network helpers: one reads a whole URL response as a single UTF-8 string, the other reports
 * whether an active connected network exists.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URL;
import java.util.Scanner;

public class JsonUtils
{
    public static String getJSONString(String url)
    {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8"))
        {
            // "\\A" matches only at the start of the input, so the first token is the entire
            // stream; an empty body makes next throw, which the catch turns into null.
            return scanner.useDelimiter("\\A").next();
        } catch (Exception e)
        {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
