/*
 * Maps each of 488 names to a distinct int, held as public static final fields in a class that
 * cannot be instantiated, so callers read them only as StringResources.NAME. There is no behavior
 * and no mutable state, and the order in which callers read the fields does not matter. The values
 * rise strictly from 2131755008 to 2131755510 in declaration order. Because each field is a
 * compile-time constant, javac copies the literal into every class that reads it, so changing a
 * value here takes effect in a caller only after that caller is recompiled.
 */
package app.core;

/**
 * Final, so no subclass can add members or shadow these names. With the private constructor, the
 * only way to use the class is through its static fields, and every field is a primitive constant
 * with no initialization order to respect.
 */
public final class StringResources {

    /**
     * Blocks instantiation from outside the class. Nothing inside calls it, so no StringResources
     * object ever exists and no instance state can build up.
     */
    private StringResources() { }

    public static final int Aguarde = 2131755008;

    public static final int Aluno = 2131755009;

    public static final int AskCameraPermissionText = 2131755010;

    public static final int AskLocationText = 2131755011;

    public static final int AskLocationTextAndroidQ = 2131755012;

    public static final int AskLocationTextAndroidQOnlyDuringApp = 2131755013;

    public static final int BemVindo = 2131755014;

    public static final int CallSchedule = 2131755015;

    public static final int Chamar = 2131755016;

    /**
     * Chamar and Chamar_Filho are separate constants with adjacent values, 2131755016 and
     * 2131755017. A shared prefix in the names creates no link between them at runtime.
     */
    public static final int Chamar_Filho = 2131755017;

    public static final int ConnectionError = 2131755018;

    public static final int Crianca = 2131755019;

    public static final int Enviando_info = 2131755020;

    public static final int Escolher = 2131755021;

    public static final int Filho = 2131755022;

    public static final int Filho_Sem_Fila = 2131755023;

    public static final int Nenhum_selecionado = 2131755024;

    /**
     * Or is an ordinary int constant, 2131755025, like its neighbors. It is not an operator or a
     * flag, and combining it with other fields through bitwise OR gives an unrelated number rather
     * than a set of both.
     */
    public static final int Or = 2131755025;

    public static final int PerguntaEscolhaFilho = 2131755026;

    public static final int Speak_BemVindo = 2131755027;

    public static final int Speak_Enviando_Informacoes_Escola = 2131755028;

    public static final int Speak_Erro_Escolha_Filho = 2131755029;

    public static final int Speak_Filho_Chamado_Sucesso = 2131755030;

    /**
     * Speak_Filho_Chamado_Sucesso and Speak_Filho_Chamado_Sucesso_Part1 take adjacent values,
     * 2131755030 and 2131755031. The same pattern holds for the later _Part1 and _Part2 groups,
     * for example Speak_Realizar_Login through Speak_Realizar_Login_Part2 at 2131755038 to
     * 2131755040. Nothing in this class joins the parts together; each is only an independent
     * number.
     */
    public static final int Speak_Filho_Chamado_Sucesso_Part1 = 2131755031;

    public static final int Speak_GetPosicaoGPS = 2131755032;

    public static final int Speak_Help_All = 2131755033;

    public static final int Speak_Inserir_Codigo_Escola = 2131755034;

    public static final int Speak_Inserir_Codigo_Escola_Part1 = 2131755035;

    public static final int Speak_Inserir_Codigo_Escola_Part2 = 2131755036;

    public static final int Speak_LongeUnidadeEscolar = 2131755037;

    public static final int Speak_Realizar_Login = 2131755038;

    public static final int Speak_Realizar_Login_Part1 = 2131755039;

    public static final int Speak_Realizar_Login_Part2 = 2131755040;

    public static final int Speak_Todos_Filhos_Chamados = 2131755041;

    public static final int Speak_Todos_Filhos_Chamados_Part1 = 2131755042;

    public static final int Speak_Todos_Filhos_Chamados_Part2 = 2131755043;

    public static final int Speak_Todos_Filhos_Na_Fila = 2131755044;

    public static final int Speak_Todos_Filhos_Na_Fila_Part1 = 2131755045;

    public static final int Speak_Todos_Filhos_Na_Fila_Part2 = 2131755046;

    public static final int Todos = 2131755047;

    /**
     * First lowercase name, at offset 40 (2131755048). From here to the end, values keep
     * increasing with declaration order, but not without gaps.
     */
    public static final int abc_action_bar_home_description = 2131755048;

    public static final int abc_action_bar_up_description = 2131755049;

    public static final int abc_action_menu_overflow_description = 2131755050;

    public static final int abc_action_mode_done = 2131755051;

    public static final int abc_activity_chooser_view_see_all = 2131755052;

    public static final int abc_activitychooserview_choose_application = 2131755053;

    public static final int abc_capital_off = 2131755054;

    public static final int abc_capital_on = 2131755055;

    public static final int abc_menu_alt_shortcut_label = 2131755056;

    public static final int abc_menu_ctrl_shortcut_label = 2131755057;

    public static final int abc_menu_delete_shortcut_label = 2131755058;

    public static final int abc_menu_enter_shortcut_label = 2131755059;

    public static final int abc_menu_function_shortcut_label = 2131755060;

    public static final int abc_menu_meta_shortcut_label = 2131755061;

    public static final int abc_menu_shift_shortcut_label = 2131755062;

    public static final int abc_menu_space_shortcut_label = 2131755063;

    public static final int abc_menu_sym_shortcut_label = 2131755064;

    public static final int abc_prepend_shortcut_label = 2131755065;

    public static final int abc_search_hint = 2131755066;

    public static final int abc_searchview_description_clear = 2131755067;

    public static final int abc_searchview_description_query = 2131755068;

    public static final int abc_searchview_description_search = 2131755069;

    public static final int abc_searchview_description_submit = 2131755070;

    public static final int abc_searchview_description_voice = 2131755071;

    public static final int abc_shareactionprovider_share_with = 2131755072;

    public static final int abc_shareactionprovider_share_with_application = 2131755073;

    public static final int abc_toolbar_collapse_description = 2131755074;

    /**
     * The value jumps from 2131755074 on the line above to 2131755076 here, so 2131755075 belongs
     * to no field. This is the first of 15 unused values between the lowest and highest constants:
     * 503 numbers span that range and 488 fields occupy them.
     */
    public static final int addGuardian_titleScreen = 2131755076;

    public static final int app_name = 2131755077;

    public static final int appbar_scrolling_view_behavior = 2131755078;

    public static final int authorization_disclaimer = 2131755079;

    public static final int barTitle_StudentStops = 2131755080;

    public static final int barTitle_Travels = 2131755081;

    public static final int bottom_sheet_behavior = 2131755082;

    public static final int bt_CallDriver = 2131755083;

    public static final int bt_ChooseDriver = 2131755084;

    public static final int bt_MailDriver = 2131755085;

    public static final int bt_OK = 2131755086;

    public static final int bt_agree = 2131755087;

    public static final int bt_beInTouch = 2131755088;

    public static final int bt_close = 2131755089;

    public static final int bt_next = 2131755090;

    public static final int bt_no = 2131755091;

    public static final int bt_ok = 2131755092;

    public static final int bt_register = 2131755093;

    public static final int bt_seeOnMap = 2131755094;

    public static final int bt_send = 2131755095;

    public static final int bt_yes = 2131755096;

    public static final int buttonPopup_CloseChangePass = 2131755097;

    public static final int buttonPopup_OKChangePass = 2131755098;

    public static final int character_counter_content_description = 2131755099;

    public static final int character_counter_pattern = 2131755100;

    public static final int chooseSchool_NoSchoolChoosed = 2131755101;

    public static final int com_crashlytics_android_build_id = 2131755102;

    public static final int common_google_play_services_enable_button = 2131755103;

    public static final int common_google_play_services_enable_text = 2131755104;

    public static final int common_google_play_services_enable_title = 2131755105;

    public static final int common_google_play_services_install_button = 2131755106;

    public static final int common_google_play_services_install_text = 2131755107;

    public static final int common_google_play_services_install_title = 2131755108;

    public static final int common_google_play_services_notification_channel_name = 2131755109;

    public static final int common_google_play_services_notification_ticker = 2131755110;

    public static final int common_google_play_services_unknown_issue = 2131755111;

    public static final int common_google_play_services_unsupported_text = 2131755112;

    public static final int common_google_play_services_update_button = 2131755113;

    public static final int common_google_play_services_update_text = 2131755114;

    public static final int common_google_play_services_update_title = 2131755115;

    public static final int common_google_play_services_updating_text = 2131755116;

    public static final int common_google_play_services_wear_update_text = 2131755117;

    public static final int common_open_on_phone = 2131755118;

    public static final int common_signin_button_text = 2131755119;

    public static final int common_signin_button_text_long = 2131755120;

    /**
     * 2131755121 is skipped between common_signin_button_text_long and this field.
     */
    public static final int description_fingerprint_icon = 2131755122;

    public static final int email_contact = 2131755123;

    public static final int email_error = 2131755124;

    public static final int email_subject = 2131755125;

    public static final int error_noPhotoChosed = 2131755126;

    public static final int fab_transformation_scrim_behavior = 2131755127;

    public static final int fab_transformation_sheet_behavior = 2131755128;

    /**
     * 2131755129 is unused, so filhos is base + 122 rather than base + 121. Arithmetic that counts
     * fields from the base stops matching the values past this point.
     */
    public static final int filhos = 2131755130;

    public static final int fingerprint_Auth_description = 2131755131;

    public static final int fingerprint_Login_description = 2131755132;

    public static final int fingerprint_conection_error = 2131755133;

    public static final int fingerprint_hint = 2131755134;

    public static final int fingerprint_not_recognized = 2131755135;

    public static final int fingerprint_success = 2131755136;

    /**
     * Two values, 2131755137 and 2131755138, are unused just before this field.
     */
    public static final int gamification_share_Text = 2131755139;

    public static final int hide_bottom_view_on_scroll_behavior = 2131755145;

    public static final int icon_add_item = 2131755146;

    public static final int icon_camera = 2131755147;

    public static final int icon_car = 2131755148;

    public static final int icon_check = 2131755149;

    public static final int icon_checkbox_checked = 2131755150;

    public static final int icon_chevron_down = 2131755151;

    public static final int icon_email = 2131755152;

    public static final int icon_eye = 2131755153;

    public static final int icon_eye_closed = 2131755154;

    public static final int icon_lock = 2131755155;

    public static final int icon_password = 2131755156;

    public static final int icon_pen = 2131755157;

    public static final int icon_rotate = 2131755158;

    public static final int icon_share = 2131755159;

    public static final int icon_sort_down = 2131755160;

    public static final int icon_star = 2131755161;

    public static final int icon_times = 2131755162;

    public static final int icon_trash = 2131755163;

    public static final int icon_user = 2131755164;

    /**
     * 2131755165 is unused between icon_user (2131755164) and this field.
     */
    public static final int lane_call_button_confirm_call = 2131755166;

    public static final int lane_call_button_sending_call = 2131755167;

    public static final int lane_call_change_button = 2131755168;

    public static final int lane_call_driving_option = 2131755169;

    public static final int lane_call_title_choose_car = 2131755170;

    public static final int lane_call_title_driving = 2131755171;

    public static final int lane_call_title_no_vehicle = 2131755172;

    public static final int lane_call_title_student_gate = 2131755173;

    public static final int lane_call_walking_option = 2131755174;

    public static final int lane_confirm_call_student_body = 2131755175;

    public static final int lane_confirm_call_student_title = 2131755176;

    public static final int lane_termsAndUse_agree = 2131755177;

    public static final int lane_termsAndUse_agreefull = 2131755178;

    public static final int lane_termsAndUse_popupContent = 2131755179;

    public static final int lane_termsAndUse_readTerms = 2131755180;

    public static final int lane_termsAndUse_title = 2131755181;

    public static final int lane_termsAndUser_content = 2131755182;

    public static final int libraryCode = 2131755183;

    public static final int lockScreen = 2131755184;

    public static final int login_changeEmail = 2131755185;

    public static final int login_changeSMS = 2131755186;

    public static final int login_changeSchool = 2131755187;

    public static final int login_enterWithEmail = 2131755188;

    public static final int login_enterWithPhone = 2131755189;

    public static final int login_fillCode = 2131755190;

    public static final int login_fillPhone = 2131755191;

    public static final int login_phoneNotFound = 2131755192;

    public static final int login_phonePlaceholder = 2131755193;

    public static final int login_sendNewSMSCode = 2131755194;

    public static final int login_typeEmailCode = 2131755195;

    public static final int login_typeSMSCode = 2131755196;

    public static final int main_user_info_add_vehicles_add_car_error = 2131755197;

    public static final int main_user_info_add_vehicles_carColor_error = 2131755198;

    public static final int main_user_info_add_vehicles_carColor_title = 2131755199;

    public static final int main_user_info_add_vehicles_carModel_error = 2131755200;

    public static final int main_user_info_add_vehicles_carModel_hint = 2131755201;

    public static final int main_user_info_add_vehicles_carModel_title = 2131755202;

    public static final int main_user_info_add_vehicles_carPlate_error = 2131755203;

    public static final int main_user_info_add_vehicles_carPlate_hint = 2131755204;

    public static final int main_user_info_add_vehicles_carPlate_title = 2131755205;

    public static final int main_user_info_add_vehicles_title_add = 2131755206;

    public static final int main_user_info_add_vehicles_title_edit = 2131755207;

    public static final int main_user_info_ask_remove_vehicle_error = 2131755208;

    public static final int main_user_info_button_edit = 2131755209;

    public static final int main_user_info_button_personal_info = 2131755210;

    public static final int main_user_info_button_remove = 2131755211;

    public static final int main_user_info_button_select = 2131755212;

    public static final int main_user_info_button_vehicles = 2131755213;

    public static final int main_user_info_remove_vehicle_error = 2131755214;

    public static final int main_user_info_set_default_vehicle_error = 2131755215;

    public static final int map_marker_alt = 2131755216;

    public static final int menu_authorizations = 2131755217;

    public static final int menu_changePassword = 2131755218;

    public static final int menu_contacts = 2131755219;

    public static final int menu_lane = 2131755220;

    public static final int menu_logout = 2131755221;

    public static final int menu_newsletter = 2131755222;

    public static final int menu_notice_record = 2131755223;

    public static final int menu_qrCodeGenerator = 2131755224;

    public static final int menu_qrCodeReader = 2131755225;

    public static final int menu_schedule = 2131755226;

    public static final int menu_school = 2131755227;

    public static final int menu_schoolBus = 2131755228;

    public static final int menu_settings = 2131755229;

    public static final int menu_studentApp = 2131755230;

    public static final int menuitem_refresh = 2131755231;

    public static final int msg_currentPasswordWrong = 2131755232;

    public static final int msg_password6characters = 2131755233;

    public static final int msg_passwordChanged = 2131755234;

    public static final int msg_passwordConfirmNotEqual = 2131755235;

    public static final int mtrl_chip_close_icon_content_description = 2131755236;

    public static final int navigation_drawer_close = 2131755237;

    public static final int navigation_drawer_open = 2131755238;

    public static final int notification_with_schedule = 2131755239;

    public static final int notification_without_schedule = 2131755240;

    public static final int password_toggle_content_description = 2131755241;

    /**
     * The four path_password_ fields hold consecutive values, 2131755242 to 2131755245, and the
     * next value, 2131755246, is unused before qrCodeGenerator_connection_error.
     */
    public static final int path_password_eye = 2131755242;

    public static final int path_password_eye_mask_strike_through = 2131755243;

    public static final int path_password_eye_mask_visible = 2131755244;

    public static final int path_password_strike_through = 2131755245;

    public static final int qrCodeGenerator_connection_error = 2131755247;

    public static final int qrCodeGenerator_descriptionPage = 2131755248;

    public static final int qrCodeGenerator_titlePage = 2131755249;

    public static final int qrCodeGenerator_tryAgain = 2131755250;

    public static final int qrCodeReader_connection_error = 2131755251;

    public static final int qrCodeReader_connection_success = 2131755252;

    public static final int qrCodeReader_descriptionPage = 2131755253;

    public static final int qrCodeReader_error_read = 2131755254;

    public static final int qrCodeReader_titlePage = 2131755255;

    public static final int schoolName = 2131755256;

    public static final int school_code_text = 2131755257;

    public static final int schoolbus_alertTitle_AddressWithoutInfo = 2131755258;

    public static final int schoolbus_alertTitle_chooseOneAddress = 2131755259;

    public static final int schoolbus_alertTitle_dragInfo = 2131755260;

    public static final int schoolbus_alertTitle_otherAddress = 2131755261;

    public static final int schoolbus_alertTitle_otherAddressMoreInfo = 2131755262;

    public static final int schoolbus_busstop_usedBy = 2131755263;

    public static final int schoolbus_chooseBusStopError = 2131755264;

    public static final int schoolbus_chooseDriver_addNewDriver = 2131755265;

    public static final int schoolbus_chooseDriver_notAvailable = 2131755266;

    public static final int schoolbus_chooseOneStudent = 2131755267;

    public static final int schoolbus_hint_busStopAddress_dropoff = 2131755268;

    public static final int schoolbus_hint_busStopAddress_pickup = 2131755269;

    public static final int schoolbus_hint_busStopName = 2131755270;

    public static final int schoolbus_infoNotDefined = 2131755271;

    public static final int schoolbus_info_checkBusStopAddress = 2131755272;

    public static final int schoolbus_info_checkBusStopAddressError = 2131755273;

    public static final int schoolbus_info_checkBusStopAddressNotFound = 2131755274;

    public static final int schoolbus_info_checkBusStopName = 2131755275;

    public static final int schoolbus_info_estimated = 2131755276;

    public static final int schoolbus_info_notDefined = 2131755277;

    /**
     * schoolbus_no_travel1 to schoolbus_no_travel3 are consecutive (2131755278 to 2131755280), so
     * adding 2 to the first gives the third. This works only while no field is added between them,
     * because these are plain literals with no shared definition.
     */
    public static final int schoolbus_no_travel1 = 2131755278;

    public static final int schoolbus_no_travel2 = 2131755279;

    public static final int schoolbus_no_travel3 = 2131755280;

    public static final int schoolbus_registerBoarding_confirmSkip = 2131755281;

    public static final int schoolbus_registerBoarding_info = 2131755282;

    public static final int schoolbus_registerDriver_carColorHint = 2131755283;

    public static final int schoolbus_registerDriver_carModelHint = 2131755284;

    public static final int schoolbus_registerDriver_carPlateHint = 2131755285;

    public static final int schoolbus_registerDriver_emailHint = 2131755286;

    public static final int schoolbus_registerDriver_emailNotCorrect = 2131755287;

    public static final int schoolbus_registerDriver_info = 2131755288;

    public static final int schoolbus_registerDriver_infoNotFill = 2131755289;

    public static final int schoolbus_registerDriver_nameHint = 2131755290;

    public static final int schoolbus_registerDriver_phoneHint = 2131755291;

    public static final int schoolbus_registerDropOff_confirmSkip = 2131755292;

    public static final int schoolbus_registerDropOff_info = 2131755293;

    public static final int schoolbus_registerDropOff_info_touch = 2131755294;

    public static final int schoolbus_registerDropOff_noBusStopSchoosed = 2131755295;

    public static final int schoolbus_search_chooseDriver = 2131755296;

    public static final int schoolbus_search_stopAndBuslines = 2131755297;

    public static final int schoolbus_setBusStop_currentLocation = 2131755298;

    public static final int schoolbus_setBusStop_useCurrentLocation = 2131755299;

    public static final int schoolbus_setting_student = 2131755300;

    /**
     * The three schoolbus_studentStopCard_info_setSchoolBusInfo parts sit at 2131755301,
     * 2131755302 and 2131755303, in the same order as their part numbers.
     */
    public static final int schoolbus_studentStopCard_info_setSchoolBusInfo_part1 = 2131755301;

    public static final int schoolbus_studentStopCard_info_setSchoolBusInfo_part2 = 2131755302;

    public static final int schoolbus_studentStopCard_info_setSchoolBusInfo_part3 = 2131755303;

    public static final int schoolbus_studentStopCard_info_waitingDriverApproval = 2131755304;

    public static final int schoolbus_studentStops_changePhone = 2131755305;

    public static final int schoolbus_studentStops_changePhone_Later = 2131755306;

    public static final int schoolbus_studentStops_guardianWithoutPhone = 2131755307;

    public static final int schoolbus_text_useSamePoint = 2131755308;

    public static final int schoolbus_titlePage_chooseDriver = 2131755309;

    public static final int schoolbus_titlePage_chooseStopGoing = 2131755310;

    public static final int schoolbus_titlePage_chooseStopReturn = 2131755311;

    public static final int schoolbus_titlePage_editChooseDriver = 2131755312;

    public static final int schoolbus_titlePage_registerDriver = 2131755313;

    public static final int schoolbus_titlePage_setBoardingBusStop = 2131755314;

    public static final int schoolbus_titlePage_setDropOffBusStop = 2131755315;

    public static final int schoolbus_title_Boarding = 2131755316;

    public static final int schoolbus_title_dropoff = 2131755317;

    public static final int schoolbus_title_studentDontGoWithBus = 2131755318;

    /**
     * The four schoolbus_travelStatus_ fields run from 2131755319 to 2131755322 in name order
     * (Land, notBoard, onBoard, waitingBoarding). That is their order by character code, not any
     * order defined in this class.
     */
    public static final int schoolbus_travelStatus_Land = 2131755319;

    public static final int schoolbus_travelStatus_notBoard = 2131755320;

    public static final int schoolbus_travelStatus_onBoard = 2131755321;

    public static final int schoolbus_travelStatus_waitingBoarding = 2131755322;

    public static final int search_menu_title = 2131755323;

    public static final int setting_fingerPrintLogin = 2131755324;

    public static final int setting_fingerPrintLogin_allow = 2131755325;

    public static final int setting_fingerPrintLogin_dontAllow = 2131755326;

    public static final int sign_in = 2131755327;

    public static final int status_bar_notification_info_overflow = 2131755328;

    public static final int studentApp_confirm_delete = 2131755329;

    public static final int studentApp_headerInfo_first = 2131755330;

    public static final int studentApp_headerInfo_second = 2131755331;

    public static final int studentApp_status_noRegister = 2131755332;

    public static final int studentApp_status_register = 2131755333;

    public static final int studentApp_status_waitingRegister = 2131755334;

    public static final int studentApp_titlePage = 2131755335;

    public static final int temporarias_titleEmail = 2131755336;

    public static final int temporary_errorText = 2131755337;

    public static final int temporary_titleScreen = 2131755338;

    public static final int title_boading = 2131755339;

    public static final int title_boardingTime = 2131755340;

    public static final int title_confirmPassword = 2131755341;

    public static final int title_dropoffTime = 2131755342;

    public static final int title_extraInfo = 2131755343;

    public static final int title_land = 2131755344;

    public static final int title_newPassword = 2131755345;

    public static final int title_previousPassword = 2131755346;

    public static final int title_status = 2131755347;

    public static final int titleline_boarding = 2131755348;

    public static final int titleline_busline = 2131755349;

    public static final int titleline_car = 2131755350;

    public static final int titleline_color = 2131755351;

    public static final int titleline_driver = 2131755352;

    public static final int titleline_dropoff = 2131755353;

    public static final int titleline_lastUpdate = 2131755354;

    public static final int titleline_plate = 2131755355;

    public static final int titleline_stop = 2131755356;

    public static final int toast_allow_fence = 2131755357;

    public static final int toast_error_url_banner = 2131755358;

    public static final int toast_unchecked_fence = 2131755359;

    public static final int tutorial_back_button = 2131755360;

    /**
     * tutorial_edugo_message_1 to tutorial_edugo_message_6 are consecutive (2131755361 to
     * 2131755366), and tutorial_edugo_title_1 to tutorial_edugo_title_6 follow right after
     * (2131755367 to 2131755372). For n from 1 to 6, message n plus 6 therefore equals title n:
     * 2131755361 + 6 = 2131755367.
     */
    public static final int tutorial_edugo_message_1 = 2131755361;

    public static final int tutorial_edugo_message_2 = 2131755362;

    public static final int tutorial_edugo_message_3 = 2131755363;

    public static final int tutorial_edugo_message_4 = 2131755364;

    public static final int tutorial_edugo_message_5 = 2131755365;

    public static final int tutorial_edugo_message_6 = 2131755366;

    public static final int tutorial_edugo_title_1 = 2131755367;

    public static final int tutorial_edugo_title_2 = 2131755368;

    public static final int tutorial_edugo_title_3 = 2131755369;

    public static final int tutorial_edugo_title_4 = 2131755370;

    public static final int tutorial_edugo_title_5 = 2131755371;

    public static final int tutorial_edugo_title_6 = 2131755372;

    /**
     * tutorial_message_1 to tutorial_message_8 are consecutive (2131755373 to 2131755380), as are
     * tutorial_title_1 to tutorial_title_8 (2131755382 to 2131755389). tutorial_next_button sits
     * between the two runs, so message n plus 9 equals title n: 2131755373 + 9 = 2131755382.
     */
    public static final int tutorial_message_1 = 2131755373;

    public static final int tutorial_message_2 = 2131755374;

    public static final int tutorial_message_3 = 2131755375;

    public static final int tutorial_message_4 = 2131755376;

    public static final int tutorial_message_5 = 2131755377;

    public static final int tutorial_message_6 = 2131755378;

    public static final int tutorial_message_7 = 2131755379;

    public static final int tutorial_message_8 = 2131755380;

    public static final int tutorial_next_button = 2131755381;

    public static final int tutorial_title_1 = 2131755382;

    public static final int tutorial_title_2 = 2131755383;

    public static final int tutorial_title_3 = 2131755384;

    public static final int tutorial_title_4 = 2131755385;

    public static final int tutorial_title_5 = 2131755386;

    public static final int tutorial_title_6 = 2131755387;

    public static final int tutorial_title_7 = 2131755388;

    public static final int tutorial_title_8 = 2131755389;

    public static final int tv_aboutSchoolCode = 2131755390;

    public static final int tv_allow_fence = 2131755391;

    public static final int tv_authorizations = 2131755392;

    public static final int tv_call_all_students_button = 2131755393;

    public static final int tv_call_student_out_of_time = 2131755394;

    public static final int tv_call_students_button = 2131755395;

    public static final int tv_cancel_button = 2131755396;

    public static final int tv_cant_grant_authorization = 2131755397;

    public static final int tv_cant_remove_authorization = 2131755398;

    public static final int tv_cant_remove_guardian = 2131755399;

    public static final int tv_cod_escola_sucesso = 2131755400;

    public static final int tv_contacts = 2131755401;

    public static final int tv_cpf = 2131755402;

    public static final int tv_desc_allow_fence = 2131755403;

    public static final int tv_descr_schedule = 2131755404;

    public static final int tv_doc = 2131755405;

    public static final int tv_driver_warning = 2131755406;

    public static final int tv_email = 2131755407;

    public static final int tv_email_invalid = 2131755408;

    public static final int tv_email_user = 2131755409;

    public static final int tv_erro_cod_escola = 2131755410;

    public static final int tv_erro_conectar = 2131755411;

    public static final int tv_erro_conectar_tentar_novamente = 2131755412;

    public static final int tv_erro_desconhecido = 2131755413;

    public static final int tv_error_connectionGuardianDelete = 2131755414;

    public static final int tv_error_oneGuardianEach = 2131755415;

    public static final int tv_far_school = 2131755416;

    public static final int tv_fechar_app = 2131755417;

    public static final int tv_fill_cpf = 2131755418;

    public static final int tv_fill_email = 2131755419;

    public static final int tv_fill_email_user = 2131755420;

    public static final int tv_fill_name = 2131755421;

    public static final int tv_fill_password = 2131755422;

    public static final int tv_fill_schoolCode = 2131755423;

    public static final int tv_forget_password = 2131755424;

    /**
     * The weekday fields sort by name, so their values do not follow the days of the week.
     * tv_friday is 2131755425, tv_monday 2131755439 and tv_tuesday 2131755467, a step of 28 from
     * Monday to Tuesday. Moving from one day's constant to the next cannot be done by adding 1.
     */
    public static final int tv_friday = 2131755425;

    public static final int tv_guardian_already_student = 2131755426;

    public static final int tv_guardian_removed = 2131755427;

    public static final int tv_guardian_used_data = 2131755428;

    public static final int tv_guardian_without_student = 2131755429;

    public static final int tv_guardians_no_exceed = 2131755430;

    public static final int tv_hurry = 2131755431;

    public static final int tv_image_error = 2131755432;

    public static final int tv_individual_call_student_out_of_time = 2131755433;

    public static final int tv_individual_notcall_student_out_of_time = 2131755434;

    public static final int tv_individual_sent_success = 2131755435;

    public static final int tv_individual_student_already_lane = 2131755436;

    public static final int tv_insert_Photo = 2131755437;

    public static final int tv_list_students = 2131755438;

    public static final int tv_monday = 2131755439;

    public static final int tv_msg_token_error = 2131755440;

    public static final int tv_name = 2131755441;

    public static final int tv_new_password = 2131755442;

    public static final int tv_newsletter = 2131755443;

    public static final int tv_no_guardian = 2131755444;

    public static final int tv_no_localization_warning = 2131755445;

    public static final int tv_notice_record = 2131755446;

    public static final int tv_password = 2131755447;

    public static final int tv_photoGuardian_send_success = 2131755448;

    public static final int tv_photoGuardian_waiting_authorization = 2131755449;

    public static final int tv_photoStudent_send_success = 2131755450;

    public static final int tv_register = 2131755451;

    public static final int tv_remove_authorization = 2131755452;

    public static final int tv_saturday = 2131755453;

    public static final int tv_schedule = 2131755454;

    public static final int tv_searchSchoolCode = 2131755455;

    public static final int tv_select_all_photos = 2131755456;

    public static final int tv_select_student = 2131755457;

    public static final int tv_send_all_students_success = 2131755458;

    public static final int tv_send_notice = 2131755459;

    public static final int tv_sendingLogs = 2131755460;

    public static final int tv_sent_success = 2131755461;

    public static final int tv_settings = 2131755462;

    public static final int tv_student_already_lane = 2131755463;

    public static final int tv_sunday = 2131755464;

    public static final int tv_thursday = 2131755465;

    public static final int tv_title_schedule = 2131755466;

    public static final int tv_tuesday = 2131755467;

    public static final int tv_unknown_error_tryagain = 2131755468;

    public static final int tv_user_already_exist = 2131755469;

    public static final int tv_user_not_found = 2131755470;

    public static final int tv_user_not_logged = 2131755471;

    public static final int tv_user_without_student = 2131755472;

    public static final int tv_version = 2131755473;

    public static final int tv_warning = 2131755474;

    public static final int tv_wednesday = 2131755475;

    public static final int tv_without_events = 2131755476;

    public static final int tv_without_events_list = 2131755477;

    public static final int tv_without_localization = 2131755478;

    public static final int tv_without_student = 2131755479;

    public static final int txt_Call_OutOfTime = 2131755480;

    public static final int txt_ChooseSchool_customBody = 2131755481;

    public static final int txt_ChooseSchool_liteBody = 2131755482;

    public static final int txt_ChooseSchool_title = 2131755483;

    public static final int txt_Details = 2131755484;

    public static final int txt_DownloadStoreButton = 2131755485;

    public static final int txt_Gallery_Open = 2131755486;

    /**
     * The digits in these names do not match their value order. txt_PopupPictures_1 is 2131755487
     * and txt_PopupPictures_3 is 2131755488, while txt_Popup_Pictures_2 (with the extra
     * underscore) sorts after both at 2131755489, because '_' has a higher character code than
     * 'P'.
     */
    public static final int txt_PopupPictures_1 = 2131755487;

    public static final int txt_PopupPictures_3 = 2131755488;

    public static final int txt_Popup_Pictures_2 = 2131755489;

    public static final int txt_TelaAddPicture = 2131755490;

    public static final int txt_TelaAddStudentPhoto = 2131755491;

    public static final int txt_TextForgetPass = 2131755492;

    public static final int txt_TextForgetPassURL = 2131755493;

    public static final int txt_addPicture_obs = 2131755494;

    public static final int txt_contactSchool = 2131755495;

    /**
     * 2131755496 and 2131755497 are both unused, so the value jumps from txt_contactSchool at
     * 2131755495 to 2131755498 here.
     */
    public static final int txt_individual_Call_OutOfTime = 2131755498;

    public static final int txt_individual_notice_School_arrive = 2131755499;

    public static final int txt_notice_School_arrive = 2131755500;

    public static final int txt_photoWaitingAuthorization = 2131755501;

    public static final int txt_scheduling_ConnectionError = 2131755502;

    public static final int txt_schoolInfo = 2131755503;

    public static final int txt_showTestSchoolOK = 2131755504;

    public static final int txt_tellme = 2131755505;

    public static final int txt_temporaryAuthorization = 2131755506;

    /**
     * url is a plain int like every other field, 2131755507. The field holds no text of its own.
     */
    public static final int url = 2131755507;

    /**
     * 2131755508 is unused, the last gap before the highest value.
     */
    public static final int use_password = 2131755509;

    /**
     * Highest value, base + 502 = 2131755510. It fits in an int with 15728137 to spare below
     * Integer.MAX_VALUE (2147483647). Adding more than that to any field here wraps to a negative
     * number with no exception.
     */
    public static final int version_reportSent = 2131755510;
}
