/*
 * Hosts the drawer and toolbar. Every drawer choice closes the drawer and is passed to
 * Methods.clickNavDrawer together with the toolbar and the fragment manager. A first launch sends
 * the latest-quotes entry the same way.
 */
package com.clickapps.frasesfeliznatal;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.example.util.Constant;
import com.example.util.Methods;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    Methods methods;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), toolbar);
        // Only on a fresh start: after a recreation the fragment manager restores the shown
        // fragment itself, so that fragment is not selected a second time.
        if (savedInstanceState == null)
        {
            methods.clickNavDrawer(R.id.nav_Latest, toolbar, getSupportFragmentManager());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        methods.clickNavDrawer(item.getItemId(), toolbar, getSupportFragmentManager());
        // Returning true marks the item as the selected one in the drawer.
        return true;
    }
}
