/*
 * Runs as an Android service that holds one proxy connection to a vehicle display and voice
 * system, and lets a parent call children at school from there. startProxy builds the proxy, and
 * the overridden a(...) callbacks drive everything after that. A status with level HMI_NONE or
 * HMI_BACKGROUND reads display capabilities and uploads images, and HMI_FULL draws the main screen
 * with a call button and a call command, both with id 1000. Either call path sets
 * pendingPositionRequest and goes through startGpsLookup. Once a fresh position exists,
 * sendChildChoices offers the nearby students as choices numbered from 2000, and the pick handler
 * turns the chosen id back into an index for callController.showStudents. Each request takes the
 * next correlationId, and students, calledStudentId and the position fields carry state from one
 * step to the next.
 */
package com.solranor.applink;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import b.c.a.d.c.A;
import b.c.a.d.c.Aa;
import b.c.a.d.c.B;
import b.c.a.d.c.C;
import b.c.a.d.c.D;
import b.c.a.d.c.E;
import b.c.a.d.c.F;
import b.c.a.d.c.G;
import b.c.a.d.c.H;
import b.c.a.d.c.I;
import b.c.a.d.c.J;
import b.c.a.d.c.K;
import b.c.a.d.c.L;
import b.c.a.d.c.M;
import b.c.a.d.c.N;
import b.c.a.d.c.O;
import b.c.a.d.c.P;
import b.c.a.d.c.Q;
import b.c.a.d.c.S;
import b.c.a.d.c.T;
import b.c.a.d.c.U;
import b.c.a.d.c.W;
import b.c.a.d.c.X;
import b.c.a.d.c.Y;
import b.c.a.d.c.a.q;
import b.c.a.d.c.a.r;
import b.c.a.d.c.a.u;
import b.c.a.d.c.a.w;
import b.c.a.d.c.aa;
import b.c.a.d.c.ba;
import b.c.a.d.c.ca;
import b.c.a.d.c.da;
import b.c.a.d.c.ea;
import b.c.a.d.c.ga;
import b.c.a.d.c.ha;
import b.c.a.d.c.ia;
import b.c.a.d.c.ja;
import b.c.a.d.c.k;
import b.c.a.d.c.ka;
import b.c.a.d.c.la;
import b.c.a.d.c.m;
import b.c.a.d.c.ma;
import b.c.a.d.c.o;
import b.c.a.d.c.oa;
import b.c.a.d.c.p;
import b.c.a.d.c.pa;
import b.c.a.d.c.qa;
import b.c.a.d.c.ra;
import b.c.a.d.c.s;
import b.c.a.d.c.t;
import b.c.a.d.c.ua;
import b.c.a.d.c.v;
import b.c.a.d.c.va;
import b.c.a.d.c.wa;
import b.c.a.d.c.y;
import b.c.a.d.c.ya;
import b.c.a.d.c.z;
import b.c.a.d.c.za;
import b.c.a.h.l;

import com.ford.syncV4.exception.SyncException;
import com.solranor.fsfbase.View.Login;
import com.solranor.fsfbase.beans.StudentBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ImageFileHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

/**
 * Implements both listener interfaces through the many a(...) overrides. Only some of them act;
 * the rest log or do nothing. The static instance field points at the running service between
 * onCreate and onDestroy.
 */
public class AppLinkService extends Service implements b.c.a.d.b.a_2, b.c.a.d.a_2 {

    /**
     * Read only when startProxy builds a proxy, so it must be set before that. An existing proxy
     * is kept as it is.
     */
    public static boolean useTestProxy;
    /**
     * -1 until the first HMI_FULL or HMI_NONE status. setHmiState then stores 1 for HMI_FULL and 0
     * for HMI_NONE.
     */
    private int hmiState = -1;
    /**
     * Set by both call paths and cleared right after sendChildChoices runs. A position answer that
     * arrives with no call pending only refreshes the cached coordinates.
     */
    private boolean pendingPositionRequest = false;
    /**
     * Post-incremented for every request built here, so each request gets a distinct value. The
     * upload ids kept in appIconId, graphicId and callIconId come from the same counter.
     */
    private int correlationId;
    /**
     * Null until startProxy succeeds, and null again after disposeProxy. startProxy only builds a
     * new proxy while this is null.
     */
    b.c.a.d.i proxy = null;
    /**
     * Stay 0.0 until the first position answer. They are set back to 0.0 whenever an answer
     * carries no position.
     */
    private double latitude, longitude;
    private boolean welcomeShown;
    /**
     * Taken from the application in onCreate or replaced through setCallController. While it is
     * null, both call paths speak the login prompt instead of looking up students.
     */
    private StudentLookup callController;
    private boolean isGen3;
    private BluetoothAdapter bluetoothAdapter;
    private b.c.a.d.c.a.d_2 displayType;
    private b.c.a.d.c.a.g hmiLevel;
    /**
     * Reset to false and then read from the proxy capabilities on each HMI_NONE or HMI_BACKGROUND
     * status. Until then every screen and choice is built in its text-only form.
     */
    private boolean graphicSupported;
    private boolean initialSetupPending = true;
    /**
     * True only between an HMI_FULL status and the next HMI_NONE. Both lock-screen checks read it
     * before showing the lock screen.
     */
    private boolean hmiFull = false;
    private Vector<wa> displayCapabilities;
    private Vector<String> supportedLanguages;
    /**
     * Empty until the capability setup sets it. showMainScreen passes it together with the welcome
     * label.
     */
    private String appName = "";
    /**
     * Correlation ids of three uploads, kept so the put-file handler can tell which upload a
     * response belongs to. Nothing here reads graphicId.
     */
    private int appIconId, callIconId, graphicId;


    /**
     * restartProxyTask is posted 60 s after each start command, and proxyRetryTask 5 s after
     * scheduleProxyRetry. Each post is preceded by removeCallbacks, so at most one of each is
     * pending.
     */
    final Runnable restartProxyTask = new StopServiceCheck(this);
    final Runnable proxyRetryTask = new StopServiceDelayed(this);

    /**
     * Handler() binds to the looper of the creating thread, which for a Service is the main
     * thread.
     */
    final Handler handler = new Handler();


    private boolean manualOnly;
    /**
     * Null means no position has been received yet, and isPositionExpired treats that as expired.
     */
    private Date lastPositionTime;
    /**
     * Holds the list from the last sendChildChoices. The pick handler and speakCallResult index
     * into it, so it must stay unchanged from offering the choices to speaking the result.
     */
    private ArrayList<StudentBeans> students;
    /**
     * An index into students, or students.size() when the all-children choice was picked.
     */
    private int calledStudentId;

    final Handler retryHandler = new Handler();

    private static AppLinkService instance;

    /**
     * manualOnly starts true, so a failed pick before any command-path call stays silent.
     */
    public AppLinkService() {
        correlationId = 0;
        welcomeShown = false;
        manualOnly = true;

    }

    /**
     * Needs a current position, a non-null callController and a non-null proxy. It is reached from
     * startGpsLookup or from the position answer, and only while pendingPositionRequest is set.
     * Each nearby student becomes one choice plus one spoken help phrase, and a final all-children
     * choice follows. The choice set and the question are then sent together.
     */
    private void sendChildChoices() {

        Log.v("FSFAPPLink", "ADD FILHOS");
        // Replaces the shared students list, which later handlers index by choice id.
        students = callController.findStudentsNear(latitude, longitude);

        Log.v("FSFAPPLink", "ADD FILHOS 1" + students.size());
        // With no nearby students, only the far-from-school message is spoken. No choices are
        // sent, and students stays empty.
        if (students.isEmpty()) {

            speakMessage(getLocalizedString("Speak_LongeUnidadeEscolar"));

        } else {
            Log.v("FSFAPPLink", "ADD FILHOS 3");

            Vector<b.c.a.d.c.i> vrCommands = new Vector<b.c.a.d.c.i>();
            Vector<String> commandWords;

            Vector<va> choiceWords = new Vector<va>();
            va phoneTTS;

            Vector<String> palavras_alunos = new Vector<String>();

            String[] palavra;

            // i is declared outside the loop because its final value, students.size(), becomes the
            // number of the all-children choice after the loop.
            int i = 0;
            for (i = 0; i < students.size(); i++) {

                String studentName = students.get(i).getName();
                Log.v("FSFAPPLink", "ADD Filho: " + studentName);

                String texto = getLocalizedString("Filho") + " " + (i + 1) + " - " + studentName;

                // The voice words for child n are the full label, three numbered forms and the
                // full name.
                commandWords = new Vector<String>();
                commandWords.add(texto);
                commandWords.add(getLocalizedString("Filho") + " " + (i + 1));
                commandWords.add(getLocalizedString("Aluno") + " " + (i + 1));
                commandWords.add(getLocalizedString("Crianca") + " " + (i + 1));
                commandWords.add(studentName);

                // Splits on runs of whitespace. A one-word name adds no parts here, since the full
                // name is already a voice word.
                palavra = studentName.split("\\s+");

                if (palavra.length > 1) {

                    for (String palavra1 : palavra) {

                        // palavras_alunos spans all children, so a word shared by siblings is
                        // added only to the first of them. With Ana Silva and Joao Silva, Ana gets
                        // Ana and Silva, while Joao gets only Joao.
                        if (!palavras_alunos.contains(palavra1)) {

                            commandWords.add(palavra1);
                            palavras_alunos.add(palavra1);

                        }
                    }
                }
                b.c.a.d.c.i rpcChoice = new b.c.a.d.c.i();
                Log.v("FSFAPPLink", "Choice ID " + studentName + " = 2000" + i);
                // The value is 2000 plus the list index, as the log above shows. With three
                // students the values are 2000, 2001 and 2002, and the pick handler subtracts 2000
                // to get the index back.
                rpcChoice.a(2000 + i);
                rpcChoice.a(commandWords);
                rpcChoice.a(texto);

                // Images are attached only when the display reported graphic support. The file
                // names must match files uploaded by the capability setup or by
                // uploadStudentPhotos.
                if (graphicSupported) {

                    // A student with an empty photo name falls back to foto.png, which the
                    // capability setup uploads from resources.
                    if (!students.get(i).getPhotoFileName().equals("")) {
                        y myImage = new y();
                        myImage.a(students
                                .get(i).getPhotoFileName());
                        myImage.a(b.c.a.d.c.a.i.DYNAMIC);
                        rpcChoice.a(myImage);
                    } else {
                        y myImage = new y();
                        myImage.a("foto.png");
                        myImage.a(b.c.a.d.c.a.i.DYNAMIC);
                        rpcChoice.a(myImage);
                    }
                }
                vrCommands.add(rpcChoice);

                // Build TTS spelling for the choice

                phoneTTS = new va();

                String orPhrase = "";
                if (i > 0) {
                    orPhrase = getLocalizedString("Or") + " ";
                }
                // From the second child on, the help joins the choices with "Or".
                phoneTTS.a(orPhrase + getLocalizedString("Filho") + " " + (i + 1) + " " + getLocalizedString("Or") + " " + studentName);
                phoneTTS.a(r.TEXT);

                choiceWords.add(phoneTTS);

            }

            // The all-children choice always comes after the students. With three students it gets
            // 2000 + 3 = 2003, and the pick handler recognises it because 2003 - 2000 equals
            // students.size().
            Vector<String> commandWords2 = new Vector<String>();
            commandWords2.add(getLocalizedString("Todos"));

            b.c.a.d.c.i rpcChoice = new b.c.a.d.c.i();
            Log.v("FSFAPPLink", "Choice ID Todos = " + (2000 + i));
            rpcChoice.a(2000 + i);
            rpcChoice.a(commandWords2);
            rpcChoice.a(getLocalizedString("Todos"));
            if (graphicSupported) {
                y myImage = new y();
                myImage.a("ford_todosfilhos_icon.png");
                myImage.a(b.c.a.d.c.a.i.DYNAMIC);
                rpcChoice.a(myImage);
            }

            vrCommands.add(rpcChoice);

            // Build TTS Spelling for Todos
            phoneTTS = new va();
            phoneTTS.a(getLocalizedString("Speak_Help_All"));
            phoneTTS.a(r.TEXT);

            choiceWords.add(phoneTTS);
            // Set choices

            b.c.a.d.c.j rpcPerformInteraction = new b.c.a.d.c.j();
            // This 0 is the same value placed in keyboardCommand below, so the two requests share
            // it.
            rpcPerformInteraction.b(0);
            rpcPerformInteraction.a(vrCommands);
            // Each request takes its own correlation id, so the question's id is one higher than
            // the choice set's.
            rpcPerformInteraction.a(correlationId++);

            // Build the question part of the Perform Interaction

            va phoneTTS2 = new va();
            phoneTTS2.a(getLocalizedString("PerguntaEscolhaFilho"));
            phoneTTS2.a(r.TEXT);
            T rpcSpeak = new T();
            Vector<va> ttsChunks = new Vector<va>();
            ttsChunks.add(phoneTTS2);
            rpcSpeak.b(ttsChunks);
            // The help phrases from the loop go with the question, one phrase per choice including
            // the all-children entry.
            rpcSpeak.a(choiceWords);
            rpcSpeak.a(getLocalizedString("PerguntaEscolhaFilho"));
            Vector<Integer> keyboardCommand = new Vector<Integer>();
            keyboardCommand.add(0);
            rpcSpeak.c(keyboardCommand);
            // manualOnly is false on the command path and true on the CUSTOM_BUTTON path. It picks
            // BOTH or MANUAL_ONLY here.
            if (manualOnly) {
                rpcSpeak.a(b.c.a.d.c.a.j.MANUAL_ONLY);
            } else {
                rpcSpeak.a(b.c.a.d.c.a.j.BOTH);
            }
            rpcSpeak.b(30000);
            rpcSpeak.a(correlationId++);

            // Send the choices and the interaction
            try {
                // The choice set is sent before the question that carries the shared value. If the
                // first call throws, the second is skipped too.
                proxy.a(rpcPerformInteraction);
                proxy.a(rpcSpeak);
            } catch (SyncException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on every HMI_FULL status. The welcome is spoken at most once per service instance,
     * while the layout, the call button and the call command are sent each time.
     */
    private void showMainScreen() {

        if (!welcomeShown) {

            if (graphicSupported) {

                try {

                    String lbl = getLocalizedString("BemVindo") + " "
                            + getLocalizedString("Filho_Sem_Fila");
                    Log.i("FSFAPPLink", "Antes Show G3");

                    proxy.a(appName, lbl, b.c.a.d.c.a.y.CENTERED,
                            correlationId++);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            speakMessage(getLocalizedString("Speak_BemVindo"));

            welcomeShown = true;
        }
        Log.v("FSFAPPLink", "ADD Comands 0.1");
        // With no callController and an application that is not ready, the login screen opens on
        // the phone. The vehicle screen below is still built.
        if (callController == null) {
            if (!AppLinkApplication.getInstance().isReady()) {
                Intent intent = new Intent(this, Login.class);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Service
                // rather than from another activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        Log.v("FSFAPPLink", "ADD Comands");

        // All steps share one try. An exception in the layout or show step also skips adding the
        // call command.
        try {

            // Set display layout
            if (graphicSupported) {
                Log.v("FSFAPPLink", "setdisplaylayout");
                proxy.a("GRAPHIC_WITH_TILES",
                        correlationId++);
            }

            // Soft button that calls the student
            Vector<ma> softButtons = new Vector<ma>();
            ma softButton1 = new ma();
            // 1000 is the value the CUSTOM_BUTTON handler compares against. The command built
            // below uses 1000 as well, and the command handler checks for it.
            softButton1.a(1000);

            if (graphicSupported) {

                Log.v("FSFAPPLink", "Inserting SoftButton Image");
                softButton1.a(q.SBT_BOTH);
                softButton1.a(getLocalizedString("Chamar"));


                Log.v("FSFAPPLink", "Inserting SoftButton Image II");
                y callImage = new y();
                callImage.a("ford_chamafilho_icon.png");
                callImage.a(b.c.a.d.c.a.i.DYNAMIC);
                softButton1.a(w.DEFAULT_ACTION);
                softButton1.a(callImage);
                Log.v("FSFAPPLink", "Inserting SoftButton Image III");
            } else {
                Log.v("FSFAPPLink", "Inserting SoftButton Sem Gen3");
                softButton1.a(getLocalizedString("Chamar"));
                softButton1.a(q.SBT_TEXT);
                softButton1.a(false);
                softButton1.a(w.DEFAULT_ACTION);
            }
            softButtons.add(softButton1);


            // Change the screen image

            ja show1 = new ja();
            // With graphics, the screen carries the uploaded graphic. Otherwise the welcome and
            // app-name texts are set and two more text values are blanked.
            if (graphicSupported) {
                Log.v("FSFAPPLink", "Inserting Graphics Image");
                y image = new y();
                image.a("ford_graphic185.png");
                image.a(b.c.a.d.c.a.i.DYNAMIC);
                show1.a(image);
                Log.v("FSFAPPLink", "Inserting SoftButton Image III");
            } else {
                Log.v("FSFAPPLink", "Setting MainField");
                show1.a(getLocalizedString("BemVindo"));
                show1.b(getLocalizedString("Filho_Sem_Fila"));
                show1.c("");
                show1.d("");
            }
            show1.a(correlationId++);
            show1.a(softButtons);
            proxy.a(show1);

            // Add the "Call Student" command

            b.c.a.d.c.a_2 rpcCommand1 = new b.c.a.d.c.a_2();
            rpcCommand1.b(1000);
            rpcCommand1.a(1000);
            A mi = new A();
            mi.a(getLocalizedString("Chamar_Filho"));
            rpcCommand1.a(mi);
            // Three phrases are listed for the command with id 1000. All of them arrive in the
            // same handler.
            Vector<String> vrCommands = new Vector<String>();
            vrCommands.add(getLocalizedString("Chamar_Filho"));
            vrCommands.add(getLocalizedString("Chamar"));
            vrCommands.add(getLocalizedString("filhos"));
            rpcCommand1.a(vrCommands);
            proxy.a(rpcCommand1);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Reads every photo of the session user's students and uploads it under its own file name with
     * a new correlation id, so sendChildChoices can refer to it by name. Entries whose stream
     * can't be opened or whose name is empty are skipped. The try wraps the whole loop, so one
     * exception stops the remaining uploads.
     */
    private void uploadStudentPhotos() {

        try {
            for (StudentBeans it : AppSession.getInstance().getUser().getStudents()) {
                byte[] myBytesImage;
                ImageFileHelper imageHelper = new ImageFileHelper();

                InputStream image_filhos1 = imageHelper.openFileStream(getApplicationContext(), it.getPhotoFileName());
                if (image_filhos1 != null && !it.getPhotoFileName().equals("")) {
                    myBytesImage = readStreamBytes(image_filhos1);
                    uploadImageBytes(myBytesImage, it.getPhotoFileName(), correlationId++, true);
                }

            }
        } catch(Exception e){
            Log.i("FSFAPPLink", "Carregando imagens dos Filhos Exception = " + e.toString());
        }
    }

    /**
     * Disposes the proxy and hides the lock screen.
     */
    final void disposeProxy() {

        // proxy is cleared even when the dispose call throws, so the next startProxy can build a
        // new one. The lock screen is hidden only when there was a proxy.
        if (proxy != null) {
            try {
                proxy.b();
            } catch (SyncException e) {
                e.printStackTrace();
            }
            proxy = null;
            LockScreenHelper.hideLockScreen();
        }
    }

    private void speakLoginPrompt() {

        // isEnabled picks the school-code prompt over the plain login prompt. Each prompt is
        // spoken with two short text lines.
        if (AppLinkApplication.getInstance().isEnabled()) {
            showSpeechPrompt(
                    getLocalizedString("Speak_Inserir_Codigo_Escola"),
                    getLocalizedString("Speak_Inserir_Codigo_Escola_Part1"),
                    getLocalizedString("Speak_Inserir_Codigo_Escola_Part2"));
        } else {
            showSpeechPrompt(getLocalizedString("Speak_Realizar_Login"),
                    getLocalizedString("Speak_Realizar_Login_Part1"),
                    getLocalizedString("Speak_Realizar_Login_Part2"));
        }

    }

    /**
     * Only sends the request. The coordinates arrive later in the override that sets latitude,
     * longitude and lastPositionTime. A SyncException is logged with its extra value and otherwise
     * ignored.
     */
    final void requestVehicleData() {

        v rpcVehicleData = new v();
        rpcVehicleData.a(correlationId++);
        rpcVehicleData.b(false);
        rpcVehicleData.a(true);
        // send the request
        Log.v("FSFAPPLink", "INCIANDO BUSCA POSICAO ");
        try {
            proxy.a(rpcVehicleData);
        } catch (SyncException e) {
            Log.i("FSFAPPLink", "sync exception" + e.getMessage()
                    + e.a());
            e.printStackTrace();
        }

        return;
    }

    /**
     * A position is reused for less than 60 seconds. Stamped at t and checked at t + 45 s,
     * deltaTime is 45.0 < 60, so the method returns false. At 60 s or more, or with no stamp at
     * all, the position counts as expired.
     */
    private boolean isPositionExpired() {

        if (lastPositionTime == null) {
            return true;
        }

        Date now = new Date();
        double deltaTime = ((double) (now.getTime() - lastPositionTime.getTime())) / 1000;
        // Update Position every 60s
        if (deltaTime >= 60) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With an expired position, the GPS message is spoken and ServiceTimerTask runs once after
     * 7000 ms on a new Timer thread. Otherwise a pending call goes straight to sendChildChoices
     * with the cached position.
     */
    private void startGpsLookup() {

        Log.v("FSFAPPLink", "INICIA BUSCA GPS");
        if (isPositionExpired()) {
            speakMessage(getLocalizedString("Speak_GetPosicaoGPS"));
            ServiceTimerTask serviceTimer = new ServiceTimerTask(this);
            Timer t = new Timer();
            t.schedule(serviceTimer, 7000);
        } else {
            if (pendingPositionRequest) {
                sendChildChoices();
                // Cleared after the choices are sent, so a later position answer doesn't offer
                // them again.
                pendingPositionRequest = false;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("FSFAPPLink", "Creating Service");
        // callController may be null here. Both call paths then fall back to the login prompt.
        callController = AppLinkApplication.getInstance().getListener();
        instance = this;
    }

    @Override
    public void onDestroy() {
        Log.v("FSFAPPLink", "Destroy Service");
        // The lock-screen task runs on its own thread, and the lock screen is also hidden here
        // directly. hmiLevel is reset and the application schedules a proxy retry 2000 ms later.
        new Thread(new LockScreenCheckTask(this)).start();
        LockScreenHelper.hideLockScreen();
        hmiLevel = b.c.a.d.c.a.g.HMI_NONE;
        instance = null;
        AppLinkApplication.getInstance().scheduleProxyRetry(2000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A new start cancels any pending proxy retry before deciding what to do.
        handler.removeCallbacks(proxyRetryTask);
        // Start proxy
        Log.v("FSFAPPLink", "Starting Service and Proxy");
        // START_STICKY restarts deliver a null intent when no start is pending. In that case the
        // application ends the proxy instead of starting one.
        if (intent != null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Without an adapter, or with Bluetooth off, no proxy is started, but the 60-second
            // restart check is still posted.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                Log.v("FSFAPPLink", "Starting Proxy");
                startProxy();
            }

            handler.removeCallbacks(restartProxyTask);
            handler.postDelayed(restartProxyTask, 60000);
            return Service.START_STICKY;
        } else {
            Log.v("FSFAPPLink", "Force Restart Proxy");
            AppLinkApplication.getInstance().endProxy();
            return Service.START_STICKY;
        }

    }

    /**
     * Null before onCreate and after onDestroy.
     */
    public static AppLinkService getInstance() {
        return instance;
    }

    public void setCallController(StudentLookup callController) {

        this.callController = callController;

    }

    public b.c.a.d.i getProxy() {

        return this.proxy;

    }

    /**
     * With a proxy present, calls its j(); without one, builds a new proxy through startProxy. The
     * proxy-closed handler calls it for every close reason except a cycled proxy or disabled
     * Bluetooth.
     */
    public void resetProxy() {

        if (proxy != null) {
            try {
                proxy.j();
            } catch (SyncException e) {
                e.printStackTrace();
                Log.v("FSFAPPLink", "Reseting Service");
                // prevent endless loop if this keeps failing
                if (proxy == null) {
                    stopSelf();
                }
            }
        } else {
            startProxy();
        }
    }

    /**
     * Does nothing while a proxy exists. Unless useTestProxy is set, the proxy is built with PT_BR
     * passed for both language values. If construction throws while proxy is still null, the
     * service stops itself.
     */
    public void startProxy() {

        Log.v("FSFAPPLink", "Inside Service 4.7");

        if (proxy == null) {
            try {
                // The name given to the proxy comes from the same string key the capability setup
                // uses for appName.
                String syncAppName = getLocalizedString("Filho_Sem_Fila");
                if (useTestProxy) {
                    // TCP transport instead of Bluetooth
                    l localProxiTransport = new l(12345, "192.168.15.52", false);
                    proxy = new b.c.a.d.i(this, syncAppName, Boolean.valueOf(true), "YOUR_SYNC_APP_ID", localProxiTransport);
                } else {
                    proxy = new b.c.a.d.i(this, syncAppName, Boolean.valueOf(false), b.c.a.d.c.a.l.PT_BR,
                            b.c.a.d.c.a.l.PT_BR, "YOUR_SYNC_APP_ID", true, true);
                    Log.v("FSFAPPLink", "Proxy Connection Confirmed");
                }

                b.c.a.d.wa.d();

            } catch (SyncException e) {
                e.printStackTrace();
                Log.v("FSFAPPLink", "Stopping Service");
                // prevent endless loop if this keeps failing
                if (proxy == null)
                    stopSelf();
            }
        }
    }

    /**
     * Removing the task first keeps a single retry pending. Each call pushes it to 5000 ms from
     * now.
     */
    public void scheduleProxyRetry() {
        handler.removeCallbacks(proxyRetryTask);
        handler.postDelayed(proxyRetryTask, 5000);
    }

    /**
     * Shows the lock screen only when the level is not HMI_NONE, an HMI_FULL status was seen, and
     * the lock screen isn't already shown.
     */
    public void resumeAudioSession() {
        if (hmiLevel != b.c.a.d.c.a.g.HMI_NONE
                && hmiFull && !LockScreenHelper.isLockShown()) {
            LockScreenHelper.showLockScreen();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Looks the key up by name among this package's string resources. A missing key makes
     * getIdentifier return 0, and getString then throws Resources.NotFoundException.
     */
    private String getLocalizedString(String id) {

        String langRef = getPackageName();
        int res_id = getResources().getIdentifier(id, "string", langRef);
        return getString(res_id);
    }



    private void setHmiState(int hmiState) {
        this.hmiState = hmiState;
    }

    @Override
    public void a(String appId, Exception ex, u disconnectedFrom) {

        // The lock screen is hidden and hmiLevel set to HMI_NONE before the reset decision.
        LockScreenHelper.hideLockScreen();
        hmiLevel = b.c.a.d.c.a.g.HMI_NONE;


        Log.v("FSFAPPLink", "Proxy Closed");
        SyncException e = (SyncException) ex;
        // SYNC_PROXY_CYCLED and BLUETOOTH_DISABLED are left alone. Every other close reason goes
        // to resetProxy.
        if (e.a() != com.ford.syncV4.exception.a_2.SYNC_PROXY_CYCLED
                && e.a() != com.ford.syncV4.exception.a_2.BLUETOOTH_DISABLED) {
            Log.v("FSFAPPLink", "reset proxy in onproxy closed");
            resetProxy();
        }
    }

    /**
     * Copies a raw resource into memory in 4096-byte reads until read returns -1. The finally
     * block closes the stream whether or not reading succeeded, and the method returns null after
     * an IOException.
     */
    private byte[] readRawResource(int id4uplod) {

        byte[] simpleBlob;
        InputStream is = null;
        try {
            try {
                is = getResources().openRawResource(id4uplod);

                ByteArrayOutputStream buffer = new ByteArrayOutputStream(
                        is.available());

                byte[] data = new byte[4096];

                int nRead;

                while ((nRead = is.read(data)) >= 0) {
                    buffer.write(data, 0, nRead);
                }

                simpleBlob = buffer.toByteArray();

                return simpleBlob;
            } catch (IOException e) {
                Log.v("FSFAPPLink", "Can't read file", e);
            }

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void a(H hmiStatus) {

        // respond to system context value
        switch (hmiStatus.g()) {
            case SYSCTXT_MAIN:
                Log.v("FSFAPPLink", "SYSCTXT_MAIN");
                break;
            case SYSCTXT_VRSESSION:
                Log.v("FSFAPPLink", "SYSCTXT_VRSESSION");
                break;
            case SYSCTXT_MENU:
                Log.v("FSFAPPLink", "SYSCTXT_MENU");
                break;
            default:
                return;
        }


        // AUDIBLE and NOT_AUDIBLE lead to the same level handling, and any other value is ignored.
        switch (hmiStatus.e()) {
            case AUDIBLE:
            case NOT_AUDIBLE:
                hmiLevel = hmiStatus.f();
                switch (hmiLevel) {
                    // HMI_FULL draws the main screen, records state 1 and shows the lock screen if
                    // it isn't already up.
                    case HMI_FULL:

                        Log.i("FSFAPPLink", "HMI_FULL");
                        Log.v("FSFAPPLink", "HMI_FULL");
                        showMainScreen();
                        setHmiState(1);
                        hmiFull = true;
                        if (hmiFull && !LockScreenHelper.isLockShown()) {
                            LockScreenHelper.showLockScreen();
                        }
                        break;
                    case HMI_LIMITED:
                        Log.v("FSFAPPLink", "HMI_LIMITED");
                        Log.i("FSFAPPLink", "HMI_LIMITED");
                        break;
                    // HMI_NONE has no break. After clearing the state and hiding the lock screen,
                    // it runs the HMI_BACKGROUND setup too.
                    case HMI_NONE:
                        Log.v("FSFAPPLink", "HMI_NONE");
                        Log.i("FSFAPPLink", "HMI_NONE");

                        setHmiState(0);
                        hmiFull = false;
                        LockScreenHelper.hideLockScreen();
                        Log.i("FSFAPPLink", "HMI_NONE");
                    case HMI_BACKGROUND:


                        try {
                            appName = getLocalizedString("Filho_Sem_Fila");
                            // Capabilities are read again on every such status. graphicSupported
                            // and isGen3 start false, so a missing value leaves the text-only
                            // layout.
                            graphicSupported = false;
                            isGen3 = false;

                            Log.i("FSFAPPLink", "HMI_NONE Passo 1");
                            displayType = proxy.i().c();
                            displayCapabilities = proxy.i().f();
                            supportedLanguages = proxy.i().e();

                            Log.i("FSFAPPLink", "HMI_NONE Passo 2");

                            // A null graphic-support value keeps graphicSupported false.
                            if (proxy.i().d() != null) {
                                graphicSupported = proxy.i().d().booleanValue();
                                Log.i("FSFAPPLink", "HMI_NONE Graphic Supported");
                            }

                            if (b.c.a.d.c.a.d_2.GEN3_8_INCH.equals(displayType)) {
                                isGen3 = true;
                                Log.i("FSFAPPLink", "HMI_NONE isGen3");
                            } else {
                                Log.v("FSFAPPLink", "HMI_NONE Sem Gen3 Carregado");
                            }

                            Log.i("FSFAPPLink", "HMI_NONE Uploading Image");

                            // Three of these upload ids are stored so the put-file handler can
                            // match them; the foto.png and all-children uploads use ids that are
                            // not stored. The file names are the ones showMainScreen and
                            // sendChildChoices refer to.
                            if (graphicSupported) {
                                appIconId = correlationId++;
                                uploadImageResource(R.drawable.ford_appicon,
                                        "ford_appicon.png", appIconId, true);

                                graphicId = correlationId++;
                                uploadImageResource(R.drawable.ford_graphic185,
                                        "ford_graphic185.png", graphicId, true);

                                callIconId = correlationId++;
                                uploadImageResource(R.drawable.ford_chamafilho_icon,
                                        "ford_chamafilho_icon.png", callIconId, true);

                                uploadImageResource(R.drawable.foto,
                                        "foto.png", correlationId++, true);

                                uploadImageResource(R.drawable.ford_todosfilhos_icon,
                                        "ford_todosfilhos_icon.png", correlationId++, true);

                                uploadStudentPhotos();

                            }

                            Log.i("FSFAPPLink", "HMI_NONE Fim");

                            initialSetupPending = false;

                        } catch (Exception e) {

                            Log.i("FSFAPPLink", "HMI_NONE Exception = " + e.toString());

                        }
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void a(G driverDistractionStatus) {

        // Only logs the distraction state. The lock screen is not changed here.
        Log.v("FSFAPPLink", "Driver Distraction");
        if (driverDistractionStatus.e() == b.c.a.d.c.a.e.DD_OFF) {
            Log.v("FSFAPPLink", "DD_OFF");
        } else {
            Log.v("FSFAPPLink", "DD_ON = " + hmiLevel + " | " + LockScreenHelper.isLockShown());
        }

    }

    @Override
    public void a(b.c.a.d.c.w response) {
        Log.d("FSFAPPLink", "S onGetVehicleDataResponse: " + response.f() + response.h());

        // lastPositionTime is stamped before success is checked. An answer without a position
        // therefore also counts as fresh for 60 seconds, and startGpsLookup reuses the (0, 0)
        // position in that time.
        lastPositionTime = new Date();
        if (response.h()) {
            s myGps = response.i();
            if (myGps != null) {
                latitude = myGps.c();
                longitude = myGps.d();

            } else {
                latitude = 0.0;
                longitude = 0.0;
            }
        } else {
            latitude = 0.0;
            longitude = 0.0;
        }

        Log.v("FSFAPPLink", "PEGOU POSICAO Lat: " + latitude + " | Long: " + longitude);

        Log.v("FSFAPPLink", "Lat: " + latitude + " Long: " + longitude);
        // A call waiting on this answer now gets its choices.
        if (pendingPositionRequest) {
            sendChildChoices();
            pendingPositionRequest = false;
        }
    }

    @Override
    public void a(F obj) {

        // Acts only on 1000, the call command added in showMainScreen. Setting manualOnly to false
        // marks this path, which sendChildChoices and the pick handler read later.
        int result = obj.e();
        Log.d("FSFAPPLink", "S onOnCommand: " + result);

        if (result == 1000) {
            pendingPositionRequest = true;
            manualOnly = false;
            if (callController == null) {
                // CONFIRMAR INFORMAÇÕES DO CODIGO LOGIN
                speakLoginPrompt();
            } else {
                // Photos of the current students are uploaded again on every call, before the
                // position lookup starts.
                if (graphicSupported) {
                    uploadStudentPhotos();
                }
                startGpsLookup();

            }
        }

    }

    @Override
    public void a(E obj) {

        // Only the CUSTOM_BUTTON case with value 1000 acts. It mirrors the command path but sets
        // manualOnly to true.
        switch (obj.e()) {
            case CUSTOM_BUTTON:
                if (obj.f() == 1000) {
                    pendingPositionRequest = true;
                    manualOnly = true;

                    if (callController == null) {
                        // CONFIRMAR INFORMAÇÕES DO CODIGO LOGIN
                        speakLoginPrompt();
                    } else {
                        if (graphicSupported) {
                            uploadStudentPhotos();
                        }
                        startGpsLookup();
                    }
                }
                break;

        }

    }

    @Override
    public void a(U pickResponse) {

        Log.v("FSFAPPLink", "Pegando Reposta ALUNO " + pickResponse);
        // When pickResponse.h() is false, the error message is spoken only if manualOnly is false,
        // that is, only when the call began on the command path.
        if (pickResponse.h()) {
            Log.v("FSFAPPLink", "Verificando = " + pickResponse.i());
            calledStudentId = pickResponse.i();
            // Turns the choice id back into an index. 2001 - 2000 = 1 selects students.get(1), and
            // 2000 + students.size() selects every student.
            calledStudentId = pickResponse.i() - 2000;
            Log.v("FSFAPPLink", "idAlunoChamado = " + calledStudentId);
            // The waiting prompt is sent before callController.showStudents is called.
            showSpeechPrompt(getLocalizedString("Speak_Enviando_Informacoes_Escola"), getLocalizedString("Aguarde"), getLocalizedString("Enviando_info"));
            if (calledStudentId == students.size()) {
                callController.showStudents(students);
            } else {
                ArrayList<StudentBeans> myList = new ArrayList<StudentBeans>();
                myList.add(students.get(calledStudentId));
                callController.showStudents(myList);
            }

        } else {
            if (!manualOnly) {
                speakMessage(getLocalizedString("Speak_Erro_Escolha_Filho"));
            }
        }
    }

    /**
     * Speaks the call outcome (the lane's result code). 0 succeeds for calledStudentId, 1, -2 and
     * -3 share one message, -4 and -5 use server or session texts, and anything else is a
     * connection error.
     */
    public void speakCallResult(int idRetorno) {
        Log.v("FSFAPPLink", "Pegando IdRetorno " + idRetorno);
        if (idRetorno == 0) {

            // Relies on students and calledStudentId from the last pick. The all-children choice
            // gets the group message.
            if (calledStudentId == students.size()) {
                showSpeechPrompt(
                        getLocalizedString("Speak_Todos_Filhos_Chamados"),
                        getLocalizedString("Speak_Todos_Filhos_Chamados_Part1"),
                        getLocalizedString("Speak_Todos_Filhos_Chamados_Part2"));
            } else {
                StudentBeans myFilho = students.get(calledStudentId);
                showSpeechPrompt(myFilho.getName()
                                + " "
                                + getLocalizedString("Speak_Filho_Chamado_Sucesso"),
                        myFilho.getName(), getLocalizedString("Speak_Filho_Chamado_Sucesso_Part1"));
            }

        } else if (idRetorno == 1 || idRetorno == -2 || idRetorno == -3) {

            showSpeechPrompt(
                    getLocalizedString("Speak_Todos_Filhos_Na_Fila"),
                    getLocalizedString("Speak_Todos_Filhos_Na_Fila_Part1"),
                    getLocalizedString("Speak_Todos_Filhos_Na_Fila_Part2"));
        } else if (idRetorno == -4) {

            // The %@ placeholder in the string resource is replaced with the limit time from
            // AppState. The same text is both spoken and shown as the first line.
            String timeoutMessage = getString(R.string.tv_call_student_out_of_time).replace("%@", app.banner.core.AppState.getInstance().getLimitTime());
            showSpeechPrompt(timeoutMessage, timeoutMessage, "");
        } else if (idRetorno == -5) {

            String limitTimeMessage = AppSession.getInstance().getUser().getTexts().getLimitTimeCallText();
            showSpeechPrompt(limitTimeMessage, limitTimeMessage, "");

        } else {

            showSpeechPrompt(
                    getLocalizedString("ErroConexao"),
                    getLocalizedString("ErroConexao"), "");
        }

    }

    // TTS
    private void speakMessage(String message) {

        // Wraps one message as a single TEXT chunk with its own correlation id. On a SyncException
        // the trace is printed and the message is not spoken.
        Vector<va> TTSChunks = new Vector<va>();

        va speakChunk = new va();
        speakChunk.a(message);
        speakChunk.a(r.TEXT);
        TTSChunks.add(speakChunk);

        oa rpcSpeak = new oa();
        rpcSpeak.a(TTSChunks);
        rpcSpeak.a(correlationId++);

        try {

            proxy.a(rpcSpeak);
        } catch (SyncException ex) {
            ex.printStackTrace();
        }
    }

    private void showSpeechPrompt(String message, String text1, String text2) {

        // Speaks message and shows text1 and text2. Every prompt built here passes true and 5000
        // and takes a new correlation id.
        va speakMsg1 = new va();
        speakMsg1.a(message);
        speakMsg1.a(r.TEXT);

        Vector<va> speakMsg = new Vector<va>();
        speakMsg.add(speakMsg1);
        b.c.a.d.c.d_2 alert = new b.c.a.d.c.d_2();
        alert.a(speakMsg);
        alert.a(text1);
        alert.b(text2);
        alert.a(true);
        alert.a(correlationId++);
        alert.b(5000);

        try {
            proxy.a(alert);
        } catch (SyncException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uploads a raw resource as a GRAPHIC_PNG named fName, with cId as its correlation id. cId is
     * the value the put-file handler compares against.
     */
    private void uploadImageResource(int rId, String fName, int cId, boolean iPersistor) {

        Log.i("FSFAPPLink", "Upload Image Inicio");

        W putfile1 = new W();
        putfile1.a(fName);
        putfile1.a(b.c.a.d.c.a.f.GRAPHIC_PNG);
        putfile1.a(cId);
        putfile1.a(iPersistor);
        Log.i("FSFAPPLink", "Upload Set File System");
        putfile1.b(false);

        putfile1.a(readRawResource(rId));

        try {
            Log.i("FSFAPPLink", " Send Upload RPCRequest");
            proxy.a(putfile1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("FSFAPPLink", "Upload Image Fim");

    }

    /**
     * Builds the same upload as uploadImageResource, but from bytes already read from a file
     * stream.
     */
    private void uploadImageBytes(byte[] myBytesImage, String fName, int cId,
                                  boolean iPersistor) {

        Log.i("FSFAPPLink", "Upload Image Inicio");

        W putfile1 = new W();
        putfile1.a(fName);
        putfile1.a(b.c.a.d.c.a.f.GRAPHIC_PNG);
        putfile1.a(cId);
        putfile1.a(iPersistor);
        Log.i("FSFAPPLink", "Upload Set File System");
        putfile1.b(false);

        putfile1.a(myBytesImage);

        try {
            Log.i("FSFAPPLink", " Send Upload RPCRequest");
            proxy.a(putfile1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("FSFAPPLink", "Upload Image Fim");
    }

    private byte[] readStreamBytes(InputStream inputStream) throws IOException{
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // One read can return at most 0xFFFFFF = 16,777,215 bytes. An empty stream skips the
            // loop and yields null.
            byte[] bytes = new byte[0xFFFFFF];
            int line = -1;

            // Read bytes from the input stream (a single read)
            while ( (line = inputStream.read(bytes)) != -1 ) {
                // Write bytes to our output stream
                outputStream.write(bytes, 0, line);
                outputStream.flush();

                return outputStream.toByteArray();
            }
        }

        // Nothing was read
        return null;
    }

    /**
     * This override and several below only log the object they receive with a numbered tag.
     */
    @Override
    public void a(k obj) {

        Log.v("FSFAPPLink", "Alert 1 " + obj);

    }

    @Override
    public void a(ba obj) {

        Log.v("FSFAPPLink", "Alert 1 " + obj);

    }

    /**
     * Left empty, like many of the overrides that follow.
     */
    @Override
    public void a(b.c.a.d.c.e obj) {
    }

    @Override
    public void a(ka obj) {

        Log.v("FSFAPPLink", "Alert 2 " + obj);

    }

    @Override
    public void a(qa obj) {

        Log.v("FSFAPPLink", "Alert 3 " + obj);

    }

    @Override
    public void a(Aa obj) {
    }

    @Override
    public void a(M obj) {

        Log.v("FSFAPPLink", "Alert 4 " + obj);

    }

    @Override
    public void a(O obj) {

        Log.v("FSFAPPLink", "Alert 5 " + obj);

    }

    @Override
    public void a(b.c.a.d.c.u obj) {

        Log.v("FSFAPPLink", "Alert 6 " + obj);

    }

    @Override
    public void a(X response) {

        Log.i("FSFAPPLink", "Put File Response Ini = " + response.e());

        // Compares the response's e() with the stored upload ids. A successful upload with id
        // appIconId leads to a new request naming that file, with a fresh correlation id, and a
        // successful call-icon upload is only logged. Every other response, including the graphic
        // and the photos, passes through without action.
        if (graphicSupported && response.e() == appIconId && response.h()) {
            Log.i("FSFAPPLink", "Put File Is App Icon");
            da fsetapp = new da();
            Log.i("FSFAPPLink", "Put File Set  App Icon");
            fsetapp.a("ford_appicon.png");
            fsetapp.a(correlationId++);
            Log.i("FSFAPPLink", "Put File Is App Icon2");
            try {
                Log.i("FSFAPPLink", "Put File sendRPCRequest");
                proxy.a(fsetapp);
            } catch (SyncException e) {
                e.printStackTrace();
                Log.e("FSFAPPLink", "Exception RPC request to SYNC: "
                        + e.toString());
            }
        } else if (graphicSupported && response.h()
                && (callIconId == response.e())) {

            Log.i("FSFAPPLink", "Image Soft Button Sucess");
        }
        Log.i("FSFAPPLink", "Put File Response Fim");
    }

    @Override
    public void a(B obj) {

        Log.v("FSFAPPLink", "Alert 13 " + obj);

    }

    @Override
    public void a(b.c.a.d.c.h obj) {

        Log.v("FSFAPPLink", "Alert 7 " + obj);

    }

    @Override
    public void a(p obj) {

        Log.v("FSFAPPLink", "Alert 8 " + obj);

    }

    @Override
    public void a(I obj) {

        Log.v("FSFAPPLink", "Alert 9 " + obj);

    }

    @Override
    public void a(N obj) {

        Log.v("FSFAPPLink", "Alert 10 " + obj);

    }

    @Override
    public void a(ua obj) {

        Log.v("FSFAPPLink", "Alert 11 " + obj);

    }

    @Override
    public void a(String appId, Exception ex) {

        // Only appId is logged, and the exception is not used.
        Log.v("FSFAPPLink", "Alert 12 " + appId);
    }

    @Override
    public void a() {

        Log.v("FSFAPPLink", "Alert 14 ");

    }

    @Override
    public void a(C obj) {
    }

    @Override
    public void a(D obj) {
    }

    @Override
    public void a(J obj) {

    }

    @Override
    public void a(K obj) {
    }

    @Override
    public void a(L obj) {

    }

    @Override
    public void a(P obj) {
    }

    @Override
    public void a(Y obj) {

    }

    @Override
    public void a(b.c.a.d.c.b_2 obj) {
    }

    @Override
    public void a(b.c.a.d.c.c_2 obj) {
    }

    @Override
    public void a(ca obj) {
    }

    @Override
    public void a(ea obj) {
    }

    @Override
    public void a(ga obj) {
    }

    @Override
    public void a(ha obj) {
    }

    @Override
    public void a(ia obj) {
    }

    @Override
    public void a(Q obj) {
    }

    @Override
    public void a(la obj) {
    }

    @Override
    public void a(S obj) {
    }

    @Override
    public void a(ya obj) {

        Log.v("FSFAPPLink", "Alert 16 " + obj);

    }

    @Override
    public void a(za obj) {
    }

    /**
     * The handlers from here to the end are empty, except the one taking aa, which logs.
     */
    @Override
    public void a(b.c.a.d.c.l zoneResponse) {
    }

    @Override
    public void a(m zoneResponse) {
    }

    @Override
    public void a(b.c.a.d.c.n zoneResponse) {
    }

    @Override
    public void a(aa zoneResponse) {

        Log.v("FSFAPPLink", "Alert 15 " + zoneResponse);

    }

    @Override
    public void a(o zoneResponse) {
    }

    @Override
    public void a(pa zoneResponse) {
    }

    @Override
    public void a(b.c.a.d.c.r zoneResponse) {
    }

    @Override
    public void a(ra zoneResponse) {
    }

    @Override
    public void a(t zoneResponse) {
    }

    @Override
    public void a(z zoneResponse) {
    }

}
