/*
 * Shows topical index entries as RecyclerView rows, each with the entry's name and its hymn count,
 * and opens TopicalIndexDetails for the tapped entry. The tap passes the entry's name as "title"
 * and its id as "cat_id", the only two extras the intent carries. The constructor opens a
 * DatabaseHandler on the activity as soon as the adapter is built.
 */
package com.belvetia.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvetia.Activity.TopicalIndexDetails;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnalsIndex;
import com.belvetia.Entity.DatabaseSaveTopicalIndex;
import com.belvetia.Interface.OnLoadMoreListener;
import com.belvetia.R;

import java.util.List;

public class TopicalIndexAdapter extends RecyclerView.Adapter{

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;



    /**
     * Entries to display; the row count and every bind read from this list by index.
     */
    List<DatabaseSaveTopicalIndex> indexList;
    Activity mactivity;
    List<DatabaseHymnalsIndex> hymnalslistindex;
    DatabaseHandler db;

    RecyclerView recyclerView;
    DrawerLayout drawer_layout;
    int offlineflag;

    int firstVisibleItemIndex;
    int visibleItemCount;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean loading;
    private int lastVisibleItem, totalItemCount;


    public TopicalIndexAdapter(List<DatabaseSaveTopicalIndex> indexList, Activity mactivity, List<DatabaseHymnalsIndex> hymnalslistindex, RecyclerView recyclerView, DrawerLayout drawer_layout, int offlineflag)
    {
        this.indexList= indexList;
        this.mactivity=mactivity;
        this.hymnalslistindex=hymnalslistindex;
        this.recyclerView=recyclerView;
        this.drawer_layout=drawer_layout;
        this.offlineflag=offlineflag;
        // The handler is created here, once per adapter, not on each bind.
        db= new DatabaseHandler(mactivity);



    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same layout, so viewType is not consulted.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topicalindex_adapter_view, null);
        ActivityViewHolder vh = new ActivityViewHolder(itemLayoutView);
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Process the RecyclerView Items

            if (viewHolder instanceof ActivityViewHolder) {
                ((ActivityViewHolder) viewHolder).txtViewTitle.setText(indexList.get(position).getIndexname());
                ((ActivityViewHolder) viewHolder).txt_hymsvalue.setText(indexList.get(position).getIndexhymnalscount()+" "+"Hymns");
                ((ActivityViewHolder) viewHolder).complete_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        indexList.get(position).getIndexid();
                        // Position is the index captured when the row was bound, so the tap reads
                        // the entry that sat at that index when the row was bound.
                        Intent intent1 = new Intent(mactivity, TopicalIndexDetails.class);
                        intent1.putExtra("title", indexList.get(position).getIndexname());
                        // "cat_id" carries the entry's id, and "title" above carries its display
                        // name.
                        intent1.putExtra("cat_id", indexList.get(position).getIndexid());
                        mactivity.startActivity(intent1);

                    }
                });
            }


        }

    @Override
    public int getItemCount() {
        return indexList.size();
    }

    /**
     * Holds the views found once per row, so binding does not search the layout again.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtViewTitle;
        public TextView item_count;
        public TextView txt_hymsvalue;
        RelativeLayout complete_layout;

        public ActivityViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
            // Shows the count followed by " Hymns", e.g. an entry with a count of 12 reads "12
            // Hymns".
            txt_hymsvalue = (TextView) itemLayoutView.findViewById(R.id.txt_hymsvalue);
            // The click listener goes on this root layout, so a tap anywhere on the row opens the
            // details.
            complete_layout = (RelativeLayout) itemLayoutView.findViewById(R.id.complete_layout);
        }
    }


}
