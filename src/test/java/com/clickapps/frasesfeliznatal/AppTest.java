/*
 * Drives the real activities under Robolectric against QuotesServer, which serve starts once for
 * the class. Each test launches through SplashActivity, steps through drawer selections and list
 * taps, and checks the toolbar title with the shown fragment's texts, or the intents, dialogs and
 * notifications that result. freshProcess runs AsyncTasks inline and clears the cached about item
 * before every test.
 */
package com.clickapps.frasesfeliznatal;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.util.Constant;
import com.example.util.NotificationExtenderExample;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import quotes.QuotesServer;

import static android.app.Notification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The app's jobs against the quotes stand-in, at which the JVM's http proxy setting points the app
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.clickapps.frasesfeliznatal";

    @BeforeClass
    public static void serve() throws IOException
    {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Port 0 lets the system pick a free port, read back from the server's bound address.
        System.setProperty("http.proxyPort", "" + QuotesServer.start(0).getAddress().getPort());
    }

    @Before
    public void freshProcess()
    {
        // doInBackground now runs on the calling thread, so a fetch is done by the time the main
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Constant.itemAbout is static and would outlive a test; clearing it makes each test fetch
        // the about data anew.
        Constant.itemAbout = null;
    }

    // Launches the app from its launcher activity
    static MainActivity start()
    {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash finishes after starting MainActivity; its recorded intent builds MainActivity
        // as the app would.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static Latest_QuoteList_Fragment shown(MainActivity main)
    {
        // The cast expects the main frame to hold a Latest_QuoteList_Fragment or a subclass.
        return (Latest_QuoteList_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout_main);
    }

    static String screen(MainActivity main)
    {
        // Title and rows as one string, for example "Categorias: [Natal, Ano Novo]", so a single
        // assert checks both.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle() + ": " + shown(main).texts;
    }

    static void select(MainActivity main, int navId)
    {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        // Idling runs the fragment transaction and the posted fetch result before the caller looks
        // at the screen.
        shadowOf(main.getMainLooper()).idle();
    }

    static void tap(MainActivity main, int position)
    {
        // Position doubles as the id, matching ArrayAdapter's ids, and is enough to toggle the row
        // and call onListItemClick.
        shown(main).getListView().performItemClick(null, position, position);
        shadowOf(main.getMainLooper()).idle();
    }

    static Intent next(MainActivity main, int navId)
    {
        select(main, navId);
        // The intent the drawer action started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    // Hands a payload to the push service as the push SDK does; returns what it posts
    static List<Notification> push(String title, String launchURL) throws Exception
    {
        NotificationExtenderExample service = Robolectric.setupService(NotificationExtenderExample.class);
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload.title = title;
        received.payload.body = "Feliz Natal!";
        received.payload.launchURL = launchURL;
        received.payload.bigPicture = Constant.SERVER_IMAGE_UPFOLDER + "star.png";
        // onNotificationProcessing is protected, so reflection calls it on the service as the push
        // SDK would.
        Method processing = NotificationExtenderService.class.getDeclaredMethod("onNotificationProcessing", OSNotificationReceivedResult.class);
        processing.setAccessible(true);
        processing.invoke(service, received);
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Cancelling clears the recorded notifications, so the next push call returns only its
        // own.
        manager.cancelAll();
        return posted;
    }

    @Test
    public void startShowsTheLatestQuotesAndTheDrawerHandsOnLinks()
    {
        MainActivity main = start();
        System.out.println(screen(main));
        assertEquals("Recentes: [Que a luz do Natal brilhe em você., Um ano novo cheio de alegria!, Natal é tempo de abraçar., Paz em sua casa o ano inteiro.]", screen(main));
        // The status bar takes the theme's dark primary colour.
        assertEquals(main.getColor(R.color.colorPrimaryDark), main.getWindow().getStatusBarColor());

        assertEquals("Frases de Feliz Natal - " + STORE_LINK, next(main, R.id.nav_shareapp).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.play_more_apps), next(main, R.id.nav_moreapp).getDataString());
        assertEquals("market://details?id=com.clickapps.frasesfeliznatal", next(main, R.id.nav_rate).getDataString());
        // With no store app, only a browser takes the link
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)),
                ShadowResolveInfo.newResolveInfo("browser", "browser.example"));
        // With activity checking on, an intent that nothing resolves fails to start, so rating
        // falls back to the http store link, which the browser can open.
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals(STORE_LINK, next(main, R.id.nav_rate).getDataString());
    }

    @Test
    public void aCategoryOrAnAuthorListsItsQuotes()
    {
        MainActivity main = start();
        select(main, R.id.nav_category);
        assertEquals("Categorias: [Natal, Ano Novo]", screen(main));
        // Row 1, "Ano Novo", opens its quote list titled with the category name.
        tap(main, 1);
        assertEquals("Ano Novo: [Um ano novo cheio de alegria!]", screen(main));
        select(main, R.id.nav_author);
        tap(main, 1);
        assertEquals("Pedro Souza: [Que a luz do Natal brilhe em você., Natal é tempo de abraçar.]", screen(main));
    }

    @Test
    public void aFavouriteIsKeptAcrossRestartsUntilUnmarked()
    {
        // Tapping row 1 of the first launch's latest list stores that quote; the second launch
        // reads it back from preferences and checks the row.
        tap(start(), 1);
        MainActivity main = start();
        assertTrue(shown(main).getListView().isItemChecked(1));
        select(main, R.id.nav_fav);
        assertEquals("Favoritas: [Um ano novo cheio de alegria!]", screen(main));
        // Unmarking the only favourite reloads the list without it.
        tap(main, 0);
        assertEquals("Favoritas: []", screen(main));
    }

    @Test
    public void withoutNetworkAListAlertsAndThePrivacyPolicyToasts()
    {
        // Clearing the network through a throwaway splash still affects the MainActivity started
        // next.
        shadowOf(Robolectric.setupActivity(SplashActivity.class).getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The first list load found no network and raised this alert with an OK button.
        assertEquals("Sem conexão com a internet OK", shadowOf(alert).getMessage() + " " + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        select(main, R.id.nav_priacy);
        assertEquals("Sem conexão com a internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndThePrivacyPolicyShowTheServedAppDetails()
    {
        assertTrue(Robolectric.setupActivity(AboutActivity.class).textView.getText().toString()
                .startsWith("Frases de Feliz Natal\n1.0\nEquipe Frases\ncontato@quotes.example\n"));
        // Clearing again starts the privacy loop from an empty Constant.itemAbout, as a fresh
        // process would.
        Constant.itemAbout = null;
        MainActivity main = start();
        for (int i = 0; i < 2; i++)
        {
            select(main, R.id.nav_priacy);
            Dialog dialog = ShadowDialog.getLatestDialog();
            WebView webview = dialog.findViewById(R.id.webview);
            assertTrue(dialog.isShowing() && shadowOf(webview).getLastLoadData().data.contains("<p>Sem coleta de dados.</p>"));
            // Dismissed so the next pass checks a newly shown dialog.
            dialog.dismiss();
        }
    }

    @Test
    public void aChosenColourThemesTheAppAfterARestartAndNotificationsTurnOff() throws Exception
    {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ((ListView) settings.findViewById(R.id.listView_colour)).performItemClick(null, 1, 1);
        // Row 1 saved 0xff4caf50; zeroing the static proves that the restart reads the colour back
        // from preferences.
        Constant.color = 0;
        TypedValue colorPrimary = new TypedValue();
        start().getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
        assertEquals(0xff4caf50, colorPrimary.data);

        // The switch starts on, so one click turns notifications off and the next push posts
        // nothing.
        settings.findViewById(R.id.switch_noti).performClick();
        assertTrue(push("Boas festas", null).isEmpty());
    }

    @Test
    public void aPushPostsItsNotification() throws Exception
    {
        Notification posted = push("Boas festas", "http://quotes.example/").get(0);
        // The saved intent is what tapping the notification starts: a view of the launch URL.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("Boas festas: Feliz Natal! " + Intent.ACTION_VIEW + " http://quotes.example/",
                posted.extras.get(EXTRA_TITLE) + ": " + posted.extras.get(EXTRA_TEXT) + " " + tap.getAction() + " " + tap.getData());
        assertNotNull(posted.extras.get(EXTRA_PICTURE));

        // A blank title falls back to the app name, and with no launch URL a tap opens
        // SplashActivity.
        posted = push(" ", null).get(0);
        tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("Frases de Feliz Natal " + SplashActivity.class.getName(), posted.extras.get(EXTRA_TITLE) + " " + tap.getComponent().getClassName());
    }
}
