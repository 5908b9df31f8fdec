/*
 * Shows a yes/no confirmation dialog that, on yes, deletes one downloaded hymnal file from app
 * storage under Hymnals/<indextitle>, removes its database row and then has TopicalIndexDetails
 * refill the offline list. The constructor only stores what that refill needs, while the buttons
 * and the DatabaseHandler are created in onCreate, so deletehymnals relies on onCreate having run
 * first.
 */
package com.belvetia.Usercontrols;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvetia.Activity.TopicalIndexDetails;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.R;

import java.io.File;
import java.util.List;

public class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;
    public Button yes, no;
    String filenames,indextitle,urlname,btn_value;
    RecyclerView confession_recyclerview;
    List<DatabaseHymnalsEntity> hymnalList;
    List<DatabaseHymnals> hymnalListonline;
    DrawerLayout drawer_layout;
    DatabaseHandler db;

    LinearLayout lay_dialog;
    /**
     * The lists, the views and btn_value are only passed on to FilldataforOffline.
     */
    public CustomDialogClass(Activity a, String filename, RecyclerView confession_recyclerview, DrawerLayout drawer_layout, String indextitle, List<DatabaseHymnalsEntity> hymnalList, String urlname, List<DatabaseHymnals> hymnalListonline, String btn_value) {
        super(a);
        this.activity = a;
       this.filenames = filename;
       this.confession_recyclerview = confession_recyclerview;
        this.drawer_layout = drawer_layout;
        this.indextitle = indextitle;
        this.hymnalList =hymnalList;
        this.urlname = urlname;
        this.hymnalListonline = hymnalListonline;
        this.btn_value = btn_value;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);

        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);

        lay_dialog= (LinearLayout) findViewById(R.id.lay_dialog);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        // db is created here rather than in the constructor, so a deletion only works once the
        // dialog has been shown.
        db = new DatabaseHandler(activity);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                deletehymnals();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // This runs after every click, so yes also closes the dialog once deletion and the list
        // refill are done.
        dismiss();
    }
    public void deletehymnals(){
        TopicalIndexDetails topicalIndexDetails=new TopicalIndexDetails();
        // For example, indextitle "Advent" gives filesDir/Hymnals/Advent, and urlname "a.mp3" is
        // then matched against each file name in that folder.
        File f = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "Hymnals"+File.separator+indextitle);
        List<File> filenames = TopicalIndexDetails.getListFiles(f);
        Log.d("filesinoffline","filenames"+filenames.size()+" "+urlname);
        for (File e:filenames){
            Log.d("filesinoffline","getName"+filenames.size()+" "+e.getName());
            // The match is by exact file name, and the break stops after the first hit, so at most
            // one file and one database row are removed per call.
            if (e.getName().equals(urlname)){
                e.delete();
                // The row is removed whatever File.delete returned.
                db.deletehymnals(urlname);
                if(db.CheckIsDataAlreadyInDBorNotHymnalIndex(indextitle)){

                }else{
                    // The index row is dropped only when
                    // db.CheckIsDataAlreadyInDBorNotHymnalIndex(indextitle) returns false for this
                    // index.
                    db.deletehymnalsindex(indextitle);
                    }
                Toast.makeText(activity, "Hymnal deleted successfully",Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // This runs even when no file matched, so the list is refilled in every case.
        topicalIndexDetails.FilldataforOffline(confession_recyclerview,drawer_layout,indextitle,hymnalList ,activity,hymnalListonline,btn_value,"1");
    }

}
