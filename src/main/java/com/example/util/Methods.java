/*
 * Helpers bound to one Context that drive the main screen: navigation-drawer dispatch, theme and
 * window styling, and a privacy-policy dialog. Drawer items either swap a fragment into
 * frameLayout_main and retitle the toolbar, or start another activity. The privacy item shows a
 * dialog built from the cached Constant.itemAbout. When that cache is empty, it fetches the
 * details through LoadAboutTask and passes openPrivacyDialog as the callback to run afterwards.
 * setColorTheme only writes Constant.theme and applies nothing itself.
 */
package com.example.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.clickapps.frasesfeliznatal.AboutActivity;
import com.clickapps.frasesfeliznatal.AuthorList_Fragment;
import com.clickapps.frasesfeliznatal.CategoryList_Fragment;
import com.clickapps.frasesfeliznatal.Favorite_Fragment;
import com.clickapps.frasesfeliznatal.Latest_QuoteList_Fragment;
import com.clickapps.frasesfeliznatal.R;
import com.clickapps.frasesfeliznatal.SettingsActivity;
import com.example.item.ItemAbout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Methods
{
    /**
     * Used for strings, resources, dialogs and starting activities. The privacy branch casts it to
     * Activity, so that path needs an Activity context.
     */
    Context context;

    public Methods(Context context)
    {
        this.context = context;
    }

    /**
     * Matches id against the drawer menu ids; an id that matches none of them does nothing.
     */
    public void clickNavDrawer(int id, Toolbar toolbar, FragmentManager fm)
    {
        if (id == R.id.nav_Latest)
        {
            loadFrag(new Latest_QuoteList_Fragment(), "latest", fm);
            toolbar.setTitle(context.getString(R.string.latest));
        } else if (id == R.id.nav_category)
        {
            loadFrag(new CategoryList_Fragment(), "cat", fm);
            toolbar.setTitle(context.getString(R.string.category));
        } else if (id == R.id.nav_author)
        {
            loadFrag(new AuthorList_Fragment(), "author", fm);
            toolbar.setTitle(context.getString(R.string.author));
        } else if (id == R.id.nav_fav)
        {
            loadFrag(new Favorite_Fragment(), "fav", fm);
            toolbar.setTitle(context.getString(R.string.favourite));
        } else if (id == R.id.nav_shareapp)
        {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares plain text made of the app name plus a store link built from this package
            // name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + context.getPackageName());
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);

        } else if (id == R.id.nav_moreapp)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_more_apps))));

        } else if (id == R.id.nav_rate)
        {

            String packageName = context.getPackageName();
            Log.e("package:", packageName);
            try
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe)
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }

        } else if (id == R.id.nav_about)
        {
            context.startActivity(new Intent(context, AboutActivity.class));
        } else if (id == R.id.nav_priacy)
        {
            // Cached details open the dialog at once. Otherwise they are fetched when the network
            // is available, and when offline only a toast is shown.
            if (Constant.itemAbout != null)
            {
                openPrivacyDialog();
            } else
            {
                if (JsonUtils.isNetworkAvailable((Activity) context))
                {
                    // LoadAboutTask runs this method reference only once Constant.itemAbout has
                    // been set, which openPrivacyDialog relies on.
                    loadAbout(this::openPrivacyDialog);
                } else
                {
                    Toast.makeText(context, context.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
                }
            }

        } else if (id == R.id.nav_setting)
        {
            context.startActivity(new Intent(context, SettingsActivity.class));
        }
    }

    /**
     * Replaces whatever fragment is in frameLayout_main with f1 under the given tag. commit() is
     * asynchronous, so the swap happens when the manager next runs its pending transactions.
     */
    @SuppressLint("NewApi")
    private void loadFrag(Fragment f1, String name, FragmentManager fm)
    {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.frameLayout_main, f1, name);
        ft.commit();
    }

    /**
     * Requires Constant.itemAbout to be non-null. Its privacy HTML is wrapped in a page whose
     * style forces black, left-aligned body text, then shown in a WebView with JavaScript turned
     * off.
     */
    @SuppressLint("NewApi")
    private void openPrivacyDialog()
    {

        Dialog dialog;

        // Lollipop and later get the Material light alert theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else
        {
            dialog = new Dialog(context);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_privacy);

        WebView webview = dialog.findViewById(R.id.webview);

        webview.getSettings().setJavaScriptEnabled(false);

        String htmlText;

        htmlText = "<html><head><style> " +
                "body{color: #000 !important;" +
                "text-align:left}" +
                "</style></head>" +
                "<body>" +
                Constant.itemAbout.getPrivacy() +
                "</body></html>";

        // loadData treats the string as the page content itself, with the given MIME type and
        // encoding, rather than as a URL.
        webview.loadData(htmlText, "text/html;charset=UTF-8", "utf-8");

        dialog.show();
        // Makes the dialog span the screen width while its height follows its content.
        dialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Maps Constant.color to a theme style by exact value. Any colour not listed, including the
     * initial value in Constant, falls to default and gets AppTheme, the same result as the first
     * case.
     */
    public void setColorTheme()
    {
        switch (Constant.color)
        {
            default:
            case 0xffff9800:
                Constant.theme = R.style.AppTheme;
                break;

            case 0xff4caf50:
                Constant.theme = R.style.AppTheme_green;
                break;

            case 0xff03a9f4:
                Constant.theme = R.style.AppTheme_skyblue;
                break;

            case 0xff3f51b5:
                Constant.theme = R.style.AppTheme_blue;
                break;

            case 0xff673ab7:
                Constant.theme = R.style.AppTheme_violet;
                break;

            case 0xfff44336:
                Constant.theme = R.style.AppTheme_red;
                break;

            case 0xff9c27b0:
                Constant.theme = R.style.AppTheme_darkpink;
                break;

            case 0xffe91e63:
                Constant.theme = R.style.AppTheme_pink;
                break;

            case 0xff795548:
                Constant.theme = R.style.AppTheme_brown;
                break;

            case 0xff9e9e9e:
                Constant.theme = R.style.AppTheme_grey;
                break;

        }
    }

    public void forceRTLIfSupported(Window window)
    {

        // RTL is forced only when the isRTL string resource is exactly "true", and only on API 17
        // and later, where setLayoutDirection exists.
        if (context.getResources().getString(R.string.isRTL).equals("true"))
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    @SuppressLint("NewApi")
    public void setStatusColor(Window window, Toolbar toolbar)
    {

        // Below Lollipop nothing changes. From Lollipop on, the window may draw the bar background
        // so the colorPrimaryDark status colour takes effect, and a toolbar, when given, gets
        // elevation 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));

            if (toolbar != null)
            {
                toolbar.setElevation(10f);
            }
        }
    }

    // Loads Constant.itemAbout, then runs onLoaded if it came
    public void loadAbout(Runnable onLoaded)
    {
        new LoadAboutTask(onLoaded).execute(Constant.URL_ABOUT_US);
    }

    /**
     * Downloads the app-details JSON off the main thread while a non-cancelable progress dialog is
     * shown. Parsing and the callback happen in onPostExecute, on the main thread.
     */
    private class LoadAboutTask extends AsyncTask<String, Void, String>
    {
        ProgressDialog pDialog;
        Runnable onLoaded;

        LoadAboutTask(Runnable onLoaded)
        {
            this.onLoaded = onLoaded;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getString(R.string.loading));
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params)
        {
            // params[0] is the URL passed by loadAbout; a null or empty result is skipped in
            // onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // The dialog is dismissed before parsing, so it closes whether or not the JSON turns
            // out to be valid.
            if (pDialog != null && pDialog.isShowing())
            {
                pDialog.dismiss();
            }

            try
            {
                if (result != null && result.length() != 0)
                {
                    JSONObject mainJson = new JSONObject(result);
                    // Each array element overwrites Constant.itemAbout, so with several elements
                    // the last one wins, and an empty array leaves any earlier value in place.
                    JSONArray jsonArray = mainJson.getJSONArray(Constant.AUTHOR_ARRAY_NAME);
                    JSONObject objJson;

                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        objJson = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is missing. That ends the loop
                        // early and keeps whatever itemAbout earlier elements or calls had set.
                        String app_name = objJson.getString("app_name");
                        String app_logo = objJson.getString("app_logo");
                        String app_email = objJson.getString("app_email");
                        String app_website = objJson.getString("app_website");
                        String app_des = objJson.getString("app_description");
                        String app_author = objJson.getString("app_author");
                        String app_contact = objJson.getString("app_contact");
                        String app_version = objJson.getString("app_version");
                        String app_privacy = objJson.getString("app_privacy_policy");

                        Constant.itemAbout = new ItemAbout(app_name, app_logo, app_des,
                                app_version, app_author, app_contact,
                                app_email, app_website, app_privacy);

                    }
                }

            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // The details may still be missing if loading or parsing failed
            if (Constant.itemAbout != null)
            {
                // If itemAbout was set before this call, the callback still runs with that older
                // value even when this fetch failed.
                onLoaded.run();
            }
        }
    }

}
