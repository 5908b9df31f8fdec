/*
 * Lists hymnals from a DatabaseHymnals list as RecyclerView rows by title. When btn_value is "0",
 * the delete icon is hidden and a row tap starts MusicPlayerClass; any other value leaves the icon
 * visible and attaches no row listener. The tapped hymnal's own fields go into the intent, while
 * the whole arrayhymnalList is serialized with Gson and stored in the AppController singleton just
 * before the player starts.
 */
package com.belvetia.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvetia.Activity.MusicPlayerClass;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;

import java.util.ArrayList;
import java.util.List;

public class TopicalIndexDetailsAdapterOnline extends RecyclerView.Adapter{

    List<DatabaseHymnals> hymnalList;
    Activity mactivity;
    /**
     * Holds the last serialized list, and it keeps that value between taps.
     */
    String json;
    String btn_value;
    /**
     * The full list handed to the player as JSON; it may be null.
     */
    ArrayList<DatabaseHymnals> arrayhymnalList;
    RecyclerView recyclerView;
    DrawerLayout drawer_layout;
    String indextitle;
    String cat_id;
    String hymno;
    public TopicalIndexDetailsAdapterOnline(List<DatabaseHymnals> hymnalList, Activity mactivity, String btn_value, String indextitle, String cat_id, ArrayList<DatabaseHymnals> arraylisthymnalListonline, RecyclerView recyclerView, DrawerLayout drawer_layout)
    {
        this.hymnalList=hymnalList;
        this.mactivity=mactivity;
        this.btn_value=btn_value;
        this.indextitle = indextitle;
        this.cat_id=cat_id;
        this.arrayhymnalList=arraylisthymnalListonline;
        this.recyclerView=recyclerView;
        this.drawer_layout=drawer_layout;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confession_adapter_view, null);
        ActivityViewHolder vh = new ActivityViewHolder(itemLayoutView);
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Process the RecyclerView Items
        ((ActivityViewHolder) viewHolder).txtViewTitle.setText(hymnalList.get(position).getHymnaltitle());
        ((ActivityViewHolder) viewHolder).confession_img.setImageResource(R.drawable.ic_delete);
        // btn_value must be non-null. INVISIBLE hides the icon but keeps its space in the row
        // layout.
        if(btn_value.equals("0")) {
            ((ActivityViewHolder) viewHolder).confession_img.setVisibility(View.INVISIBLE);

            ((ActivityViewHolder) viewHolder).confession_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mactivity, MusicPlayerClass.class);
                    intent.putExtra("btn_value",btn_value);
                    intent.putExtra("lyrics",hymnalList.get(position).getHymnallyrics());
                    intent.putExtra("hymnal_file_name", hymnalList.get(position).getHymnalfilename());
                    intent.putExtra("artist",hymnalList.get(position).getHymnalartist());
                    intent.putExtra("indextitle", indextitle);
                    intent.putExtra("title", hymnalList.get(position).getHymnaltitle());
                    // Sent as a string index into hymnalList, e.g. the third row sends "2".
                    intent.putExtra("position", String.valueOf(position));
                    intent.putExtra("cat_id", cat_id);
                    intent.putExtra("hymno", hymnalList.get(position).getHymnalhymnno());
                    // The full list is handed to the player through AppController as JSON
                    final Gson gson = new Gson();
                    // When arrayhymnalList is null, json is not reassigned, so AppController
                    // receives the value from an earlier tap, or null if there was none.
                    if (null != arrayhymnalList) {
                        json = gson.toJson(arrayhymnalList);
                    }
                    // The JSON is stored before startActivity, so it is already in AppController
                    // when the player starts.
                    AppController.getInstance().setJson(json);
                    mactivity.startActivity(intent);
                    // Logs the list size, or 0 when the list is null.
                    Log.d("arrayhymnalList","arrayhymnalList"+(arrayhymnalList != null ? arrayhymnalList.size() : 0));

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hymnalList.size();
    }

    /**
     * Holds the views found once per row, so binding does not search the layout again.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtViewTitle;
        ImageView confession_img;
        RelativeLayout confession_rel;

        public ActivityViewHolder(View itemLayoutView)
        {
            super(itemLayoutView);
            txtViewTitle = (TextView) itemLayoutView.findViewById(R.id.item_title);
            confession_img =(ImageView) itemLayoutView.findViewById(R.id.confession_img);
            confession_rel = (RelativeLayout) itemLayoutView.findViewById(R.id.confession_rel);

        }
    }
}
