/*
 * Lists the quotes saved as favourites, rebuilding rows from SharedPreferences rather than the
 * network and reloading after every toggle.
 */
package com.clickapps.frasesfeliznatal;

import android.view.View;
import android.widget.ListView;

import java.util.Map;
import java.util.TreeMap;

public class Favorite_Fragment extends Latest_QuoteList_Fragment
{
    @Override
    void load()
    {
        ids.clear();
        texts.clear();
        // Copying into a TreeMap sorts rows by quote id, since getAll's map has no set order.
        for (Map.Entry<String, ?> quote : new TreeMap<>(favourites.getAll()).entrySet())
        {
            ids.add(quote.getKey());
            texts.add(quote.getValue().toString());
        }
        show();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // Reloading right after the inherited toggle drops an unmarked quote from the list.
        load();
    }
}
