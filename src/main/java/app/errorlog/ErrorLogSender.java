/*
 * Gathers device details and the contents of each app-private file whose name contains ".log" into
 * one file, Base64-encodes that file and sends it with the user's token to the server's
 * sendErrorLogs endpoint. sendErrorLogs drives the flow: collectLogFile builds final_log.txt and
 * returns its path, encodeFileBase64 turns that path into text, and an ErrorLogResponseHandler
 * holding this sender passes the reply to the listener set through setListener. A failed build
 * gives an empty path, which gives an empty encoded value.
 */
package app.errorlog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class ErrorLogSender {
    final Activity activity;
    /**
     * ErrorLogResponseHandler reads this when the reply arrives; it may stay null, and the handler
     * then skips the notification.
     */
    SendResultListener listener;

    public interface SendResultListener {
        void onSuccess(int code);
        void onFailure();
    }

    public ErrorLogSender(Activity activity) {
        this.activity = activity;
    }

    private String collectLogFile() {

        String log="";
        String path = "";
        FileOutputStream fos = null;
        try {


            // The old combined file is deleted first because it is reopened in append mode below;
            // without this, each send would add to the previous report.
            if (activity.deleteFile("final_log.txt")) {
                Logger.logVerbose(AppConstants.getAppName(), "Deleted!");
            }
            fos = activity.openFileOutput("final_log.txt", Context.MODE_APPEND);

            String OSAPI22 = "Not Available";
            // Build.VERSION.BASE_OS exists from API 23, one above LOLLIPOP_MR1, so older devices
            // report "Not Available".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                OSAPI22 = Build.VERSION.BASE_OS;
            }
            String addLine = "\n OS Version: " + System.getProperty("os.version") + " | " + Build.VERSION.INCREMENTAL +
                    " \n OS API Level: " + Build.VERSION.SDK_INT + " - " + OSAPI22 + "\n Manufacture: " + Build.MANUFACTURER +
                    " - " + Build.BRAND + "\n Model (and Product): " + Build.MODEL + " - " + Build.PRODUCT + " \n Device: " + Build.DEVICE +
                    "\n APP Version: 1.01.00";

            fos.write(addLine.getBytes(Charset.forName("UTF-8")));

            File f = activity.getFilesDir();

            // Only names containing ".log" are copied. The combined file's own name,
            // final_log.txt, lacks that substring, so it is never read back into itself. Each
            // copied log is followed by a newline and a carriage return.
            for (String fl:f.list()) {
                if (fl.contains(".log")) {
                    path = f.getAbsolutePath();
                    path += "/"+fl;
                    File rFile = new File(path);
                    log = readStream(new FileInputStream(rFile));
                    fos.write((log+"\n\r").getBytes());
                }
            }

            fos.close();

            return f.getAbsolutePath()+"/final_log.txt";

        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error storing File = " + e.toString());
            return "";
        }

    }

    public void setListener(SendResultListener listener) {
        this.listener = listener;
    }

    /**
     * Reads line by line and appends a newline after each line, so every line ending becomes a
     * single newline, including on a last line that had none.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = in.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        in.close();
        return sb.toString();
    }

    public void sendErrorLogs() {
        String url = ServerConfig.getBaseUrl(activity)+"v1/user/sendErrorLogs";
        // The values list and the field-name list are filled in the same order, so the encoded log
        // at index 0 pairs with "log_file" at index 0.
        ArrayList<String> nvp = new ArrayList<>();
        ArrayList<String> fields = new ArrayList<>();
        nvp.add(encodeFileBase64(collectLogFile()));
        fields.add("log_file");

        VolleyConnection vp = new VolleyConnection(activity);
        vp.setToken(AppState.getInstance().getUserBeans().getToken());
        vp.setListener(new ErrorLogResponseHandler(this));
        vp.get(url, nvp, fields);
    }

    /**
     * Returns "" for an empty path, a missing file, a read of zero bytes or any I/O exception;
     * otherwise returns the file's bytes encoded with Base64.DEFAULT, which splits the output into
     * lines.
     */
    private String  encodeFileBase64(String path) {
        byte[] data;
        if (path.equals("")) {
            return "";
        }

        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream mFile = new FileInputStream(file);
                data = new byte[mFile.available()];

                if (mFile.read(data) > 0) {

                    return Base64.encodeToString(data, Base64.DEFAULT);

                }

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";

    }
}
