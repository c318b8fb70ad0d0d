/*
 * Lets the user find and confirm a school. onCreate wires the code field to a text watcher, an
 * editor listener and a focus listener. A timer task compares the field with the last query and,
 * once typing has paused, runs searchSchool on the UI thread. The presenter reports results
 * through onSchoolsRefreshed, onSchoolsLoaded or onLoadError. A tap on a school stores it in
 * selectedSchool and opens a dialog whose listeners read it back. A linked school code from the
 * session skips the list and selects the first match directly. A dark theme color switches the
 * background to a looping video, which starts in onResume and stops in onPause.
 */
package com.solranor.fsfbase.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.adapter.SchoolListAdapter;
import com.solranor.fsfbase.beans.SchoolsBeans;
import com.solranor.fsfbase.presenter.SchoolListPresenter;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * School picker: searches schools by the typed code, or by the linked school code when one
 * exists, and asks before a choice is confirmed.
 */
public class ChooseSchool extends Activity
    implements SchoolListPresenter.SchoolsListener, SchoolListAdapter.SchoolListListener {

  /**
   * Written by onSchoolClicked and read later by ChooseSchoolConfirmListener, so the dialog needs
   * no copy of its own.
   */
  SchoolsBeans selectedSchool;
  EditText schoolCodeField;
  ProgressBar progressBar;
  LinearLayoutManager layoutManager;
  private LinearLayout noSchoolLayout;
  LinearLayout cardsContainer;
  private boolean darkBackground;
  /**
   * Starts out false here. onResume starts the search timer only when something else has set this
   * true.
   */
  boolean searchTimerEnabled;
  /**
   * Last text handed to the search. The timer task skips a search when the field still equals it.
   */
  String lastQuery;

  /**
   * Compared with the current time by the timer task to tell whether typing has paused.
   */
  Date lastTypedTime;

  private RecyclerView schoolList;
  private SchoolListAdapter schoolAdapter;
  private ArrayList<SchoolsBeans> schools;
  /**
   * Null until startSearchTimer runs, which is why onPause checks it first.
   */
  Timer searchTimer;
  VideoView backgroundVideo;
  SchoolListPresenter presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = new SchoolListPresenter(this);
    presenter.setListener(this);

    schools = new ArrayList<>();

    int pkgVersion;
    try {
      PackageManager manager = this.getPackageManager();
      pkgVersion = manager.getPackageInfo(
          this.getPackageName(), 0)
          .versionCode;
    } catch (Exception e) {
      Log.v(AppConstants.getLogTag(), " error get Package " + e.toString());
      // If the package lookup throws, the session gets this fixed fallback instead of a real
      // version code.
      pkgVersion = 7000;
    }

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(Color.BLACK);
    }

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      getWindow().getAttributes().layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    // The package version code is kept in the session for the school search.
    AppSession.getInstance().setAppVersionCode(pkgVersion);

    setContentView(R.layout.choose_school_code);

    ImageView imgBG = findViewById(R.id.imageViewBG);
    // Masking drops the alpha byte, and toHexString writes no leading zeros. For example,
    // 0xFF111111 & 0x00ffffff gives "111111", which selects the dark mode below.
    String bgAux =
        Integer.toHexString(
            AppConstants.getColor2(this, R.color.ColorBackgroundLoginScreen)
                & 0x00ffffff);
    if (bgAux.equals("111111")) {
      darkBackground = true;
      // video bg
      imgBG.setAlpha(.2f);
    } else {
      imgBG.setAlpha(1f);
      darkBackground = false;
    }

    // The timer is not started here; onResume starts it only when this flag is true.
    searchTimerEnabled = false;
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

    schoolCodeField = findViewById(R.id.et_cod_escola);
    schoolCodeField.addTextChangedListener(new SchoolCodeTextWatcher(this));

    schoolCodeField.setOnEditorActionListener(new ChooseSchoolEditorListener(this));

    lastQuery = "";
    // Starting the clock now keeps the first timer tick from counting a pause that never happened.
    lastTypedTime = new Date();

    schoolCodeField.setOnFocusChangeListener(new SchoolFocusListener(this));

    progressBar = findViewById(R.id.progressBar);
    progressBar
        .getIndeterminateDrawable()
        .setColorFilter(
            AppConstants.getColor2(this, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
    progressBar.setVisibility(View.GONE);

    // A linked school code is searched right away with the field hidden, so the school is chosen
    // without the list being shown.
    if (!AppSession.getInstance().getLinkedSchoolCode().equals("")) {
      schoolCodeField.setText(AppSession.getInstance().getLinkedSchoolCode());
      schoolCodeField.setVisibility(View.INVISIBLE);
      // The progress bar is shown before the call because searchSchool also turns it on, and the
      // field is hidden.
      progressBar.setVisibility(View.VISIBLE);
      searchSchool();
    }

    schoolList = findViewById(R.id.cardSchools);
    layoutManager = new LinearLayoutManager(this);

    schoolList.setLayoutManager(layoutManager);
    schoolAdapter = new SchoolListAdapter(schools, this);
    schoolList.setAdapter(schoolAdapter);
    schoolAdapter.setListener(this);

    noSchoolLayout = findViewById(R.id.noSchoolFound);
    noSchoolLayout.setVisibility(View.GONE);

    schoolList.addOnScrollListener(new SchoolScrollListener(this));
    schoolList.addOnItemTouchListener(new SchoolTouchListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The presenter sees every key first; the event then still goes to the default handling.
    presenter.handleKeyEvent(keyCode, event);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The video view is looked up only in setupVideoBackground, which runs only in dark mode.
    if (darkBackground) {
      backgroundVideo.stopPlayback();
    }
    if (searchTimer != null) {
      // purge removes the cancelled task from the timer queue. onResume creates a fresh Timer
      // because a cancelled one cannot schedule again.
      searchTimer.cancel();
      searchTimer.purge();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (searchTimerEnabled) startSearchTimer();
    if (this.darkBackground) {
      // Rebuilt on every resume because onPause stopped playback.
      setupVideoBackground();
    }
  }

  void setupVideoBackground() {
    backgroundVideo = findViewById(R.id.videoViewBG);
    backgroundVideo.setBackground(getResources().getDrawable(R.drawable.background));
    Uri video =
        Uri.parse(
            "android.resource://"
                + getPackageName()
                + "/2131689472"
        );
    backgroundVideo.setVideoURI(video);
    // Playback starts in the prepared listener, not here. The info and error listeners handle the
    // rest; the info listener is registered only on KitKat and later.
    backgroundVideo.setOnPreparedListener(new VideoPreparedListener(this));
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      backgroundVideo.setOnInfoListener(new VideoInfoListener(this));
    }
    backgroundVideo.setOnErrorListener(new VideoErrorListener(this));
  }

  void startSearchTimer() {
    searchTimer = new Timer();
    SchoolSearchTimerTask searchTask = new SchoolSearchTimerTask(this);
    // Runs first after 500 ms and then every 500 ms on the timer's own thread, not the UI thread.
    searchTimer.schedule(searchTask, 500, 500);
  }

  void searchSchool() {
    progressBar.setVisibility(View.VISIBLE);
    // The raw field text is sent as typed; an empty string is passed too.
    presenter.searchSchools(schoolCodeField.getText().toString());
  }

  @Override
  public void onLoadError(String message, int errorCode) {
    progressBar.setVisibility(View.GONE);
    // A failed linked-code search clears the stored code so the user can type one by hand, and the
    // field is shown again.
    if (!AppSession.getInstance().getLinkedSchoolCode().equals("")) {
      schoolCodeField.setText("");
      schoolCodeField.setVisibility(View.VISIBLE);
      AppSession.getInstance().setLinkedSchoolCode("");
    }
    Toast.makeText(this, getString(R.string.tv_erro_conectar), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onSchoolsRefreshed(ArrayList<SchoolsBeans> userSchools) {
    // With a linked school code, an empty result clears the code, shows the field again and reports a
    // bad code; otherwise the first school is selected at once.
    if (!AppSession.getInstance().getLinkedSchoolCode().equals("")) {
      if (userSchools.size() == 0) {
        schoolCodeField.setText("");
        schoolCodeField.setVisibility(View.VISIBLE);
        AppSession.getInstance().setLinkedSchoolCode("");
        Snackbar snackBar =
            Snackbar
                .make(
                    findViewById(R.id.svDados),
                    getString(R.string.tv_erro_cod_escola),
                    Snackbar.LENGTH_LONG
                );
        View snackBarView = snackBar.getView();
        TextView snack_message = snackBarView.findViewById(R.id.snackbar_text);
        snack_message.setTextColor(Color.WHITE);
        snackBar.setActionTextColor(AppConstants.getColor2(this, R.color.ColorTextSnackBarButton));
        snackBar.show();
      } else {
        presenter.selectSchool(this, userSchools.get(0));
      }
    } else {
      // A refresh replaces the whole list, unlike onSchoolsLoaded, which appends.
      schools.clear();
      schools.addAll(userSchools);
      if (userSchools.size() == 0) {
        noSchoolLayout.setVisibility(View.VISIBLE);
      } else {
        noSchoolLayout.setVisibility(View.GONE);
      }
      schoolAdapter.setSchools(schools);
      schoolAdapter.notifyDataSetChanged();
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSchoolsLoaded(ArrayList<SchoolsBeans> schoolsResult) {
    // Appends to what is already listed, so repeated loads add more rows.
    schools.addAll(schoolsResult);
    schoolAdapter.setSchools(schools);
    schoolAdapter.notifyDataSetChanged();
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onSchoolClicked(View view, int position) {
    // position indexes the same list the adapter was given, so both must stay in step.
    selectedSchool = schools.get(position);
    // Type 1 gets an information dialog with only a store download button. Every other type gets a
    // yes/no confirmation.
    if (selectedSchool.getTipoEscola() == 1) {
      // The "%@" placeholder in the string resource is replaced with the school name.
      String message =
          getString(R.string.txt_ChooseSchool_customBody)
              .replace("%@", selectedSchool.getNome());
      AlertDialog alert =
          new AlertDialog.Builder(this, R.style.FSFAlertDialogTheme).create();
      alert.setTitle(getString(R.string.txt_ChooseSchool_title));
      alert.setMessage(message);
      alert.setButton(
          DialogInterface.BUTTON_NEUTRAL,
          getString(R.string.txt_DownloadStoreButton),
          new DownloadStoreClickListener(this));
      alert.show();
    } else {
      String message =
          getString(R.string.txt_ChooseSchool_liteBody).replace("%@", selectedSchool.getNome());

      AlertDialog alert =
          new AlertDialog.Builder(this, R.style.FSFAlertDialogTheme).create();
      alert.setTitle(getString(R.string.txt_ChooseSchool_title));
      alert.setMessage(message);
      alert.setButton(
          DialogInterface.BUTTON_POSITIVE,
          getString(R.string.bt_yes),
          new ChooseSchoolConfirmListener(this));
      alert.setButton(
          DialogInterface.BUTTON_NEGATIVE, getString(R.string.bt_no), new ChooseSchoolCancelListener(this));
      alert.show();
    }
  }
}
