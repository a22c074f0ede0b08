/*
 * Lists category names as plain rows; a tap opens that category's quotes in a new quote list that
 * carries the category name as its toolbar title.
 */
package com.clickapps.frasesfeliznatal;

import android.view.View;
import android.widget.ListView;

import com.example.util.Constant;

public class CategoryList_Fragment extends Latest_QuoteList_Fragment
{
    public CategoryList_Fragment()
    {
        url = Constant.CATEGORYLIST_URL;
        // These keys make LoadTask read each category's id and name rather than quote fields.
        idKey = Constant.CATEGORYLIST_CID;
        textKey = Constant.CATEGORYLIST_CATEGORY_NAME;
        rowLayout = android.R.layout.simple_list_item_1;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        Constant.CATEGORYLIST_CIDD = ids.get(position);
        Constant.CATEGORYLIST_NAMEE = texts.get(position);
        openQuotes(Constant.CATEGORYLIST_QUOTE_URL + Constant.CATEGORYLIST_CIDD, Constant.CATEGORYLIST_NAMEE);
    }
}
