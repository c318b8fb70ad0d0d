package app.banner.core;

import android.content.Context;
import android.location.Location;

import app.session.BannerService;
import com.solranor.fsfbase.util.StorageHelper;
import com.galraria.fsf_library.Beans.Beans.BannerBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Process-wide shared state held in a lazily created singleton; not synchronized.
 */
@SuppressWarnings("unused")
public class AppState {

    private static AppState instance;

    private UserBeans userBeans = null;

    private Location location;

    private long lastFetchTime = 0;

    private String region;

    private String documentType;

    private String schoolName = "";

    private ArrayList<StudentBeans> students = new ArrayList<>();

    public static AppState getInstance() {

        if (instance == null) instance = new AppState();
        return instance;

    }

    private boolean waitingAreaEnabled = false;

    private String sessionKey;

    // Banner Information
    private BannerBeans banner;

    // Our Banner Service Session
    private BannerService service;

    // Return the UserBeans
    public UserBeans getUserBeans() {
        return userBeans;
    }

    /**
     * The logged-in user's session data (the UserBeans held in memory).
     */
    public UserBeans getSessionData() {
        return userBeans;
    }

    // Set the Region
    public void setRegion(String region) {
        this.region = region;
    }

    // Get the Region
    public String getRegion() {
        return region;
    }

    /**
     * Loads from preferences on first use and caches the result in memory.
     */
    public UserBeans getOrLoadUserBeans (Context context) {

        if (userBeans == null) {

            userBeans = loadUserBeans(context);

        }

        return userBeans;
    }

    // Set The School Name
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    // Return the SchoolName
    public String getSchoolName() {

        return schoolName;

    }

    // Load the UserBeans
    private UserBeans loadUserBeans(Context context) {

        // Gets the PReferences
        StorageHelper storage = new StorageHelper();
        Gson gson = new Gson();

        // Carrega as configuracoes do usuario
        String json = storage.getPreference(context, "userBeans", "userBeans", "");

        // With nothing stored an empty user bean is returned, so callers never get null from a
        // missing preference.
        if (json.equals("")) {

            return new UserBeans();

        } else {

            return gson.fromJson(json, UserBeans.class);

        }

    }

    // Save the UserBeans
    private void saveUserBeans(Context context, UserBeans userBeans) {

        // Gets the PReferences
        Gson gson = new Gson();

        // Salva as configuracoes do usuario
        StorageHelper storage = new StorageHelper();
        storage.putPreference(context, "userBeans", "userBeans", gson.toJson(userBeans));

    }

    // Last Fetch Time
    public long getLastFetchTime() {
        return lastFetchTime;
    }

    public void setLastFetchTime(long newLastFetchTime) {
        this.lastFetchTime = newLastFetchTime;
    }

    // Documents Type
    public String getDocumentType() {

        // A null or empty document type is reported as "CPF".
        if (documentType == null || documentType.equals("")) {

            return "CPF";

        }

        return documentType;

    }

    // Clear Students
    public void clearStudents() {

        if (students != null) {

            students.clear();

        }

    }

    // Return the Students
    public ArrayList<StudentBeans> getStudents() {
        return students;
    }

    /**
     * The hour the last call's out-of-time answer (-4) names: the exit hour of the first child the
     * school answered -4 for, or "" when there is none.
     */
    public String getLimitTime() {
        for (StudentBeans student : students) {
            if ("-4".equals(student.getCallCode())) {
                return student.getExitHour();
            }
        }
        return "";
    }

    // Add Student
    public void addStudent(StudentBeans studentBeans) {

        if (students == null) {
            students = new ArrayList<>();
        }
        students.add(studentBeans);
    }

    // Return the Location
    public Location getLocation() {
        return location;
    }

    // Set the location
    public void setLocation(Location location) {
        this.location = location;
    }

    // Return if WaitingArea
    public boolean isWaitingAreaEnabled() {
        return waitingAreaEnabled;
    }

    // Set if WaitingArea
    public void setWaitingAreaEnabled(boolean waitingAreaEnabled) {
        this.waitingAreaEnabled = waitingAreaEnabled;
    }

    // Return Banner
    public BannerBeans getBanner() {
        return banner;
    }

    // Set Banner
    public void setBanner(BannerBeans banner) {
        this.banner = banner;
    }

    // Session Key
    public void setSessionKey(String newSessionKey) {
        sessionKey = newSessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Updates memory and persists to preferences in one step, so both stay in step.
     */
    public void setUserBeans(Context context, UserBeans userBeans) {

        this.userBeans = userBeans;

        // Save the UserBeans
        saveUserBeans(context, userBeans);

    }

    public void setService(BannerService service) {
        this.service = service;
    }
}
