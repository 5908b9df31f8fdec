/*
 * Lists hymnals for a ListView sorted by title, each row showing a title with its lyrics in a
 * hidden WebView that a tap on the title shows or hides. The title view carries its own row's
 * WebView as its tag, and that tag is how the click handler finds the WebView to toggle.
 */
package com.belvetia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


public class ExpandContentAdapter extends BaseAdapter{
    Context mContext;
    ArrayList<DatabaseHymnals> hymnalListonline = new ArrayList<DatabaseHymnals>();
    public ExpandContentAdapter(Context _Context, List<DatabaseHymnals> hymnalList) {
        // The list passed in must be an ArrayList because of this cast, and since no copy is made,
        // the sort below reorders the caller's list in place.
        hymnalListonline = (ArrayList<DatabaseHymnals>) hymnalList;

        Collections.sort(hymnalListonline, new Comparator<DatabaseHymnals>() {
            public int compare(DatabaseHymnals o1, DatabaseHymnals o2) {

                // String.compareTo orders by character code, so the sort is case-sensitive, e.g.
                // "Zion" comes before "amazing"; a null title throws during the sort.
                return o1.getHymnaltitle().compareTo(o2.getHymnaltitle());
            }
        });


        mContext = _Context;
    }


    @Override
    public int getCount() {

        return hymnalListonline.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView =
                ((LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.expand_list_item, null);


        TextView txtViewTitle = (TextView) mView.findViewById(R.id.item_title);
        WebView item_Content =(WebView) mView.findViewById(R.id.item_Content);
        // Lyrics start hidden; with a null base URL, loadDataWithBaseURL renders the lyrics string
        // as UTF-8 HTML inside the row.
        item_Content.setVisibility(View.GONE);

        txtViewTitle.setText(hymnalListonline.get(position).getHymnaltitle());
        item_Content.loadDataWithBaseURL(null,hymnalListonline.get(position).getHymnallyrics().toString(), "text/html", "utf-8", null);
        // The tag links this title to this row's WebView, so each tap toggles only its own lyrics.
        txtViewTitle.setTag(item_Content);

        // Toggle the lyrics when the title is tapped
        txtViewTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                WebView tv = (WebView) v.getTag();
                if(tv.getVisibility()==View.VISIBLE) {
                    tv.setVisibility(View.GONE);
                }else {
                    tv.setVisibility(View.VISIBLE);
                }


            }
        });


        return mView;
    }

}
