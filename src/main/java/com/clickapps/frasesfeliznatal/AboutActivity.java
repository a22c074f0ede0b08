/*
 * Shows the app's details as one programmatic text view of newline-joined lines. The details come
 * from the ItemAbout cached in Constant.itemAbout; when that is still null, Methods.loadAbout is
 * handed showAbout as its callback instead of showing at once.
 */
package com.clickapps.frasesfeliznatal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.item.ItemAbout;
import com.example.util.Constant;
import com.example.util.Methods;

public class AboutActivity extends AppCompatActivity
{
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate so that the window and its views are built
        // with it.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        Methods methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), null);
        if (Constant.itemAbout == null)
        {
            methods.loadAbout(this::showAbout);
        } else
        {
            showAbout();
        }
    }

    private void showAbout()
    {
        ItemAbout about = Constant.itemAbout;
        // Fields go in this fixed order, one per line, so the text starts with name, version,
        // author and email; privacy is not included.
        textView.setText(TextUtils.join("\n", new String[]{about.getAppName(), about.getAppVersion(), about.getAuthor(),
                about.getEmail(), about.getWebsite(), about.getContact(), about.getAppDesc()}));
    }
}
