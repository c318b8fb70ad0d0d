/*
 * Maps identifier names to fixed int values for other code to look up, with no logic or mutable
 * state. Fields with an inline literal are compile-time constants that the compiler copies into
 * each class that reads them. The rest are blank finals that get their value in the static
 * initializer at the bottom once ViewIds is initialized. Reading a constant such as center does
 * not start that initialization, while reading a blank final such as toolbar does, and the static
 * block then assigns every blank final in one pass.
 */
package app.core;

/**
 * Declared final so it cannot be subclassed, and it has only static int fields, so nothing here
 * depends on an instance. Constant fields are inlined at compile time, so changing a literal here
 * reaches a calling class only after that class is recompiled. A changed blank-final value in the
 * static block is picked up at run time.
 */
public final class ViewIds {
    /**
     * 2131296263 is one below accessibility_custom_action_0, so this value and the 32 numbered
     * fields that follow form one unbroken run up to 2131296295.
     */
    public static final int accessibility_action_clickable_span = 2131296263;
    /**
     * The numbered suffixes 0 to 31 are declared in text order rather than numeric order, and the
     * values rise in that same text order. So the field for index n cannot be reached by adding n
     * to this value: 2131296264 plus 2 gives 2131296266, which is accessibility_custom_action_10,
     * not _2. A lookup by index needs an explicit table of these fields.
     */
    public static final int accessibility_custom_action_0 = 2131296264;
    public static final int accessibility_custom_action_1 = 2131296265;
    public static final int accessibility_custom_action_10 = 2131296266;
    public static final int accessibility_custom_action_11 = 2131296267;
    public static final int accessibility_custom_action_12 = 2131296268;
    public static final int accessibility_custom_action_13 = 2131296269;
    public static final int accessibility_custom_action_14 = 2131296270;
    public static final int accessibility_custom_action_15 = 2131296271;
    public static final int accessibility_custom_action_16 = 2131296272;
    public static final int accessibility_custom_action_17 = 2131296273;
    public static final int accessibility_custom_action_18 = 2131296274;
    public static final int accessibility_custom_action_19 = 2131296275;
    public static final int accessibility_custom_action_2 = 2131296276;
    public static final int accessibility_custom_action_20 = 2131296277;
    public static final int accessibility_custom_action_21 = 2131296278;
    public static final int accessibility_custom_action_22 = 2131296279;
    public static final int accessibility_custom_action_23 = 2131296280;
    public static final int accessibility_custom_action_24 = 2131296281;
    public static final int accessibility_custom_action_25 = 2131296282;
    public static final int accessibility_custom_action_26 = 2131296283;
    public static final int accessibility_custom_action_27 = 2131296284;
    public static final int accessibility_custom_action_28 = 2131296285;
    public static final int accessibility_custom_action_29 = 2131296286;
    public static final int accessibility_custom_action_3 = 2131296287;
    public static final int accessibility_custom_action_30 = 2131296288;
    public static final int accessibility_custom_action_31 = 2131296289;
    public static final int accessibility_custom_action_4 = 2131296290;
    public static final int accessibility_custom_action_5 = 2131296291;
    public static final int accessibility_custom_action_6 = 2131296292;
    public static final int accessibility_custom_action_7 = 2131296293;
    public static final int accessibility_custom_action_8 = 2131296294;
    /**
     * After 2131296295 the next literal declared is action_bar at 2131296303. The values in
     * between, 2131296297 to 2131296302, belong to actionAuthorization through actionStudentApp,
     * which are declared further down and assigned in the static block, and 2131296296 appears
     * nowhere in this class.
     */
    public static final int accessibility_custom_action_9 = 2131296295;
    /**
     * Shares its name with ActionBarResource.action_bar but not its value: that field is
     * 2131558400 and is assigned in a static block, while this one is 2131296303 and is a
     * compile-time constant. An import or static import that picks the wrong class compiles
     * without error and yields the other number.
     */
    public static final int action_bar = 2131296303;
    /**
     * From action_bar to action_text the seventeen literals run without a gap, 2131296303 to
     * 2131296319, so each name in this block is one above the previous.
     */
    public static final int action_bar_activity_content = 2131296304;
    public static final int action_bar_container = 2131296305;
    public static final int action_bar_root = 2131296306;
    public static final int action_bar_spinner = 2131296307;
    public static final int action_bar_subtitle = 2131296308;
    public static final int action_bar_title = 2131296309;
    public static final int action_container = 2131296310;
    public static final int action_context_bar = 2131296311;
    public static final int action_divider = 2131296312;
    public static final int action_image = 2131296313;
    public static final int action_menu_divider = 2131296314;
    public static final int action_menu_presenter = 2131296315;
    public static final int action_mode_bar = 2131296316;
    public static final int action_mode_bar_stub = 2131296317;
    public static final int action_mode_close_button = 2131296318;
    public static final int action_text = 2131296319;
    /**
     * actionAuthorization through actionStudentApp carry no initializer, so they are not constant
     * expressions even though they are static final. They cannot appear as switch case labels or
     * annotation values: case ViewIds.actionLane fails to compile while case ViewIds.action_bar
     * compiles, so dispatch on these ids needs if/else comparisons.
     */
    public static final int actionAuthorization;
    public static final int actionLane;
    public static final int actionMyInfo;
    public static final int actionNoticeRecords;
    public static final int actionSettings;
    public static final int actionStudentApp;
    /**
     * actions is 2131296320, directly after action_text at 2131296319, although six blank finals
     * are declared between them.
     */
    public static final int actions = 2131296320;
    public static final int activity_chooser_view_content = 2131296321;
    public static final int add = 2131296322;
    public static final int adjust_height = 2131296323;
    public static final int adjust_width = 2131296324;
    public static final int alertTitle = 2131296325;
    public static final int async = 2131296328;
    public static final int auto = 2131296329;
    public static final int blocking = 2131296331;
    public static final int bottom = 2131296343;
    /**
     * bottomSpace is assigned 2131296344 in the static block, one above bottom at 2131296343. The
     * two names differ in kind as well as value, since only bottom can be used where a constant
     * expression is required.
     */
    public static final int bottomSpace;
    /**
     * Every field from bt_addGuardian to btnVehicles is a blank final, so none of them may be a
     * case label. Values are not consecutive across this group: bt_addVehicles is 2131296349 and
     * the next, bt_camera, is 2131296354, so no field here can be computed from a neighbour by
     * adding an offset.
     */
    public static final int bt_addGuardian;
    public static final int bt_addMenuGuardian;
    public static final int bt_addTemporaryGuardian;
    public static final int bt_addVehicles;
    public static final int bt_camera;
    public static final int bt_cell_item;
    public static final int bt_next;
    public static final int bt_ok;
    public static final int bt_popupFotoResp;
    public static final int bt_prev;
    public static final int bt_trash;
    public static final int bt_trocarFoto;
    public static final int btnAddPhoto;
    public static final int btnCallStudent;
    public static final int btnCancelCallStudent;
    public static final int btnChangeVehicle;
    public static final int btnChooseStudent;
    public static final int btnCloseDetailStudentCall;
    public static final int btnConfirmCallStudent;
    public static final int btnDefault;
    public static final int btnEdit;
    public static final int btnEmergency;
    public static final int btnIsDriving;
    public static final int btnIsWalking;
    public static final int btnPersonalInfo;
    public static final int btnSelect;
    public static final int btnTrash;
    public static final int btnVehicles;
    /**
     * buttonPanel returns to an inline literal, and its value 2131296390 is one above btnVehicles
     * at 2131296389.
     */
    public static final int buttonPanel = 2131296390;
    public static final int center = 2131296406;
    public static final int center_horizontal = 2131296407;
    public static final int center_vertical = 2131296408;
    public static final int checkbox = 2131296409;
    public static final int checked = 2131296410;
    public static final int chk_student;
    public static final int chronometer = 2131296412;
    public static final int circle = 2131296413;
    public static final int circle_square = 2131296414;
    public static final int clip_horizontal = 2131296416;
    public static final int clip_vertical = 2131296417;
    public static final int container = 2131296422;
    public static final int content = 2131296423;
    public static final int contentPanel = 2131296424;
    public static final int coordinator = 2131296427;
    /**
     * coordinator_layout is 2131296428 and coordinator is 2131296427. The names are close but the
     * values differ, so swapping one for the other still compiles and silently refers to another
     * id.
     */
    public static final int coordinator_layout;
    /**
     * cropImageView, crop_button and croppedImageView hold the consecutive values 2131296429,
     * 2131296430 and 2131296431, yet only croppedImageView is a compile-time constant, so a switch
     * over all three must compare them with if/else.
     */
    public static final int cropImageView;
    public static final int crop_button;
    public static final int croppedImageView = 2131296431;
    public static final int custom = 2131296433;
    public static final int customPanel = 2131296434;
    public static final int dark = 2131296436;
    public static final int decor_content_parent = 2131296437;
    public static final int default_activity_button = 2131296438;
    public static final int descr_tutorial;
    public static final int design_bottom_sheet = 2131296440;
    public static final int design_menu_item_action_area = 2131296441;
    public static final int design_menu_item_action_area_stub = 2131296442;
    public static final int design_menu_item_text = 2131296443;
    public static final int design_navigation_view = 2131296444;
    public static final int dialog_button = 2131296445;
    public static final int drawer_layout;
    public static final int edit_query = 2131296470;
    public static final int end = 2131296471;
    /**
     * The et_ fields are all blank finals from 2131296476 to 2131296484, with 2131296482 unused in
     * this class between et_nome and et_plate.
     */
    public static final int et_cpf;
    public static final int et_email;
    public static final int et_model;
    public static final int et_newPassword;
    public static final int et_newPasswordConfirm;
    public static final int et_nome;
    public static final int et_plate;
    public static final int et_previousPassword;
    public static final int expand_activities_button = 2131296487;
    public static final int expanded_menu = 2131296488;
    public static final int fill = 2131296493;
    public static final int fill_horizontal = 2131296494;
    public static final int fill_vertical = 2131296495;
    public static final int filled = 2131296496;
    public static final int fit_image = 2131296501;
    public static final int fixed = 2131296502;
    public static final int forever = 2131296504;
    /**
     * frame_container (2131296505) is assigned in the static block even though its neighbours
     * forever (2131296504) and free (2131296506) are literals. Whether a field is a constant
     * follows its declaration, not its position in the value sequence.
     */
    public static final int frame_container;
    public static final int free = 2131296506;
    public static final int ghost_view = 2131296507;
    public static final int glide_custom_view_target_tag = 2131296508;
    public static final int gridColors;
    public static final int group_divider = 2131296510;
    public static final int gv_students;
    public static final int home = 2131296512;
    public static final int horizontal = 2131296514;
    public static final int hybrid = 2131296515;
    public static final int icon = 2131296516;
    public static final int icon_group = 2131296517;
    public static final int icon_only = 2131296518;
    public static final int image = 2131296520;
    /**
     * The six img fields from imgDriverEmail to imgPreviousPassword take 2131296529 to 2131296534
     * in the static block, and imgSeparator right after them is the literal 2131296535.
     */
    public static final int imgDriverEmail;
    public static final int imgDriverName;
    public static final int imgDriverPhone;
    public static final int imgNewPassword;
    public static final int imgNewPasswordConfirm;
    public static final int imgPreviousPassword;
    public static final int imgSeparator = 2131296535;
    public static final int indicator;
    public static final int info = 2131296537;
    /**
     * info1 and info2 are blank finals holding 2131296538 and 2131296539, the two values after the
     * literal info at 2131296537.
     */
    public static final int info1;
    public static final int info2;
    public static final int italic = 2131296548;
    public static final int item_touch_helper_previous_elevation = 2131296549;
    /**
     * Of the iv_ fields only the two at 2131296555 and 2131296556 are literals. iv_banner to
     * iv_image (2131296550 to 2131296553), iv_loveFSF and iv_photo (2131296557, 2131296558) are
     * filled in by the static block.
     */
    public static final int iv_banner;
    public static final int iv_foto;
    public static final int iv_guardian_photo;
    public static final int iv_image;
    public static final int iv_logoFord = 2131296555;
    public static final int iv_logoFsf = 2131296556;
    public static final int iv_loveFSF;
    public static final int iv_photo;
    public static final int labeled = 2131296559;
    public static final int largeLabel = 2131296560;
    public static final int left = 2131296563;
    public static final int light = 2131296566;
    public static final int line1 = 2131296567;
    public static final int line3 = 2131296568;
    public static final int listMode = 2131296569;
    public static final int list_item = 2131296570;
    /**
     * llAddPhoto is a literal at 2131296571, but the ll fields after it up to ll_ButtonsCalls are
     * blank finals except llPopupCall and llPopupCall2.
     */
    public static final int llAddPhoto = 2131296571;
    public static final int llConfirmPass;
    public static final int llDetailPreCallInfo;
    public static final int llNewPass;
    public static final int llPhone;
    /**
     * llPopupCall and llPopupCall2 are consecutive literals, 2131296580 and 2131296581, and
     * llPopupDetailCall takes the next value, 2131296582, from the static block.
     */
    public static final int llPopupCall = 2131296580;
    public static final int llPopupCall2 = 2131296581;
    public static final int llPopupDetailCall;
    public static final int llPreviousPass;
    public static final int llVersion;
    public static final int ll_ButtonsCalls;
    /**
     * Among the ll_ fields, ll_amorFSF, ll_fundo, ll_image and ll_studentGateInfo are literals and
     * the other six are blank finals, so the prefix says nothing about which kind a field is.
     */
    public static final int ll_amorFSF = 2131296586;
    public static final int ll_choose_driving;
    public static final int ll_choose_screen;
    public static final int ll_fundo = 2131296595;
    public static final int ll_image = 2131296596;
    public static final int ll_info_gate;
    public static final int ll_popupBotom;
    public static final int ll_studentGateInfo = 2131296601;
    public static final int ll_trash;
    public static final int ll_vehicle_info;
    /**
     * The five lv_ fields are all blank finals. Their values 2131296605, 2131296608, 2131296610,
     * 2131296611 and 2131296612 leave 2131296606, 2131296607 and 2131296609 unused in this class.
     */
    public static final int lv_authorizations;
    public static final int lv_notice;
    public static final int lv_student_gate_info;
    public static final int lv_students;
    public static final int lv_vehicles;
    public static final int map;
    public static final int masked = 2131296614;
    public static final int menu = 2131296616;
    public static final int message = 2131296618;
    public static final int mini = 2131296620;
    public static final int mtrl_child_content_container = 2131296621;
    public static final int mtrl_internal_children_alpha_tag = 2131296622;
    public static final int multiply = 2131296623;
    public static final int navigation_header_container = 2131296639;
    public static final int none = 2131296644;
    public static final int normal = 2131296645;
    public static final int not_show = 2131296646;
    public static final int notification_background = 2131296647;
    public static final int notification_main_column = 2131296648;
    public static final int notification_main_column_container = 2131296649;
    public static final int off = 2131296650;
    public static final int on = 2131296651;
    public static final int outline = 2131296652;
    /**
     * pager, photoGuardian, popupText3 and progressBar are blank finals sitting between literals:
     * pager at 2131296653 is one below parallax at 2131296654.
     */
    public static final int pager;
    public static final int parallax = 2131296654;
    public static final int parentPanel = 2131296656;
    public static final int parent_matrix = 2131296657;
    public static final int photoGuardian;
    public static final int pin = 2131296659;
    public static final int popupText3;
    public static final int progressBar;
    public static final int progress_circular = 2131296665;
    public static final int progress_horizontal = 2131296666;
    public static final int radio = 2131296667;
    /**
     * The four ratio_ fields are consecutive from 2131296668 to 2131296671 in text order, so
     * ratio_16_9 has the lowest value and ratio_9_16 the highest. The digits in a name do not
     * predict its value.
     */
    public static final int ratio_16_9 = 2131296668;
    public static final int ratio_3_4 = 2131296669;
    public static final int ratio_4_3 = 2131296670;
    public static final int ratio_9_16 = 2131296671;
    public static final int right = 2131296672;
    public static final int right_icon = 2131296673;
    public static final int right_side = 2131296674;
    /**
     * rlBoxPhoto, rl_fingerprintLogin, rotate_button and rv_students are four consecutive blank
     * finals, 2131296675 to 2131296678, followed by the literal satellite at 2131296679.
     */
    public static final int rlBoxPhoto;
    public static final int rl_fingerprintLogin;
    public static final int rotate_button;
    public static final int rv_students;
    public static final int satellite = 2131296679;
    public static final int save_image_matrix = 2131296680;
    public static final int save_non_transition_alpha = 2131296681;
    public static final int save_scale_type = 2131296682;
    public static final int screen = 2131296686;
    public static final int scrollIndicatorDown = 2131296688;
    public static final int scrollIndicatorUp = 2131296689;
    public static final int scrollView = 2131296690;
    public static final int scrollable = 2131296691;
    public static final int search_badge = 2131296692;
    public static final int search_bar = 2131296693;
    public static final int search_button = 2131296699;
    public static final int search_close_btn = 2131296700;
    public static final int search_edit_frame = 2131296701;
    public static final int search_go_btn = 2131296702;
    public static final int search_mag_icon = 2131296704;
    public static final int search_plate = 2131296705;
    public static final int search_src_text = 2131296707;
    public static final int search_voice_btn = 2131296709;
    public static final int select_dialog_listview = 2131296710;
    public static final int selected = 2131296711;
    public static final int shortcut = 2131296712;
    public static final int show_always = 2131296718;
    public static final int show_on_touch = 2131296719;
    public static final int smallLabel = 2131296720;
    public static final int snackbar_action = 2131296721;
    /**
     * snackbar_text is a blank final at 2131296722, while snackbar_action just before it is the
     * literal 2131296721. Code that handles both in one switch must test snackbar_text outside the
     * case labels.
     */
    public static final int snackbar_text;
    public static final int spacer = 2131296726;
    public static final int split_action_bar = 2131296727;
    public static final int square = 2131296728;
    public static final int src_atop = 2131296729;
    public static final int src_in = 2131296730;
    public static final int src_over = 2131296731;
    public static final int standard = 2131296732;
    public static final int start = 2131296733;
    public static final int stretch = 2131296737;
    public static final int submenuarrow = 2131296739;
    public static final int submit_area = 2131296740;
    public static final int svData;
    public static final int swiperefresh;
    public static final int switch_cerca;
    public static final int switch_fingerprintLogin;
    public static final int tabMode = 2131296752;
    /**
     * The eight tag_ literals run without a gap from 2131296753 to 2131296760.
     */
    public static final int tag_accessibility_actions = 2131296753;
    public static final int tag_accessibility_clickable_spans = 2131296754;
    public static final int tag_accessibility_heading = 2131296755;
    public static final int tag_accessibility_pane_title = 2131296756;
    public static final int tag_screen_reader_focusable = 2131296757;
    public static final int tag_transition_group = 2131296758;
    public static final int tag_unhandled_key_event_manager = 2131296759;
    public static final int tag_unhandled_key_listeners = 2131296760;
    public static final int terrain = 2131296761;
    public static final int text = 2131296762;
    public static final int text2 = 2131296763;
    public static final int textSpacerNoButtons = 2131296764;
    public static final int textSpacerNoTitle = 2131296765;
    public static final int text_input_password_toggle = 2131296767;
    public static final int textinput_counter = 2131296768;
    public static final int textinput_error = 2131296769;
    public static final int textinput_helper_text = 2131296770;
    public static final int time = 2131296771;
    public static final int title = 2131296772;
    public static final int titleDividerNoCustom = 2131296773;
    public static final int title_template = 2131296774;
    /**
     * title_tutorial and toolbar are blank finals at 2131296775 and 2131296776, sitting between
     * the literals title_template at 2131296774 and top at 2131296777.
     */
    public static final int title_tutorial;
    public static final int toolbar;
    public static final int top = 2131296777;
    public static final int topPanel = 2131296780;
    public static final int touch_outside = 2131296782;
    public static final int transition_current_scene = 2131296783;
    public static final int transition_layout_save = 2131296784;
    public static final int transition_position = 2131296785;
    public static final int transition_scene_layoutid_cache = 2131296786;
    public static final int transition_transform = 2131296787;
    /**
     * The tv_ fields are mostly blank finals. tv_first_text, tv_first_text2, tv_footer,
     * tv_title_page and tv_topo_noticia are the only literals among them.
     */
    public static final int tv_data;
    public static final int tv_documento;
    public static final int tv_down;
    public static final int tv_email;
    public static final int tv_first_text = 2131296801;
    public static final int tv_first_text2 = 2131296802;
    public static final int tv_footer = 2131296803;
    public static final int tv_gate_name;
    public static final int tv_insertPhoto;
    public static final int tv_log;
    public static final int tv_nome;
    public static final int tv_statusFoto;
    public static final int tv_statusName;
    /**
     * tv_studentName (2131296813) and tv_student_name (2131296814) differ only by case and
     * underscore, yet they are separate ids. Confusing them compiles and refers to the other one.
     */
    public static final int tv_studentName;
    public static final int tv_student_name;
    public static final int tv_title;
    /**
     * tv_titlePage is a blank final at 2131296816 and tv_title_page is the literal 2131296817, so
     * the two look-alike names also differ in whether they may label a switch case.
     */
    public static final int tv_titlePage;
    public static final int tv_title_page = 2131296817;
    public static final int tv_titulo;
    public static final int tv_topo_noticia = 2131296821;
    public static final int tv_unit;
    public static final int tv_version;
    /**
     * txtCar and txtVehicle are 2131296825 and 2131296827, and the five txt_ fields after them
     * take 2131296833 to 2131296837 consecutively, all from the static block.
     */
    public static final int txtCar;
    public static final int txtVehicle;
    public static final int txt_driverEmail;
    public static final int txt_driverName;
    public static final int txt_driverPhone;
    public static final int txt_setPhone;
    public static final int txt_textoSaida;
    public static final int unchecked = 2131296838;
    public static final int uniform = 2131296839;
    public static final int unlabeled = 2131296840;
    public static final int up = 2131296841;
    public static final int vertical = 2131296843;
    public static final int viewPager;
    public static final int view_offset_helper = 2131296846;
    public static final int visible = 2131296847;
    /**
     * webViewDetailStudentCall and webviewGamefication are blank finals at 2131296849 and
     * 2131296850. Their spelling of the view part differs in case, which matters because Java
     * names are case-sensitive.
     */
    public static final int webViewDetailStudentCall;
    public static final int webviewGamefication;
    public static final int wide = 2131296851;
    /**
     * wrap_content at 2131296853 is the highest value in the class, and every value stays below
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int wrap_content = 2131296853;

    static {
        // Runs once, when ViewIds is first initialized, and gives each blank final its only value.
        // Java requires every blank static final to be definitely assigned here exactly once.
        // Adding a declaration without a matching line here, assigning one twice, or keeping a
        // line after its declaration is removed all fail to compile. No field is read in this
        // block, so the order of these assignments does not change any result.
        actionAuthorization = 2131296297;
        actionLane = 2131296298;
        actionMyInfo = 2131296299;
        actionNoticeRecords = 2131296300;
        actionSettings = 2131296301;
        actionStudentApp = 2131296302;
        bottomSpace = 2131296344;
        bt_addGuardian = 2131296346;
        bt_addMenuGuardian = 2131296347;
        bt_addTemporaryGuardian = 2131296348;
        bt_addVehicles = 2131296349;
        bt_camera = 2131296354;
        bt_cell_item = 2131296355;
        bt_next = 2131296366;
        bt_ok = 2131296367;
        bt_popupFotoResp = 2131296368;
        bt_prev = 2131296369;
        bt_trash = 2131296372;
        bt_trocarFoto = 2131296373;
        btnAddPhoto = 2131296374;
        btnCallStudent = 2131296375;
        btnCancelCallStudent = 2131296376;
        btnChangeVehicle = 2131296377;
        btnChooseStudent = 2131296378;
        btnCloseDetailStudentCall = 2131296379;
        btnConfirmCallStudent = 2131296380;
        btnDefault = 2131296381;
        btnEdit = 2131296382;
        btnEmergency = 2131296383;
        btnIsDriving = 2131296384;
        btnIsWalking = 2131296385;
        btnPersonalInfo = 2131296386;
        btnSelect = 2131296387;
        btnTrash = 2131296388;
        btnVehicles = 2131296389;
        chk_student = 2131296411;
        coordinator_layout = 2131296428;
        cropImageView = 2131296429;
        crop_button = 2131296430;
        descr_tutorial = 2131296439;
        drawer_layout = 2131296448;
        et_cpf = 2131296476;
        et_email = 2131296477;
        et_model = 2131296478;
        et_newPassword = 2131296479;
        et_newPasswordConfirm = 2131296480;
        et_nome = 2131296481;
        et_plate = 2131296483;
        et_previousPassword = 2131296484;
        frame_container = 2131296505;
        gridColors = 2131296509;
        gv_students = 2131296511;
        imgDriverEmail = 2131296529;
        imgDriverName = 2131296530;
        imgDriverPhone = 2131296531;
        imgNewPassword = 2131296532;
        imgNewPasswordConfirm = 2131296533;
        imgPreviousPassword = 2131296534;
        indicator = 2131296536;
        info1 = 2131296538;
        info2 = 2131296539;
        iv_banner = 2131296550;
        iv_foto = 2131296551;
        iv_guardian_photo = 2131296552;
        iv_image = 2131296553;
        iv_loveFSF = 2131296557;
        iv_photo = 2131296558;
        // The ll and ll_ assignments here cover only the blank finals. llAddPhoto, llPopupCall,
        // llPopupCall2, ll_amorFSF, ll_fundo, ll_image and ll_studentGateInfo take their literals
        // at declaration and must not be assigned again here, since a final with an initializer
        // cannot be reassigned.
        llConfirmPass = 2131296574;
        llDetailPreCallInfo = 2131296575;
        llNewPass = 2131296578;
        llPhone = 2131296579;
        llPopupDetailCall = 2131296582;
        llPreviousPass = 2131296583;
        llVersion = 2131296584;
        ll_ButtonsCalls = 2131296585;
        ll_choose_driving = 2131296590;
        ll_choose_screen = 2131296591;
        ll_info_gate = 2131296597;
        ll_popupBotom = 2131296598;
        ll_trash = 2131296602;
        ll_vehicle_info = 2131296604;
        lv_authorizations = 2131296605;
        lv_notice = 2131296608;
        lv_student_gate_info = 2131296610;
        lv_students = 2131296611;
        lv_vehicles = 2131296612;
        // map receives 2131296613 here. Code that reads ViewIds.map, unlike ViewIds.masked, causes
        // this whole block to run if ViewIds is not yet initialized.
        map = 2131296613;
        pager = 2131296653;
        photoGuardian = 2131296658;
        popupText3 = 2131296662;
        progressBar = 2131296664;
        rlBoxPhoto = 2131296675;
        rl_fingerprintLogin = 2131296676;
        rotate_button = 2131296677;
        rv_students = 2131296678;
        snackbar_text = 2131296722;
        svData = 2131296744;
        swiperefresh = 2131296747;
        switch_cerca = 2131296748;
        switch_fingerprintLogin = 2131296749;
        title_tutorial = 2131296775;
        toolbar = 2131296776;
        tv_data = 2131296796;
        tv_documento = 2131296798;
        tv_down = 2131296799;
        tv_email = 2131296800;
        tv_gate_name = 2131296804;
        tv_insertPhoto = 2131296806;
        tv_log = 2131296807;
        tv_nome = 2131296808;
        tv_statusFoto = 2131296811;
        tv_statusName = 2131296812;
        tv_studentName = 2131296813;
        tv_student_name = 2131296814;
        tv_title = 2131296815;
        tv_titlePage = 2131296816;
        tv_titulo = 2131296818;
        tv_unit = 2131296822;
        tv_version = 2131296824;
        txtCar = 2131296825;
        txtVehicle = 2131296827;
        txt_driverEmail = 2131296833;
        txt_driverName = 2131296834;
        txt_driverPhone = 2131296835;
        txt_setPhone = 2131296836;
        txt_textoSaida = 2131296837;
        viewPager = 2131296845;
        webViewDetailStudentCall = 2131296849;
        webviewGamefication = 2131296850;
    }
}
