/*
 * Shows each content entry's title as a RecyclerView row and sends a tap on the title to one of
 * three screens. The tap handler picks the screen from the row's position and the entry's order
 * number: the first row opens the topical index, order numbers above 5000 open the expandable list
 * with the title and content id, and every other row opens ContentDetails. In that last case the
 * description goes through the "contentdetails" shared preferences file, not the intent, so
 * ContentDetails has to read it from there.
 */
package com.belvetia.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetia.Activity.ContentDetails;
import com.belvetia.Activity.ContentExpandActivity;
import com.belvetia.Activity.TopicalIndex;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseContentEntity;
import com.belvetia.R;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter{

  /**
   * Backing list; its size is the row count, and each bind and each tap reads from it by index.
   */
  private List<DatabaseContentEntity> contentlist;
  Activity mactivity;
    DatabaseHandler db;
    RecyclerView recyclerView;
    DrawerLayout drawer_layout;
    public ContentAdapter(List<DatabaseContentEntity> contentlist, Activity mactivity, RecyclerView recyclerView, DrawerLayout drawer_layout)
    {
        this.contentlist=contentlist;
        this.mactivity=mactivity;
        this.recyclerView = recyclerView;
        this.drawer_layout=drawer_layout;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same layout, so viewType is not consulted.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_adapter_view, null);
        ActivityViewHolder vh = new ActivityViewHolder(itemLayoutView);
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Process the RecyclerView Items
        if (viewHolder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) viewHolder).txtViewTitle.setText(contentlist.get(position).getContenttitle());
            ((ActivityViewHolder) viewHolder).txtViewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // Position is the index captured when the row was bound, and index 0 opens the
                    // topical index whatever that entry's order number is, so the title is the
                    // only part of it that is used.
                    if (position == 0) {
                            Intent intent1 = new Intent(mactivity, TopicalIndex.class);
                         mactivity.startActivity(intent1);
                    } else if (Integer.parseInt(contentlist.get(position).getContentorderno())>5000) {
                        // Order numbers above 5000 open the expandable hymn list
                        Intent intent1 = new Intent(mactivity, ContentExpandActivity.class);
                        // Reached only when the order number parses to more than 5000, e.g.
                        // "5001"; "5000" falls through to ContentDetails, and a non-numeric order
                        // number makes Integer.parseInt throw during the tap.
                        intent1.putExtra("title", contentlist.get(position).getContenttitle());
                        intent1.putExtra("cat_id",contentlist.get(position).getContentid());
                        mactivity.startActivity(intent1);

                    }
                    else {
                        Intent intent1 = new Intent(mactivity, ContentDetails.class);
                        intent1.putExtra("title", contentlist.get(position).getContenttitle());
                        // Only the title travels in the intent; the description is stored under
                        // key "content" in private preferences, and each tap overwrites the value
                        // stored by the previous one.
                        SharedPreferences.Editor editor = mactivity.getSharedPreferences("contentdetails", mactivity.MODE_PRIVATE).edit();
                        editor.putString("content", contentlist.get(position).getContentdec());
                        // commit writes synchronously, so the description is stored before
                        // ContentDetails is started below.
                        editor.commit();

                      mactivity.startActivity(intent1);
                    }

                    }
            });

        }
    }
    @Override
    public int getItemCount() {
        return contentlist.size();
    }

    /**
     * Holds the title view found once per row, so binding does not search the layout again.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtViewTitle;


        public ActivityViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);

        }
    }
}
