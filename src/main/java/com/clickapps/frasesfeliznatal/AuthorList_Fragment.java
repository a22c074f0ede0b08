/*
 * Lists author names as plain rows and, on a tap, opens that author's quotes in a new quote list
 * titled with the name.
 */
package com.clickapps.frasesfeliznatal;

import android.view.View;
import android.widget.ListView;

import com.example.util.Constant;

public class AuthorList_Fragment extends Latest_QuoteList_Fragment
{
    public AuthorList_Fragment()
    {
        // Replacing the inherited keys makes LoadTask read author ids and names instead of quote
        // fields.
        url = Constant.AUTHORLIST_URL;
        idKey = Constant.AUTHOR_ID;
        textKey = Constant.AUTHOR_NAME;
        rowLayout = android.R.layout.simple_list_item_1;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        Constant.AUTHOR_IDD = ids.get(position);
        Constant.AUTHOR_NAMEE = texts.get(position);
        openQuotes(Constant.AUTHOR_QUOTES_URL + Constant.AUTHOR_IDD, Constant.AUTHOR_NAMEE);
    }
}
