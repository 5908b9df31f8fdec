/*
 * Lists hymnals stored on the device as RecyclerView rows, each labelled with its URL-decoded
 * title plus ".mp3". When btn_value is "1", each row gets a delete icon that opens
 * CustomDialogClass and a row tap that starts MusicPlayerClass on the local file; any other value
 * attaches no listeners. Both taps look the hymnal up again in the database by its raw title. The
 * shared filenames field is overwritten on every bind and every tap, so it holds only the most
 * recent title.
 */
package com.belvetia.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvetia.Activity.MusicPlayerClass;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.R;
import com.belvetia.Usercontrols.CustomDialogClass;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class TopicalIndexDetailsAdapterOffline extends RecyclerView.Adapter{

    List<DatabaseHymnalsEntity> hymnalList;
    Activity mactivity;
    Context context;
    String btn_value;
    RecyclerView confession_recyclerview;
    DrawerLayout drawer_layout;
    /**
     * Working title shared by binds and clicks; each use sets it immediately before reading it.
     */
    String filenames = "";
    DatabaseHandler db;
    String indextitle;
    String cat_id;
    List<DatabaseHymnals> hymnalListonline;
    public TopicalIndexDetailsAdapterOffline(List<DatabaseHymnalsEntity> hymnalList, Activity mactivity, String btn_value, RecyclerView confession_recyclerview, DrawerLayout drawer_layout, String indextitle, String cat_id, List<DatabaseHymnals> hymnalListonline)
    {
        this.hymnalList=hymnalList;
        this.mactivity=mactivity;
        this.btn_value=btn_value;
        this.confession_recyclerview=confession_recyclerview;
        this.drawer_layout=drawer_layout;
        this.indextitle = indextitle;
        this.cat_id=cat_id;
        this.hymnalListonline=hymnalListonline;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confession_adapter_view, null);
        // Captured when a holder is created, which always happens before that holder is bound, so
        // the row click below has a context to start the player.
        context = parent.getContext();
        ActivityViewHolder vh = new ActivityViewHolder(itemLayoutView);
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The raw title is assigned first, so if decoding fails the catch leaves it shown as is;
        // e.g. "Amazing%20Grace" shows as "Amazing Grace.mp3", while a stray "%" raises
        // IllegalArgumentException and the raw text is shown.
        filenames = hymnalList.get(position).getTitle();
        try {
            filenames = URLDecoder.decode(filenames, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Process the RecyclerView Items
        ((ActivityViewHolder) viewHolder).txtViewTitle.setText(filenames+".mp3");
        ((ActivityViewHolder) viewHolder).confession_img.setImageResource(R.drawable.ic_delete);
        // A new handler replaces the field on every bind, and the click listeners read the field
        // when tapped.
        db= new DatabaseHandler(mactivity);

        // btn_value must be non-null; only the exact string "1" shows the delete icon and attaches
        // both listeners.
        if(btn_value.equals("1")) {
            ((ActivityViewHolder) viewHolder).confession_img.setVisibility(View.VISIBLE);
            ((ActivityViewHolder) viewHolder).confession_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filenames = hymnalList.get(position).getTitle();
                    // The lookup uses the raw title from the list, not the decoded text shown in
                    // the row.
                    DatabaseHymnalsEntity hymnalsEntity = db.getSingleHymnal(filenames);
                    CustomDialogClass cdd= new CustomDialogClass(mactivity, hymnalList.get(position).getTitle(),confession_recyclerview,drawer_layout,indextitle,hymnalList,hymnalsEntity.getUrlname(),hymnalListonline,btn_value);
                    cdd.show();
                    // With cancelable set to false, neither the back key nor a tap outside
                    // dismisses the dialog, so it closes only through its own controls.
                    cdd.setCancelable(false);
                }
            });

            ((ActivityViewHolder) viewHolder).confession_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filenames = hymnalList.get(position).getTitle();
                    DatabaseHymnalsEntity hymnalsEntity = db.getSingleHymnal(filenames);
                Intent intent = new Intent(context, MusicPlayerClass.class);
                intent.putExtra("btn_value",btn_value);
                intent.putExtra("title",hymnalsEntity.getTitle());
                intent.putExtra("artist",hymnalsEntity.getArtist());
                intent.putExtra("lyrics",hymnalsEntity.getLyrics());
                // The "indextitle" extra comes from the entity's category name, while the file
                // path below uses the adapter's indextitle.
                intent.putExtra("indextitle",hymnalsEntity.getCategory_name());
                intent.putExtra("cat_id", hymnalsEntity.getCategory_id());
                // Builds filesDir/Hymnals/<indextitle>/<url name>, e.g. indextitle "Praise" and
                // url name "a.mp3" give ".../files/Hymnals/Praise/a.mp3".
                intent.putExtra("hymnal_file_name", mactivity.getFilesDir().getAbsolutePath() + File.separator + "Hymnals" + File.separator + indextitle + File.separator +hymnalsEntity.getUrlname());
                context.startActivity(intent);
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
