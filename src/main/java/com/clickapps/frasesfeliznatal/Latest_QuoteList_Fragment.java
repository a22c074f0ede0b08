/*
 * Fetches a JSON list from url off the main thread, fills the parallel ids and texts lists from
 * each record's idKey and textKey, and shows texts as rows. In the default multiple-choice layout
 * a row's check mirrors whether its id is a key in the "favourite" preferences. Subclasses reuse
 * the pipeline by setting url, keys and layout in their constructors, or by overriding load and
 * onListItemClick; openQuotes pushes a fresh default instance for a sub-list.
 */
package com.clickapps.frasesfeliznatal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// The quotes of url; a row is checked while its quote is a favourite, and a tap toggles that
public class Latest_QuoteList_Fragment extends ListFragment
{
    /**
     * Subclass constructors overwrite these before onActivityCreated runs load, so a subclass
     * fetches its own list.
     */
    String url = Constant.ALL_QUOTELIST_URL, idKey = Constant.ALL_QUOTELIST_ID, textKey = Constant.ALL_QUOTELIST_QUOTE;
    int rowLayout = android.R.layout.simple_list_item_multiple_choice;
    /**
     * Index i of ids and of texts is the same record and also list row i.
     */
    ArrayList<String> ids = new ArrayList<>(), texts = new ArrayList<>();
    SharedPreferences favourites;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // favourites must exist before load, since show and taps both read it.
        favourites = getActivity().getSharedPreferences("favourite", Context.MODE_PRIVATE);
        load();
    }

    void load()
    {
        // Without a network neither a fetch nor show happens; only the alert is raised.
        if (JsonUtils.isNetworkAvailable(getActivity()))
        {
            new LoadTask().execute(url);
        } else
        {
            new AlertDialogManager().showAlertDialog(getActivity(), getString(R.string.app_name), getString(R.string.internet_not_connected), false);
        }
    }

    void show()
    {
        setListAdapter(new ArrayAdapter<>(getActivity(), rowLayout, texts));
        // Only the checkbox layout gets check marks; subclasses with plain rows skip this.
        if (rowLayout == android.R.layout.simple_list_item_multiple_choice)
        {
            getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int i = 0; i < ids.size(); i++)
            {
                getListView().setItemChecked(i, favourites.contains(ids.get(i)));
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The list view has already flipped the row's check before this is called, so a checked
        // row means the tap has just marked it.
        if (l.isItemChecked(position))
        {
            // The stored value is the quote text, which Favorite_Fragment later lists as its rows.
            favourites.edit().putString(ids.get(position), texts.get(position)).apply();
        } else
        {
            favourites.edit().remove(ids.get(position)).apply();
        }
    }

    void openQuotes(String url, String name)
    {
        // The new list keeps the default keys and checkbox layout; only url changes, and the back
        // stack entry lets Back return here.
        Latest_QuoteList_Fragment quotes = new Latest_QuoteList_Fragment();
        quotes.url = url;
        getFragmentManager().beginTransaction().replace(R.id.frameLayout_main, quotes).addToBackStack(name).commit();
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(name);
    }

    private class LoadTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            // Runs off the main thread; gives null when the fetch fails.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            ids.clear();
            texts.clear();
            try
            {
                // A null or empty reply leaves both lists empty, so an empty list is shown.
                if (result != null && result.length() != 0)
                {
                    // Every list, whatever its keys, reads the same array name.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray(Constant.AUTHOR_ARRAY_NAME);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ids.add(objJson.getString(idKey));
                        texts.add(objJson.getString(textKey));
                    }
                }
            } catch (JSONException e)
            {
                // Records parsed before the error stay and are still shown.
                e.printStackTrace();
            }
            show();
        }
    }
}
