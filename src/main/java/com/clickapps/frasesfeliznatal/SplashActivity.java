/*
 * Loads the saved colour, derives the theme from it, and then starts MainActivity and finishes, so
 * Back does not return to this screen.
 */
package com.clickapps.frasesfeliznatal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.util.Constant;
import com.example.util.Methods;

public class SplashActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Methods methods = new Methods(this);
        // Keeps the colour already in Constant.color when none was saved; this must come before
        // setColorTheme and setTheme.
        Constant.color = getSharedPreferences("setting", MODE_PRIVATE).getInt("color", Constant.color);
        methods.setColorTheme();
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), null);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
