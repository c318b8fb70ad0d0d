package com.solranor.fsfbase.util;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;
import com.solranor.fsfbase.beans.BannerBeans;
import com.solranor.fsfbase.beans.BulletinBeans;
import com.solranor.fsfbase.beans.ExitRecordBeans;
import com.solranor.fsfbase.beans.GetForgetPasswordJson;
import com.solranor.fsfbase.beans.GuardianBeans;
import com.solranor.fsfbase.beans.ScheduleBeans;
import com.solranor.fsfbase.beans.ScheduleDataParentBeans;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.beans.StudentBeans;
import com.solranor.fsfbase.beans.UserBeans;

import java.util.ArrayList;

/**
 * Process-wide holder for the logged-in user, tokens and the lists shown on screen. Only the user
 * is persisted; every other field lives in memory only.
 */
public class AppSession {

	private static AppSession instance = null;

	private int singleSignOnType;
	private UserBeans user = null; // Dados do usuário conectado
	private BannerBeans banner; // Banner atual
	private int appVersionCode; // Código de versão do app
	private String gcmToken; // Token GCM do device
	private ArrayList<GuardianBeans> guardians = new ArrayList<>(); // Lista de responsáveis autorizados a realizar a retirada da criança

	private ArrayList<BulletinBeans> bulletins = new ArrayList<>(); // Lista de bulletins
	private ArrayList<ScheduleDataParentBeans> scheduleDataParents = new ArrayList<>(); // Lista de dias do calendario
	private ArrayList<ExitRecordBeans> exitRecords =  new ArrayList<>(); // Lista de retiradas da criança
	private ArrayList<StudentBeans> students = new ArrayList<>();
	private ArrayList<TravelBeans> travelList = new ArrayList<>();

	private boolean loggedIn; // Define se o usuário esta conectado
	private String linkedSchoolCode; // Código da escola recebido no link de abertura
	private ScheduleBeans schedule; // Agenda mensal disponivel
	private String linkToken = ""; // Token recebido no link de abertura
	private String linkType = "";  // Tipo (host) do link de abertura
	private String schoolCode;  // Lido do arquivo de código da escola quando ainda não definido
	private long lastSyncTime = 0;
	private int selectedBulletinIndex; // Posição da notícia aberta
	private String fingerprintKey = "";
	private String documentType; // Tipo de documento usado

	private boolean openedFromNotification = false;

	private Location location; // Localização do usuário

	private GetForgetPasswordJson forgetPasswordJson;

	/**
	 * Start with empty strings so the equals("") checks in getSchoolCode and elsewhere never run on
	 * null.
	 */
	public AppSession() {
		linkedSchoolCode = "";
		schoolCode = "";
	}

	/**
	 * Created on the first call; every later call returns the same object.
	 */
	public static AppSession getInstance() {

		if (AppSession.instance == null) {
			AppSession.instance = new AppSession();
		}
		return AppSession.instance;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	/**
	 * Falls back to stored data only while the in-memory user is null. After this call the result
	 * is never null, because readStoredUser returns an empty UserBeans when nothing is stored.
	 */
	public UserBeans getOrLoadUser(final Context ctx) {
		// Quando dados do usuario nao existem em memoria, ler dos arquivos de configuracao e salvar na memoria
		if ( this.user == null ) {
			this.user = readStoredUser(ctx);
		}
		return this.user;
	}

	public void setGcmToken(String gcmToken) {
		Log.v( AppConstants.getLogTag(), "Setting GCM TOKEN");
		this.gcmToken = gcmToken;
	}

	public BannerBeans getBanner() {
		return this.banner;
	}

	public ArrayList<BulletinBeans> getBulletins(){
		return this.bulletins;
	}

	public String getLinkedSchoolCode() {
		return this.linkedSchoolCode;
	}

	/**
	 * A null or empty document type is reported as "CPF".
	 */
	public String getDocumentType(){
		if(this.documentType == null || this.documentType.equals(""))
			return "CPF";

		return this.documentType;
	}

	public String getGcmToken() {
		return this.gcmToken;
	}

	public GetForgetPasswordJson getForgetPasswordJson(){
		return this.forgetPasswordJson;
	}

	public String getFingerprintKey() {
		return this.fingerprintKey;
	}
	public int getSelectedBulletinIndex() {
		return this.selectedBulletinIndex;
	}

	public Location getLocation(){
		return this.location;
	}

	public long getLastSyncTime() {
	    return this.lastSyncTime;
    }

    public ScheduleBeans getSchedule() {
		return this.schedule;
	}

	public ArrayList<ScheduleDataParentBeans> getScheduleDataParents() {
		return this.scheduleDataParents;
	}

	public int getSingleSignOnType() {
		return this.singleSignOnType;
	}

	public UserBeans getUser() {
		return this.user;
	}

	public boolean isLoggedIn() {
		return this.loggedIn;
	}

	/**
	 * Keeps memory and storage in step. clearUser only drops the memory copy, so a later
	 * getOrLoadUser reads this stored user back.
	 */
	public void setUser(final Context ctx, final UserBeans user) {
		this.user = user;
		saveUserToStorage(ctx, this.user);
	}

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setLinkToken(String linkToken) {
		this.linkToken = linkToken;
	}

	public void setScheduleDataParents(ArrayList<ScheduleDataParentBeans> scheduleDataParents) {
		this.scheduleDataParents = scheduleDataParents;
	}

	public void clearUser() {
		this.user = null;
	}

	public void setSelectedBulletinIndex(int selectedBulletinIndex) {
		this.selectedBulletinIndex = selectedBulletinIndex;
	}

	public void setSingleSignOnType(int singleSignOnType) {
		this.singleSignOnType = singleSignOnType;
	}

    public void setLocation(Location location){
        this.location = location;
    }

	public void setBulletins(ArrayList<BulletinBeans> bulletins){
		this.bulletins = bulletins;
	}

	public ArrayList<TravelBeans> getTravelList() {
		return travelList;
	}

	/**
	 * Recupera o usuário armazenado
	 * @param ctx Contexto do aplicativo
	 * @return Usuário armazenado
	 */
	private UserBeans readStoredUser(final Context ctx) {
		// The preferences file name and the key must stay equal to those in saveUserToStorage, or
		// saved users will not be found.
		StorageHelper storageHelper = new StorageHelper(); //Cria objeto de leitura das configurações
		Gson gson = new Gson(); // Conversor para converter String para Objeto
		String path = "userBeans"; // Nome do arquivo onde esta armazenado
		String caminho = "userBeans"; // Chave onde esta armazenado

		//Ler arquivo de usuário
		String savedJson = storageHelper.getPreference(ctx, path, caminho, ""); //Le String do arquivo

		// The empty default from getPreference means nothing was saved.
		if ( !savedJson.equals("") ) {
			return gson.fromJson(savedJson, UserBeans.class); //Se conteudo existe, converter para objeto UserBeans
		}
		else {
			return new UserBeans(); //Cria novo usuario
		}
	}

    public void setLoggedIn(boolean loggedIn){
		this.loggedIn = loggedIn;
    }

	public void setOpenedFromNotification (boolean openedFromNotification){this.openedFromNotification = openedFromNotification;}

	public void setBanner(BannerBeans banner){this.banner = banner;}

	public int getAppVersionCode() {
		return appVersionCode;
	}
	public void setSchedule(ScheduleBeans schedule){this.schedule = schedule;}

	public void setDocumentType(String documentType){
    	this.documentType = documentType;
	}

    /**
     * Salva dados de usuário no arquivo de configurações
     * @param ctx Contexto do aplicativo
     * @param userBeans Bean do usuário
     */
	private void saveUserToStorage(final Context ctx, UserBeans userBeans) {

		StorageHelper storageHelper = new StorageHelper(); // Cria classe de storage (Leitura e escrita em arquivos de configuração)

		Gson gson = new Gson(); // Conversor Objeto-json-String

		// The whole bean is stored as one JSON string, so fields added to UserBeans are saved
		// without changes here.
		String userBeansAsStringJson = gson.toJson(userBeans); //Convert o userBeans recebido para String em formato json

		String path = "userBeans"; // Nome do arquivo onde esta armazenado
		String caminho = "userBeans";

		storageHelper.putPreference(ctx, path, caminho, userBeansAsStringJson); //Salva dados de usuarios como String
	}

	public void setLinkedSchoolCode(String schoolCode) {
		this.linkedSchoolCode = schoolCode;
	}

	public void setForgetPasswordJson( GetForgetPasswordJson forgetPasswordJson){
		this.forgetPasswordJson = forgetPasswordJson;
	}

	public void setTravelList(ArrayList<TravelBeans> travelList) {
		this.travelList = travelList;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

    /**
     * Reads the school code file only while the cached id is empty. readTextFile returns "" when
     * the file is missing, so the file is read again on each call until it exists.
     */
    public String getSchoolCode(final Context mContext) {
        if ( this.schoolCode.equals("") ) {
            this.schoolCode = new StorageHelper().readTextFile(AppConstants.getSchoolCodeFileName(), mContext);
        }
        return this.schoolCode;
    }
}
