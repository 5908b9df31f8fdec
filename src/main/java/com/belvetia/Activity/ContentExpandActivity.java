/*
 * Lists the hymns saved for one category, chosen by the cat_id intent extra, in a ListView with a
 * back arrow in place of the menu icon. onCreate sets up the toolbar and then loads the rows
 * through getdatafromDB.
 */
package com.belvetia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetia.Adapters.ExpandContentAdapter;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.R;

import java.util.ArrayList;
import java.util.List;

public class ContentExpandActivity extends AppCompatActivity implements View.OnClickListener {
    ExpandContentAdapter mExpandContentAdapter;
    ListView lvHymnals;
    WebView txt_contentdetails;
    TextView txt_toolbartitle;
    ImageView img_menu;
    DatabaseHandler db;
    List<DatabaseHymnals> hymnalListonline;
    String cat_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_expand);

        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        lvHymnals = (ListView) findViewById(R.id.lvHymnals);
        String title = getIntent().getStringExtra("title");
        txt_toolbartitle = (TextView) findViewById(R.id.txt_toolbartitle);
        txt_toolbartitle.setText(title);
        img_menu.setOnClickListener(this);
        db = new DatabaseHandler(this);
        hymnalListonline = new ArrayList<>();
        getdatafromDB();
    }

    public void getdatafromDB() {
        // The launching intent must carry extras holding a cat_id string; with no extras,
        // getExtras() returns null and this line throws.
        hymnalListonline = db.getsaveofflinehymnalsforINDEXid(getIntent().getExtras().getString("cat_id"));
        // Null and empty results both show the same toast and leave the list without an adapter.
        if (hymnalListonline != null) {
            if (hymnalListonline.size() != 0) {
                mExpandContentAdapter = new ExpandContentAdapter(this, hymnalListonline);
                lvHymnals.setAdapter(mExpandContentAdapter);
            } else {
                Toast.makeText(this, "No Hymals Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Hymals Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The menu image shows a back arrow, so tapping it closes this screen.
        if (v == img_menu) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();

    }
}
