/*
 * Lets the user switch notifications on or off and pick a theme colour, both kept in the "setting"
 * preferences. A colour pick also updates Constant.color, calls Methods.setColorTheme and
 * recreates the activity, so the theme applies on this screen at once.
 */
package com.clickapps.frasesfeliznatal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;

import com.example.util.Constant;
import com.example.util.Methods;

public class SettingsActivity extends AppCompatActivity
{
    // Methods.setColorTheme's colours
    static final int[] COLOURS = {0xffff9800, 0xff4caf50, 0xff03a9f4, 0xff3f51b5, 0xff673ab7,
            0xfff44336, 0xff9c27b0, 0xffe91e63, 0xff795548, 0xff9e9e9e};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Methods methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), null);
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);

        Switch noti = findViewById(R.id.switch_noti);
        // Notifications count as on until the user changes them.
        noti.setChecked(sp.getBoolean("noti", true));
        noti.setOnCheckedChangeListener((button, isChecked) -> sp.edit().putBoolean("noti", isChecked).apply());

        ListView colours = findViewById(R.id.listView_colour);
        colours.setAdapter(ArrayAdapter.createFromResource(this, R.array.theme_colours, android.R.layout.simple_list_item_single_choice));
        for (int i = 0; i < COLOURS.length; i++)
        {
            // Checks the row whose colour equals the current one; if none matches, no row is
            // checked.
            colours.setItemChecked(i, COLOURS[i] == Constant.color);
        }
        colours.setOnItemClickListener((parent, view, position, id) ->
        {
            sp.edit().putInt("color", COLOURS[position]).apply();
            Constant.color = COLOURS[position];
            methods.setColorTheme();
            // recreate reruns onCreate, so setTheme is applied again after setColorTheme.
            recreate();
        });
    }
}
