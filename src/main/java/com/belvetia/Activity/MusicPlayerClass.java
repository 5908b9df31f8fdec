/*
 * Plays one hymn at a time with Android's MediaPlayer and shows its title, artist and HTML lyrics.
 * It also lets the user step through a list, search by text or number, and save the audio for
 * offline use. getIntentData reads the launching Intent and a JSON hymn list held by
 * AppController, preferring a locally saved file when the database has one for the title.
 * btn_value "0" walks that list by pos, other values ask DatabaseHandler for neighbours, and for
 * "2" onCreate disables the arrows. initMusicPlayer prepares a new player after a delay,
 * onPrepared wires completion and buffering, and mUpdateTimeTask moves the seek bar.
 * DownloaderThread reports back through activityHandler, whose completion case records the saved
 * file in the database.
 */
package com.belvetia.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvetia.Constants.Constants;
import com.belvetia.Database.DatabaseHandler;
import com.belvetia.Entity.DatabaseHymnals;
import com.belvetia.Entity.DatabaseHymnalsEntity;
import com.belvetia.Entity.DatabaseHymnalsIndex;
import com.belvetia.R;
import com.belvetia.Usercontrols.AppController;
import com.belvetia.Usercontrols.DownloaderThread;

import java.io.File;
import java.math.BigInteger;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerClass extends  Activity implements View.OnClickListener,MediaPlayer.OnPreparedListener{
    /**
     * Current player; track changes, completion and exit release it, and initmp or initMusicPlayer
     * put a new idle instance here, so at some moments it holds a released player.
     */
    MediaPlayer mediaplayer;
    /**
     * Index of the last '/' in hymnal_file_name, written by each getUrlfilename call.
     */
    int lastSlash;

    ImageView img_previous,img_forward,img_play,img_menu,img_offline,img_search;
    /**
     * Describe the track on screen; navigation overwrites title, artist, lyrics and
     * hymnal_file_name, while cat_id and indextitle stay as the Intent gave them.
     */
    String title,artist,lyrics,cat_id,btn_value,position,json,fileName,indextitle;
    /**
     * performSearchmethod fills the hymnal fields from the last row of a search result before
     * passing them to the next instance; hymno comes from the Intent and is stored with a
     * completed download.
     */
    String hymno,hymnaltitle,hymnalartist,hymnallyrics,hymnalcatname,hymnalcatid,hymnalfilename,hymnalid;

    TextView txt_hymnals_title,txt_hymnals_artist,txt_toolbartitle;
    DatabaseHandler db;
    ProgressDialog pDialog;
    LinearLayout music_lay,offline_layout,music_lay_new;
    /**
     * Hymn list deserialized from AppController's JSON when btn_value is "0" or "2"; pos indexes
     * it, and init replaces it with an empty list on each getIntentData call.
     */
    List<DatabaseHymnals> hymnalListonline;
    /**
     * Rows already saved for the current title; starting as an empty list lets the size check in
     * getIntentData run even when the database lookup throws.
     */
    List<DatabaseHymnalsEntity> hymnalListoffline = new ArrayList<>();
    /**
     * Search results that performSearchmethod serializes to JSON for the next instance.
     */
    ArrayList<DatabaseHymnals> arrayhymnalListonline;
    /**
     * Runs the delayed player preparation; replaced by each initMusicPlayer call and cleared in
     * onDestroy.
     */
    Handler handler;
    String mode;
    private MusicPlayerClass thisActivity;
    String hymnal_file_name;
    Thread thread;
    TopicalIndexDetails topicalIndexDetails;
    WebView txt_hymnals_content;
    EditText edt_content_search;
    /**
     * True while start() has been called on the current player and not yet paused; it decides what
     * the next play tap does.
     */
    Boolean mediaplaying=false;
    ProgressBar progressDialod;
    SeekBar seekBar;
    /**
     * Text shown in pDialog while the player reports buffering.
     */
    String Buffering="Buffering...Please wait";

    /**
     * Index into hymnalListonline; the arrows wrap it at both ends, and it stays 0 when the
     * position extra is missing or not a number.
     */
    private int pos = 0;
    /**
     * False when the current entry's file name is "N/A", so a play tap only shows "No hymn to
     * play".
     */
    private boolean img_play_flag = true;
    /* download thread and worker task lifecycle */
    public static final int MESSAGE_DOWNLOAD_STARTED = 1000;
    /**
     * activityHandler switches on these msg.what values; each one chooses a dialog update or the
     * database step shown there.
     */
    public static final int MESSAGE_DOWNLOAD_COMPLETE = 1001;
    public static final int MESSAGE_UPDATE_PROGRESS_BAR = 1002;
    public static final int MESSAGE_DOWNLOAD_CANCELED = 1003;
    public static final int MESSAGE_CONNECTING_STARTED = 1004;
    public static final int MESSAGE_ENCOUNTERED_ERROR = 1005;
    /**
     * Connect/download dialog, separate from pDialog used for buffering;
     * dismissCurrentProgressDialog sets it to null so each phase builds a new one.
     */
    private ProgressDialog progressDialog;
    // thread to perform downloads in.
    private Thread downloaderThread;


    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to the main thread's Looper and may touch views for messages posted from the download
     * thread.
     */
    public Handler activityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {

            /* Results of the download operation
             */
                case MESSAGE_DOWNLOAD_CANCELED:

                    // Interrupting is the only signal sent to the download thread; the dialog and
                    // toast follow whether or not the thread stops.
                    if (downloaderThread != null) {
                        downloaderThread.interrupt();
                    }

                    dismissCurrentProgressDialog();

                    displayMessage(getString(R.string.user_message_download_canceled));
                    break;

                case MESSAGE_DOWNLOAD_COMPLETE:
                    dismissCurrentProgressDialog();
                    displayMessage(getString(R.string.user_message_download_complete));
                    // Database key for the saved file: the last segment of hymnal_file_name, or
                    // "file.bin" when there is none.
                    String urlfilename=getUrlfilename();
                    Log.d("hymno","hymno "+hymno);
                    db.addHymnals(new DatabaseHymnalsEntity(title, artist,getFilesDir().getAbsolutePath()+ File.separator+"Hymnals"+File.separator+indextitle+File.separator+urlfilename, lyrics,indextitle,cat_id,urlfilename,hymno));
                    // Each index title gets one index row: it is added only when the database does
                    // not have it yet.
                    if(db.CheckIsDataAlreadyInDBorNotIndex(indextitle)){
                        Log.d("CheckIndex","CheckIndex"+"present"+indextitle);
                    }else {
                        db.addHymnalsIndex(new DatabaseHymnalsIndex(indextitle,cat_id));
                        Log.d("CheckIndex","CheckIndex"+"addded"+indextitle);
                    }

                    // The full index list is read here only to be logged.
                    List<DatabaseHymnalsIndex> list =  db.getAllHymnalsIndex();
                    for (DatabaseHymnalsIndex e : list) {
                        Log.d("hymnalsfromDB", "hymnalsfromDB "+e.getIndex()+" "+list.size());
                    }
                    break;

                case MESSAGE_ENCOUNTERED_ERROR:
                    // Only String payloads are shown; any other error payload leaves the dialog
                    // open.
                    if ( (msg.obj != null) && (msg.obj instanceof String) ) {
                        final String errorMessage = (String) msg.obj;
                        dismissCurrentProgressDialog();
                        displayMessage(errorMessage);
                    }
                    break;

            /* progress bar meter updates.
             */
                case MESSAGE_UPDATE_PROGRESS_BAR:
                    if (progressDialog != null) {
                        // arg1 is in the same units as the maximum set from arg1 in
                        // MESSAGE_DOWNLOAD_STARTED.
                        progressDialog.setProgress(msg.arg1);
                    }
                    break;

            /* behavior during connecting and downloading phases.
             */
                case MESSAGE_CONNECTING_STARTED:
                    if ( (msg.obj != null) && (msg.obj instanceof String) ) {
                        String url = (String) msg.obj;

                        // truncate the url
                        if (url.length() > 16) {
                            // URLs longer than 16 characters are cut to their first 15 plus "...",
                            // so a 40-character URL is shown as 18 characters; one of exactly 16
                            // stays whole.
                            String tUrl = url.substring(0, 15);
                            tUrl += "...";
                            url = tUrl;
                        }

                        final String pdTitle = thisActivity.getString(R.string.progress_dialog_title_connecting);
                        final String pdMsg = thisActivity.getString(R.string.progress_dialog_message_prefix_connecting);
                        final String pdMsgFull = pdMsg + " " + url;

                        // Closing any earlier dialog first keeps a single dialog referenced by
                        // progressDialog.
                        dismissCurrentProgressDialog();
                        progressDialog = new ProgressDialog(MusicPlayerClass.this);
                        progressDialog.setTitle(pdTitle);
                        progressDialog.setMessage(pdMsgFull);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        // Spinner style because the size is not known until
                        // MESSAGE_DOWNLOAD_STARTED arrives.
                        progressDialog.setIndeterminate(true);

                        // When the user cancels this dialog, Dialog sends newMsg to this handler,
                        // which lands in the MESSAGE_DOWNLOAD_CANCELED branch and interrupts the
                        // thread.
                        final Message newMsg = Message.obtain(this, MESSAGE_DOWNLOAD_CANCELED);
                        progressDialog.setCancelMessage(newMsg);
                        progressDialog.show();

                    }
                    break;

                case MESSAGE_DOWNLOAD_STARTED:
                    // arg1 holds the file size.
                    if ( (msg.obj != null) && (msg.obj instanceof String) ) {
                        int maxValue = msg.arg1;

                        String pdTitle = thisActivity.getString(R.string.progress_dialog_title_downloading);
                        String pdMsg = thisActivity.getString(R.string.progress_dialog_message_prefix_downloading);

                        // The message names the track current when the download starts.
                        pdMsg += " \n" + Html.fromHtml("<b>"+ title + "</b> ");

                        dismissCurrentProgressDialog();
                        progressDialog = new ProgressDialog(MusicPlayerClass.this);
                        progressDialog.setTitle(pdTitle);
                        progressDialog.setMessage(pdMsg);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setProgress(0);
                        progressDialog.setMax(maxValue);
                        Message newMsg = Message.obtain(this, MESSAGE_DOWNLOAD_CANCELED);
                        progressDialog.setCancelMessage(newMsg);
                        // The user cannot dismiss the horizontal dialog; it closes on the
                        // complete, canceled or error message.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        setContentView(R.layout.activity_music_player);
        // getIntentData must run before findviews, since findviews calls settextvalues with the
        // lyrics, artist and title read here; getIntentData also calls init, which creates db and
        // pDialog.
        getIntentData();
        findviews();
        // List mode with working arrows. An entry marked "N/A" gets no prepared player and play is
        // blocked. Otherwise, with a network, the file is prepared 500 ms later, and initmp puts
        // an idle player in place meanwhile.
        if (btn_value.equals("0")){
            if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                img_offline.setVisibility(View.VISIBLE);
                img_play_flag = false;
                img_previous.setEnabled(true);
                img_forward.setEnabled(true);
                initmp();
                hideDialogView();
            }else{
                img_offline.setVisibility(View.VISIBLE);
                img_play_flag = true;
                if(Constants.isNetworkAvailable(MusicPlayerClass.this)) {
                    // The layout spinner appears only for files on the remote media host;
                    // onPrepared hides it, while local paths prepare without it.
                    if(hymnal_file_name.contains("http://media-host.example/")){
                        showDialogView();
                    }
                    initMusicPlayer(hymnal_file_name);
                }
                img_previous.setEnabled(true);
                img_forward.setEnabled(true);
                initmp();
            }
        }else if (btn_value.equals("2")){
            if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                img_offline.setVisibility(View.VISIBLE);
                img_previous.setEnabled(false);
                img_forward.setEnabled(false);
                img_play_flag = false;
                initmp();
                hideDialogView();
            }else{
                img_offline.setVisibility(View.VISIBLE);
                img_previous.setEnabled(false);
                img_forward.setEnabled(false);
                img_play_flag = true;
                if(Constants.isNetworkAvailable(MusicPlayerClass.this)) {
                    if(hymnal_file_name.contains("http://media-host.example/")){
                        showDialogView();
                    }
                    initMusicPlayer(hymnal_file_name);
                }
                initmp();
            }
        }else{
            findviews();
            init();
            getIntentData();
            img_previous.setEnabled(true);
            img_forward.setEnabled(true);
            if(hymnal_file_name.contains("http://media-host.example/")){
                showDialogView();
            }
            initMusicPlayer(hymnal_file_name);
        }
        edt_content_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String strsearch=edt_content_search.getText().toString().trim();
                    if(strsearch.trim().length()>=1) {
                        // Digit-only input is searched only when it is at most 5000. BigInteger
                        // keeps long digit strings from overflowing: "99999999999" is above 5000
                        // and silently ignored, while "12" is searched. Text with other characters
                        // is always searched.
                        if(TextUtils.isDigitsOnly(strsearch.trim())) {
                            if(new BigInteger(strsearch.trim()).compareTo(BigInteger.valueOf(5000))<=0) {
                                performSearchmethod();
                            }
                        }else{
                            // not a number
                            performSearchmethod();
                        }
                    }
                    // Any search action is reported as handled, even when the input was ignored.
                    handled = true;
                }
                return handled;
            }
        });
    }
    /**
     * Looks up the trimmed text in the database. On a hit it starts a new instance in btn_value
     * "2" mode for the last matching row and finishes this one. The result list goes through
     * AppController as JSON. No position extra is sent, so Integer.parseInt(null) in the new
     * instance throws NumberFormatException, which is caught, and pos stays 0.
     */
    public  void performSearchmethod(){
        String strsearch=edt_content_search.getText().toString().trim();
        if(strsearch.length()>=1)
        {
            List<DatabaseHymnals> hymnalslistdata=db.getDataForIndexhymnno(strsearch);
            if(hymnalslistdata!=null) {
                if (hymnalslistdata.size() != 0) {
                    hideSoftKeyboard();
                    // The cast requires DatabaseHandler to return an ArrayList; any other List
                    // type would throw ClassCastException here.
                    arrayhymnalListonline = (ArrayList<DatabaseHymnals>)hymnalslistdata;
                    // Each row overwrites the same fields, so only the last row's values reach the
                    // Intent.
                    for (DatabaseHymnals e : hymnalslistdata) {
                        hymnaltitle = e.getHymnaltitle();
                        hymnalartist = e.getHymnalartist();
                        hymnallyrics = e.getHymnallyrics();
                        hymnalcatname=e.getHymnalcategoryname();
                        hymnalcatid=e.getHymnalcatid();
                        hymnalfilename=e.getHymnalfilename();
                        hymnalid=e.getHymnalid();
                        Log.d("getHymnaltitle", "getHymnaltitle" + e.getHymnaltitle());
                    }
                    Intent intent = new Intent(MusicPlayerClass.this, MusicPlayerClass.class);
                    intent.putExtra("btn_value", "2");
                    intent.putExtra("title", hymnaltitle);
                    intent.putExtra("artist", hymnalartist);
                    intent.putExtra("lyrics", hymnallyrics);
                    intent.putExtra("indextitle", hymnalcatname);
                    intent.putExtra("cat_id", hymnalcatid);
                    intent.putExtra("hymnalid", hymnalid);
                    intent.putExtra("hymnal_file_name", hymnalfilename);
                    Gson gson = new Gson();
                    if (arrayhymnalListonline != null) {
                        json = gson.toJson(arrayhymnalListonline);
                    }
                    AppController.getInstance().setJson(json);
                    startActivity(intent);
                    edt_content_search.setText(null);
                    // Finishing leaves the new instance as the only player screen from this
                    // search.
                    finish();
                } else {
                    hideSoftKeyboard();
                    Constants.snackBar(music_lay, "No hymnal found");
                }
            }else{
                hideSoftKeyboard();
                Constants.snackBar(music_lay, "No hymnal found");
            }
        }else{
            hideSoftKeyboard();
            Constants.snackBar(music_lay, "Please enter letters to search");
        }
    }

    /**
     * Creates pDialog (needed by the buffering show and hide calls), the database handler and
     * empty lists; each call discards lists built earlier.
     */
    public void init(){

        pDialog = new ProgressDialog(MusicPlayerClass.this);
        db=new DatabaseHandler(MusicPlayerClass.this);
        hymnalListonline = new ArrayList<>();
        arrayhymnalListonline = new ArrayList<>();

    }
    /**
     * Reads the launch extras into fields. The title is read first because saved files are looked
     * up by title. If a saved row exists, its local path replaces the Intent's file name, so a
     * downloaded hymn plays from storage. If the lookup throws, the earlier list, initially empty,
     * decides.
     */
    public void getIntentData(){
        Intent intent=getIntent();

        title=intent.getStringExtra("title");
        indextitle=intent.getStringExtra("indextitle");
        try {
            db = new DatabaseHandler(MusicPlayerClass.this);
            hymnalListoffline = db.getDownloadfileForTitle(title);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (hymnalListoffline.size() >0){
            btn_value=intent.getStringExtra("btn_value");
            hymnal_file_name=hymnalListoffline.get(0).getHymnal_file_name();
        }else {
            btn_value=intent.getStringExtra("btn_value");
            hymnal_file_name=intent.getStringExtra("hymnal_file_name");
        }
        artist=intent.getStringExtra("artist");
        lyrics=intent.getStringExtra("lyrics");
        cat_id=intent.getStringExtra("cat_id");
        topicalIndexDetails = new TopicalIndexDetails();
        hymno=intent.getStringExtra("hymno");
        position=intent.getStringExtra("position");

        // Read before init; the shared list is deserialized only for btn_value "0" and "2", and
        // other modes keep the empty list from init.
        String arrayString =AppController.getInstance().getJson();
        init();
            // btn_value must be present in the Intent, since equals is called on it directly.
            if (btn_value.equals("0"))
            {
                Type type = new TypeToken<List<DatabaseHymnals>>() {
                }.getType();
                hymnalListonline = new Gson().fromJson(arrayString, type);
                try {
                    // A missing or non-numeric position leaves pos at its previous value, 0 on
                    // first launch.
                    pos = Integer.parseInt(position);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            if (btn_value.equals("2"))
            {
                Type type = new TypeToken<List<DatabaseHymnals>>() {
                }.getType();
                hymnalListonline = new Gson().fromJson(arrayString, type);
                try {
                    pos = Integer.parseInt(position);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

            }
        }
    /**
     * Needs a focused view, because the window token is taken from getCurrentFocus().
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Binds every view, makes this activity the click listener for the toolbar, arrows, play,
     * offline and search controls, and shows the current text. While the user drags the seek bar,
     * bar updates stop; on release, the player seeks to the chosen point.
     */
    public void findviews() {
        progressDialod=(ProgressBar)findViewById(R.id.progressDialod);
        seekBar = (SeekBar) findViewById(R.id.audioProgressBar);
        music_lay=(LinearLayout) findViewById(R.id.music_lay);
        music_lay_new=(LinearLayout) findViewById(R.id.music_lay_new);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        txt_toolbartitle=(TextView)findViewById(R.id.txt_toolbartitle);
        txt_hymnals_content=(WebView)findViewById(R.id.txt_hymnals_content);
        txt_hymnals_artist=(TextView)findViewById(R.id.txt_hymnals_artist);
        offline_layout=(LinearLayout)findViewById(R.id.offline_layout);

        edt_content_search =(EditText)findViewById(R.id.et_search);
        img_search =(ImageView)findViewById(R.id.img_search);

        img_previous=(ImageView)findViewById(R.id.img_previous);
        img_play=(ImageView)findViewById(R.id.img_play);
        img_forward=(ImageView)findViewById(R.id.img_forward);
        img_offline=(ImageView)findViewById(R.id.img_offline);
        img_menu.setOnClickListener(this);
        img_previous.setOnClickListener(this);
        img_forward.setOnClickListener(this);
        img_play.setOnClickListener(this);
        img_offline.setOnClickListener(this);
        offline_layout.setOnClickListener(this);
        img_search.setOnClickListener(this);
        txt_hymnals_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView starts no text selection
                // of its own.
                return true;
            }
        });
        txt_hymnals_content.setLongClickable(false);

        settextvalues(lyrics, artist, title);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // remove message Handler from updating progress bar
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    int totalDuration = mediaplayer.getDuration();
                    // With progress 50 and a 200,000 ms track, progressToTimer gives 100,000 ms.
                    int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

                    // forward or backward to certain seconds
                    mediaplayer.seekTo(currentPosition);
                    // update timer progress again
                    updateProgressBar();
                } catch (IllegalStateException e) {
                    // Thrown when the player is released or not yet prepared; the drag then has no
                    // effect and the update chain is not restarted.
                    e.printStackTrace();
                }
            }
        });
    }
    public void initmp(){
         // Puts a new idle player in the field; start() on it fails until a data source is
         // prepared.
         mediaplayer = new MediaPlayer();
    }
    /**
     * After 500 ms on the main thread, replaces the player, sets the music stream and the data
     * source, and prepares it asynchronously with this activity as the prepared listener. The seek
     * bar is reset to a 0..100 scale, and the update chain restarts. The value "N/A" skips
     * preparation, leaving the idle player.
     */
    public void initMusicPlayer(final String hymnal_file_name){
       handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                initmp();
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        Log.d("makeText","makeText");
                            if(!hymnal_file_name.equals("N/A"))
                            {
                                mediaplayer.setDataSource(hymnal_file_name);
                                mediaplayer.setOnPreparedListener(MusicPlayerClass.this);
                                // prepareAsync returns at once; start() before onPrepared throws
                                // IllegalStateException, which the play handler catches.
                                mediaplayer.prepareAsync();
                                seekBar.setProgress(0);
                                // A maximum of 100 matches the whole-percent values from
                                // getProgressPercentage.
                                seekBar.setMax(100);
                                updateProgressBar();
                            }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },500);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The seek-bar updates and a player still waiting to be created end with the screen.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        try {
            // stop playback
            mediaplayer.release();
            mediaplayer = null;
        }catch (Exception e){
            e.printStackTrace();
        }
            // Clears the shared list so a later instance does not read this one's hymns.
            AppController.getInstance().setJson("");
    }
    /**
     * Dispatches by comparing the clicked view with the bound fields.
     */
    @Override
    public void onClick(View v) {
        // Back arrow: stops and releases the player before closing the screen.
        if (v == img_menu) {
            try {
                if(mediaplayer!=null||mediaplayer.isPlaying()) {
                    mediaplayer.stop();
                    mediaplayer.reset();
                    mediaplayer.release();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            finish();
        }
        else if (v == img_previous) {
            // List mode: releases the current player, resets the play icon and moves pos back with
            // wrap-around. With 5 entries, pos 0 becomes 4. The new entry is prepared only when it
            // has a file and a network is available, and initmp fills the 500 ms gap.
            if (btn_value.equals("0")){
                try {
                    if(mediaplayer!=null) {
                        mediaplayer.stop();
                        mediaplayer.reset();
                        mediaplayer.release();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                img_forward.setVisibility(View.VISIBLE);
                // mediaplaying tracks whether playback is running. It is reset on every track
                // change so the next play tap calls start().
                mediaplaying=false;
                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                if(pos==0){
                    pos=hymnalListonline.size()-1;
                }else{
                    pos = pos - 1;
                }
                title = hymnalListonline.get(pos).getHymnaltitle();
                hymnal_file_name = hymnalListonline.get(pos).getHymnalfilename();
                artist = hymnalListonline.get(pos).getHymnalartist();
                lyrics = hymnalListonline.get(pos).getHymnallyrics();
                if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                    img_offline.setVisibility(View.VISIBLE);
                    img_play_flag = false;
                    hideDialogView();
                }else if(Constants.isNetworkAvailable(MusicPlayerClass.this)) {
                    img_offline.setVisibility(View.VISIBLE);
                    if(hymnal_file_name.contains("http://media-host.example/")){
                        showDialogView();
                    }
                    img_play_flag = true;
                    initMusicPlayer(hymnal_file_name);
                }
                settextvalues(lyrics,artist,title);
                initmp();
            }else {
                // Database mode: the previous hymn within indextitle is found from the current
                // file name; null means the start was reached, and the last hymn of the index is
                // loaded instead.
                DatabaseHymnalsEntity hymnalsEntity = db.getpreviousHymnal(getUrlfilename(),indextitle);
                if (hymnalsEntity==null){
                    DatabaseHymnalsEntity hymnalsEntityfirst = db.getlastHymfromdb(indextitle);
                    Log.d("hymnalsEntityfirst","hymnalsEntityfirst "+hymnalsEntityfirst.getTitle());
                    try {
                        if(mediaplayer!=null||mediaplayer.isPlaying()) {
                            mediaplayer.stop();
                            mediaplayer.reset();
                            mediaplayer.release();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaplaying=false;
                    img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                    title = hymnalsEntityfirst.getTitle();
                    hymnal_file_name = hymnalsEntityfirst.getHymnal_file_name();
                    artist = hymnalsEntityfirst.getArtist();
                    lyrics = hymnalsEntityfirst.getLyrics();
                    if (btn_value.equals("0")){
                        if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                            img_offline.setVisibility(View.VISIBLE);
                            img_play_flag = false;
                            hideDialogView();
                        }else{
                            img_offline.setVisibility(View.VISIBLE);
                            if(hymnal_file_name.contains("http://media-host.example/")){
                                showDialogView();
                            }
                            img_play_flag = true;
                        }
                    }
                    settextvalues(lyrics,artist,title);
                    initMusicPlayer(hymnal_file_name);
                } else {
                    // This check runs on the file name of the track being left, before the fields
                    // are replaced.
                    if(hymnal_file_name.contains("http://media-host.example/")){
                        showDialogView();
                    }
                    try {
                        if(mediaplayer!=null||mediaplayer.isPlaying()) {
                        mediaplayer.stop();
                        mediaplayer.reset();
                        mediaplayer.release();
                    }} catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaplaying=false;
                    img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                    title=hymnalsEntity.getTitle();
                    hymnal_file_name=hymnalsEntity.getHymnal_file_name();
                    artist=hymnalsEntity.getArtist();
                    lyrics=hymnalsEntity.getLyrics();
                    settextvalues(lyrics,artist,title);
                    initMusicPlayer(hymnal_file_name);
                }
            }
        }
        else if (v == img_forward) {
            Log.d("btn_value","btn_value"+btn_value);
            // List mode forward mirrors the previous button: with 5 entries, pos 4 wraps to 0.
            // Here the player is stopped and released only while it is playing.
            if (btn_value.equals("0")){
                try {
                    if(mediaplayer!=null&&mediaplayer.isPlaying()) {
                        mediaplayer.stop();
                        mediaplayer.reset();
                        mediaplayer.release();
                    }} catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaplaying=false;
                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                if(pos==hymnalListonline.size()-1){
                    pos=0;
                }else{
                    pos = pos + 1;
                }
                title = hymnalListonline.get(pos).getHymnaltitle();
                hymnal_file_name = hymnalListonline.get(pos).getHymnalfilename();
                artist = hymnalListonline.get(pos).getHymnalartist();
                lyrics = hymnalListonline.get(pos).getHymnallyrics();
                if (btn_value.equals("0")){
                    if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                        img_offline.setVisibility(View.VISIBLE);
                        img_play_flag = false;
                        // An entry without a file also closes any buffering dialog left from the
                        // previous track.
                        hideProgressDialog();
                        hideDialogView();
                    }else if(Constants.isNetworkAvailable(MusicPlayerClass.this)) {
                        img_offline.setVisibility(View.VISIBLE);
                        if(hymnal_file_name.contains("http://media-host.example/")){
                            showDialogView();
                        }
                        img_play_flag = true;
                        initMusicPlayer(hymnal_file_name);
                    }
                }
                settextvalues(lyrics,artist,title);
                initmp();
            }else {
                // Database mode: the next hymn within indextitle is found from the current file
                // name; null means the end was reached, and the first hymn of the index is loaded.
                DatabaseHymnalsEntity hymnalsEntity = db.getnextHymnal(getUrlfilename(),indextitle);
                if (hymnalsEntity==null){
                    DatabaseHymnalsEntity hymnalsEntityfirst = db.getFirstHymfromdb(indextitle);
                    try {
                        if(mediaplayer!=null||mediaplayer.isPlaying()) {
                            mediaplayer.stop();
                            mediaplayer.reset();
                            mediaplayer.release();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaplaying=false;
                    img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                    title = hymnalsEntityfirst.getTitle();
                    hymnal_file_name = hymnalsEntityfirst.getHymnal_file_name();
                    artist = hymnalsEntityfirst.getArtist();
                    lyrics = hymnalsEntityfirst.getLyrics();
                    if (btn_value.equals("0")){
                        if(hymnalListonline.get(pos).getHymnalfilename().equals("N/A")){
                            img_offline.setVisibility(View.VISIBLE);
                            img_play_flag = false;
                            hideDialogView();
                        }else{
                            img_offline.setVisibility(View.VISIBLE);
                            if(hymnal_file_name.contains("http://media-host.example/")){
                                showDialogView();
                            }
                            img_play_flag = true;
                        }
                    }
                    settextvalues(lyrics,artist,title);
                    initMusicPlayer(hymnal_file_name);
                } else {
                    if(hymnal_file_name.contains("http://media-host.example/")){
                        showDialogView();
                    }
                    try {
                        if(mediaplayer!=null||mediaplayer.isPlaying()) {
                        mediaplayer.stop();
                        mediaplayer.reset();
                        mediaplayer.release();
                    }} catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaplaying=false;
                    img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                    title=hymnalsEntity.getTitle();
                    hymnal_file_name=hymnalsEntity.getHymnal_file_name();
                    artist=hymnalsEntity.getArtist();
                    lyrics=hymnalsEntity.getLyrics();
                    settextvalues(lyrics,artist,title);
                    initMusicPlayer(hymnal_file_name);
                }

            }
        }
        else if (v == img_offline) {
                // Starts a download only with a network, a real file name and no saved row for
                // this file name and index. DownloaderThread gets this activity, the source and
                // the index title; its progress arrives through activityHandler. Any exception
                // here shows the "already present" toast.
                Log.d("img_offline","img_offline");
                if (Constants.isNetworkAvailable(MusicPlayerClass.this)) {
                    try {
                        if (!hymnalListonline.get(pos).getHymnalfilename().equals("N/A")) {
                            if (!db.CheckIsDataAlreadyInDBorNot(getUrlfilename(), indextitle)) {
                                Toast.makeText(getApplicationContext(), "Download will begin in few seconds", Toast.LENGTH_SHORT).show();
                                downloaderThread = new DownloaderThread(thisActivity, hymnal_file_name, indextitle);
                                downloaderThread.start();
                            } else {
                                Toast.makeText(getApplicationContext(), "File already present in Offline List", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Constants.snackBar(music_lay, "No Hymnal File to Download");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "File already present in Offline List", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Constants.snackBar(music_lay,Constants.offline_msg);
                }

        }else if (v == img_play) {
            // Modes "0" and "2" require a network before play or pause, even when the file is
            // local; other modes toggle without that check.
            if(img_play_flag) {
                if (btn_value.equals("0")) {
                    if (Constants.isNetworkAvailable(MusicPlayerClass.this)) {

                        try {
                            // Play and pause share one button. mediaplaying selects the action,
                            // and the icon shows the action the next tap will take.
                            if (!mediaplaying) {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_pause));
                                mediaplayer.start();
                                mediaplaying = true;
                            } else {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                                mediaplayer.pause();
                                mediaplaying = false;
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Constants.snackBar(music_lay, Constants.offline_msg);
                    }
                }else if (btn_value.equals("2")) {
                    if (Constants.isNetworkAvailable(MusicPlayerClass.this)) {

                        try {
                            if (!mediaplaying) {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_pause));
                                mediaplayer.start();
                                mediaplaying = true;
                            } else {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                                mediaplayer.pause();
                                mediaplaying = false;
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Constants.snackBar(music_lay, Constants.offline_msg);
                    }
                    } else {
                        try {
                            if (!mediaplaying) {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_pause));
                                mediaplayer.start();
                                mediaplaying = true;
                            } else {
                                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                                mediaplayer.pause();
                                mediaplaying = false;
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
            }else{
                Constants.snackBar(music_lay, "No hymn to play");
            }
        }else if (v == img_search) {
            // Same input rules as the keyboard search action: digit-only text above 5000 is
            // ignored.
            String strsearch=edt_content_search.getText().toString().trim();
            if(strsearch.trim().length()>=1){
                if(TextUtils.isDigitsOnly(strsearch.trim())) {
                    if(new BigInteger(strsearch.trim()).compareTo(BigInteger.valueOf(5000))<=0) {
                        performSearchmethod();
                    }

                }else{
                    // not a number
                    performSearchmethod();
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; the player is released and the
        // shared list cleared afterward.
        super.onBackPressed();
        try {
            if(mediaplayer!=null||mediaplayer.isPlaying()) {
                mediaplayer.stop();
                mediaplayer.reset();
                mediaplayer.release();
            }} catch (IllegalStateException e) {
            e.printStackTrace();
        }
        AppController.getInstance().setJson("");
        finish();
    }
    /**
     * Calling it with no dialog open does nothing; setting the field to null makes the next
     * message build a new dialog.
     */
    public void dismissCurrentProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    public void displayMessage(String message) {
        // Null messages are dropped without a toast.
        if (message != null) {
            Toast.makeText(thisActivity, message, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d("onPrepared","onPrepared");
        hideDialogView();
        mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaplayer.release();
                img_play.setImageDrawable(ContextCompat.getDrawable(MusicPlayerClass.this, R.drawable.ic_play));
                // The next play tap starts the track again on a newly prepared player.
                mediaplaying=false;
                initMusicPlayer(hymnal_file_name);
            }
        });
        mediaplayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Called to indicate the start of
                        // buffering by MediaPlayer for online streaming mp3
                        showProgressDialog(Buffering);
                        break;

                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // Called to indicate the end of
                        // buffering by MediaPlayer for online streaming mp3
                        hideProgressDialog();
                        break;
                }
                // Returning false reports the info event as not handled.
                return false;
            }
        });
    }
    /**
     * ProgressDialog.show creates a new indeterminate dialog that the user cannot cancel and
     * stores it in pDialog; nothing happens while one is already showing.
     */
    public void showProgressDialog(String message) {
        if (!pDialog.isShowing()) {
            pDialog = ProgressDialog.show(MusicPlayerClass.this, null,
                    null, true, false);
            pDialog.setMessage(message);
        }
    }
    /**
     * dismiss runs whether or not the dialog was showing.
     */
    public void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.hide();
        }
        pDialog.dismiss();
    }

    /**
     * Returns the last path segment of hymnal_file_name, e.g. "/songs/h12.mp3" gives "h12.mp3". A
     * name with no '/' or ending in '/' gives "file.bin". The result, with indextitle, keys the
     * offline check, neighbour lookup and saved record.
     */
    public String getUrlfilename(){
        lastSlash = hymnal_file_name.lastIndexOf('/');
        fileName = "file.bin";
        if (lastSlash >= 0) {

            fileName = hymnal_file_name.substring(lastSlash + 1);

        }
        if (fileName.equals("")) {
            fileName = "file.bin";
        }
        return fileName;
    }
    public void settextvalues(String lyrics,String artist,String title){
        // Lyrics are rendered as HTML with no base URL.
        txt_hymnals_content.loadDataWithBaseURL(null, lyrics, "text/html", "utf-8", null);
        Log.d("MusicPlayerClass","MusicPlayerClass "+lyrics);
        txt_hymnals_artist.setText(artist);
        txt_toolbartitle.setText(title);
    }

    public void updateProgressBar() {
        // One update chain at a time: a new track or a replay replaces the running one.
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The first tick runs 100 ms later.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Background Runnable that keeps the seek bar in sync with playback
     * */
    private Handler mHandler = new Handler();
    /**
     * Each run writes the playback percentage to the seek bar and reposts itself 100 ms later,
     * until removeCallbacks stops it. If reading the player throws, for example on a released
     * player, the exception is printed and the task still reposts.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                long totalDuration = mediaplayer.getDuration();
                long currentDuration = mediaplayer.getCurrentPosition();

                // Updating progress bar
                seekBar.setProgress(getProgressPercentage(currentDuration, totalDuration));
            }catch (Exception e){
                try {
                    e.printStackTrace();
                }catch (Exception e1){
                    e1.printStackTrace();
                    return;
                }
            }
            try {

                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);

            }catch (Exception e){
                e.printStackTrace();
            }

        }

    };


    /**
     * Both values are truncated to whole seconds before dividing: 45,500 ms of 180,000 ms gives
     * 45/180 = 0.25, so 25. Under one second of duration, or -1, totalSeconds is 0; with
     * currentSeconds also 0, the double division gives NaN, which casts to 0.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        long currentSeconds = currentDuration / 1000;
        long totalSeconds = totalDuration / 1000;
        double x= (double) currentSeconds/totalSeconds;
        x *=100;
        // return percentage
        return (int) x;
    }
    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * @returns current duration in milliseconds
     * */
    public  int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        // Works in whole seconds: progress 37 on 185,400 ms uses 185 s, so 0.37 × 185 = 68.45,
        // truncated to 68, returned as 68,000 ms.
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
    public void showDialogView(){
        // Layout spinner shown while a remote file is being prepared.
        progressDialod.setVisibility(View.VISIBLE);
    }
    public void hideDialogView(){
        // GONE also frees the spinner's space in the layout.
        progressDialod.setVisibility(View.GONE);
    }
}
