/*
 * Gives each view id from the generated R.id class a second name under ResourceIds.Id, one field
 * per id with the same name and int value. The outer class holds nothing but the nested Id class.
 * MainActivity reads toolbar, drawer_layout, nav_view and container from here, while its menu
 * switch and privacy dialog use R.id directly; both paths give the same ints.
 */
package melvinor.com.inentranslator;

/**
 * ID konstan dari layout
 */

public final class ResourceIds {

    /**
     * ID konstan untuk Activity
     */
    public final static class Id {

        /**
         * Names follow ASCII order, which puts capitals before underscores and underscores before
         * lower-case letters: ALT leads, listMode precedes list_item and parentPanel precedes
         * parent_matrix. A new id goes at its sorted place.
         */
        public final static int ALT = R.id.ALT;
        public final static int CTRL = R.id.CTRL;
        public final static int FUNCTION = R.id.FUNCTION;
        public final static int META = R.id.META;
        public final static int SHIFT = R.id.SHIFT;
        public final static int SYM = R.id.SYM;
        /**
         * Each field holds the same int as its R.id twin, so ResourceIds.Id.x and R.id.x are
         * interchangeable in findViewById and when compared with MenuItem.getItemId.
         */
        public final static int action_bar = R.id.action_bar;
        public final static int action_bar_activity_content = R.id.action_bar_activity_content;
        public final static int action_bar_container = R.id.action_bar_container;
        public final static int action_bar_root = R.id.action_bar_root;
        public final static int action_bar_spinner = R.id.action_bar_spinner;
        public final static int action_bar_subtitle = R.id.action_bar_subtitle;
        public final static int action_bar_title = R.id.action_bar_title;
        public final static int action_container = R.id.action_container;
        public final static int action_context_bar = R.id.action_context_bar;
        public final static int action_divider = R.id.action_divider;
        public final static int action_image = R.id.action_image;
        public final static int action_menu_divider = R.id.action_menu_divider;
        public final static int action_menu_presenter = R.id.action_menu_presenter;
        public final static int action_mode_bar = R.id.action_mode_bar;
        public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public final static int action_mode_close_button = R.id.action_mode_close_button;
        public final static int action_text = R.id.action_text;
        public final static int actions = R.id.actions;
        public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;
        public final static int add = R.id.add;
        public final static int alertTitle = R.id.alertTitle;
        public final static int all = R.id.all;
        public final static int always = R.id.always;
        public final static int async = R.id.async;
        public final static int auto = R.id.auto;
        public final static int barrier = R.id.barrier;
        public final static int beginning = R.id.beginning;
        public final static int blocking = R.id.blocking;
        public final static int bottom = R.id.bottom;
        /**
         * Every name here must exist as a field of R.id; if the id is removed from the resources,
         * this line stops compiling.
         */
        public final static int btn_bicara = R.id.btn_bicara;
        public final static int btn_copy = R.id.btn_copy;
        public final static int btn_lng = R.id.btn_lng;
        public final static int btn_share = R.id.btn_share;
        public final static int btn_trans = R.id.btn_trans;
        public final static int btn_tts = R.id.btn_tts;
        public final static int buttonPanel = R.id.buttonPanel;
        public final static int card_hasil = R.id.card_hasil;
        public final static int center = R.id.center;
        public final static int center_horizontal = R.id.center_horizontal;
        public final static int center_vertical = R.id.center_vertical;
        public final static int chains = R.id.chains;
        public final static int checkbox = R.id.checkbox;
        public final static int chronometer = R.id.chronometer;
        public final static int clip_horizontal = R.id.clip_horizontal;
        public final static int clip_vertical = R.id.clip_vertical;
        public final static int collapseActionView = R.id.collapseActionView;
        /**
         * MainActivity replaces the fragment inside this view after its delay, so activity_main
         * must contain a view with this id.
         */
        public final static int container = R.id.container;
        public final static int content = R.id.content;
        public final static int contentPanel = R.id.contentPanel;
        public final static int coordinator = R.id.coordinator;
        public final static int custom = R.id.custom;
        public final static int customPanel = R.id.customPanel;
        public final static int decor_content_parent = R.id.decor_content_parent;
        public final static int default_activity_button = R.id.default_activity_button;
        public final static int design_bottom_sheet = R.id.design_bottom_sheet;
        public final static int design_menu_item_action_area = R.id.design_menu_item_action_area;
        public final static int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        public final static int design_menu_item_text = R.id.design_menu_item_text;
        public final static int design_navigation_view = R.id.design_navigation_view;
        public final static int dimensions = R.id.dimensions;
        public final static int direct = R.id.direct;
        public final static int disableHome = R.id.disableHome;
        /**
         * MainActivity casts the view with this id to DrawerLayout on each use; any other view
         * type there would throw ClassCastException.
         */
        public final static int drawer_layout = R.id.drawer_layout;
        public final static int edit_query = R.id.edit_query;
        public final static int end = R.id.end;
        public final static int enterAlways = R.id.enterAlways;
        public final static int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
        public final static int exitUntilCollapsed = R.id.exitUntilCollapsed;
        public final static int expand_activities_button = R.id.expand_activities_button;
        public final static int expanded_menu = R.id.expanded_menu;
        public final static int fill = R.id.fill;
        public final static int fill_horizontal = R.id.fill_horizontal;
        public final static int fill_vertical = R.id.fill_vertical;
        public final static int filled = R.id.filled;
        public final static int fixed = R.id.fixed;
        public final static int forever = R.id.forever;
        public final static int ghost_view = R.id.ghost_view;
        public final static int gone = R.id.gone;
        public final static int group_divider = R.id.group_divider;
        public final static int groups = R.id.groups;
        public final static int home = R.id.home;
        public final static int homeAsUp = R.id.homeAsUp;
        public final static int icon = R.id.icon;
        public final static int icon_group = R.id.icon_group;
        public final static int ifRoom = R.id.ifRoom;
        public final static int image = R.id.image;
        public final static int imageView = R.id.imageView;
        public final static int info = R.id.info;
        public final static int invisible = R.id.invisible;
        public final static int italic = R.id.italic;
        public final static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public final static int labeled = R.id.labeled;
        public final static int largeLabel = R.id.largeLabel;
        public final static int left = R.id.left;
        public final static int line1 = R.id.line1;
        public final static int line3 = R.id.line3;
        public final static int listMode = R.id.listMode;
        public final static int list_item = R.id.list_item;
        public final static int masked = R.id.masked;
        public final static int message = R.id.message;
        public final static int middle = R.id.middle;
        public final static int mini = R.id.mini;
        public final static int mtrl_child_content_container = R.id.mtrl_child_content_container;
        public final static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
        public final static int multiply = R.id.multiply;
        /**
         * The nav_ ids are the drawer menu entries that MainActivity's switch matches through
         * R.id; a menu item with any other id only closes the drawer.
         */
        public final static int nav_exit = R.id.nav_exit;
        public final static int nav_lain = R.id.nav_lain;
        public final static int nav_privacy = R.id.nav_privacy;
        public final static int nav_review = R.id.nav_review;
        public final static int nav_share = R.id.nav_share;
        public final static int nav_translate = R.id.nav_translate;
        /**
         * Cast to NavigationView in MainActivity, which also checks its first menu item, so the
         * menu must not be empty.
         */
        public final static int nav_view = R.id.nav_view;
        public final static int navigation_header_container = R.id.navigation_header_container;
        public final static int never = R.id.never;
        public final static int none = R.id.none;
        public final static int normal = R.id.normal;
        public final static int notification_background = R.id.notification_background;
        public final static int notification_main_column = R.id.notification_main_column;
        public final static int notification_main_column_container = R.id.notification_main_column_container;
        public final static int outline = R.id.outline;
        public final static int packed = R.id.packed;
        public final static int parallax = R.id.parallax;
        public final static int parent = R.id.parent;
        public final static int parentPanel = R.id.parentPanel;
        public final static int parent_matrix = R.id.parent_matrix;
        public final static int percent = R.id.percent;
        public final static int pin = R.id.pin;
        public final static int progressBar = R.id.progressBar;
        public final static int progress_circular = R.id.progress_circular;
        public final static int progress_horizontal = R.id.progress_horizontal;
        public final static int radio = R.id.radio;
        public final static int ratingBar = R.id.ratingBar;
        public final static int right = R.id.right;
        public final static int right_icon = R.id.right_icon;
        public final static int right_side = R.id.right_side;
        public final static int save_image_matrix = R.id.save_image_matrix;
        public final static int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public final static int save_scale_type = R.id.save_scale_type;
        public final static int screen = R.id.screen;
        public final static int scroll = R.id.scroll;
        public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public final static int scrollView = R.id.scrollView;
        public final static int scrollable = R.id.scrollable;
        public final static int search_badge = R.id.search_badge;
        public final static int search_bar = R.id.search_bar;
        public final static int search_button = R.id.search_button;
        public final static int search_close_btn = R.id.search_close_btn;
        public final static int search_edit_frame = R.id.search_edit_frame;
        public final static int search_go_btn = R.id.search_go_btn;
        public final static int search_mag_icon = R.id.search_mag_icon;
        public final static int search_plate = R.id.search_plate;
        public final static int search_src_text = R.id.search_src_text;
        public final static int search_voice_btn = R.id.search_voice_btn;
        public final static int select_dialog_listview = R.id.select_dialog_listview;
        public final static int selected = R.id.selected;
        public final static int shortcut = R.id.shortcut;
        public final static int showCustom = R.id.showCustom;
        public final static int showHome = R.id.showHome;
        public final static int showTitle = R.id.showTitle;
        public final static int smallLabel = R.id.smallLabel;
        public final static int snackbar_action = R.id.snackbar_action;
        public final static int snackbar_text = R.id.snackbar_text;
        public final static int snap = R.id.snap;
        public final static int snapMargins = R.id.snapMargins;
        public final static int spacer = R.id.spacer;
        public final static int split_action_bar = R.id.split_action_bar;
        public final static int spread = R.id.spread;
        public final static int spread_inside = R.id.spread_inside;
        public final static int src_atop = R.id.src_atop;
        public final static int src_in = R.id.src_in;
        public final static int src_over = R.id.src_over;
        public final static int standard = R.id.standard;
        public final static int start = R.id.start;
        public final static int stretch = R.id.stretch;
        public final static int submenuarrow = R.id.submenuarrow;
        public final static int submit_area = R.id.submit_area;
        public final static int tabMode = R.id.tabMode;
        public final static int tag_transition_group = R.id.tag_transition_group;
        public final static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
        public final static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
        public final static int text = R.id.text;
        public final static int text2 = R.id.text2;
        public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public final static int textStart = R.id.textStart;
        public final static int textView = R.id.textView;
        public final static int text_input_password_toggle = R.id.text_input_password_toggle;
        public final static int textinput_counter = R.id.textinput_counter;
        public final static int textinput_error = R.id.textinput_error;
        public final static int textinput_helper_text = R.id.textinput_helper_text;
        public final static int time = R.id.time;
        public final static int title = R.id.title;
        public final static int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public final static int title_template = R.id.title_template;
        /**
         * Cast to Toolbar in MainActivity and installed as the support action bar before the
         * drawer toggle is built.
         */
        public final static int toolbar = R.id.toolbar;
        public final static int top = R.id.top;
        public final static int topPanel = R.id.topPanel;
        public final static int touch_outside = R.id.touch_outside;
        public final static int transition_current_scene = R.id.transition_current_scene;
        public final static int transition_layout_save = R.id.transition_layout_save;
        public final static int transition_position = R.id.transition_position;
        public final static int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public final static int transition_transform = R.id.transition_transform;
        public final static int txt_input = R.id.txt_input;
        public final static int txt_trans =  R.id.txt_trans;
        public final static int txt_trans_hasil =R.id.txt_trans_hasil;
        public final static int uniform = R.id.uniform;
        public final static int unlabeled = R.id.unlabeled;
        public final static int up = R.id.up;
        public final static int useLogo = R.id.useLogo;
        public final static int view4 = R.id.view4;
        public final static int view_offset_helper = R.id.view_offset_helper;
        public final static int visible = R.id.visible;
        /**
         * Looked up inside the inflated alert_privacy layout rather than the activity's content
         * view, so it must be declared in that layout as a WebView.
         */
        public final static int web_privacy = R.id.web_privacy;
        public final static int withText = R.id.withText;
        public final static int wrap  = R.id.wrap;
        public final static int wrap_content  = R.id.wrap_content;

    }


}
