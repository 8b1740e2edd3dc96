/*
 * Holds named int values in one class that cannot be instantiated, so callers read them as
 * StringResources.name. The values rise in the same order as the names. Within each run of related
 * names they go up by one, and there are gaps between runs, such as 2131951644 to 2131951663.
 * Every field is public static but not final, so none is a compile-time constant. Callers read the
 * current value at run time, and any code can reassign it.
 */
package app.inapp.message;

public final class StringResources {


    /**
     * Names with the abc_ prefix take the unbroken run 2131951618 through 2131951644, one apart
     * each.
     */
    public static int abc_action_bar_home_description = 2131951618;

    public static int abc_action_bar_up_description = 2131951619;

    public static int abc_action_menu_overflow_description = 2131951620;

    public static int abc_action_mode_done = 2131951621;

    public static int abc_activity_chooser_view_see_all = 2131951622;

    public static int abc_activitychooserview_choose_application = 2131951623;

    public static int abc_capital_off = 2131951624;

    public static int abc_capital_on = 2131951625;

    public static int abc_menu_alt_shortcut_label = 2131951626;

    public static int abc_menu_ctrl_shortcut_label = 2131951627;

    public static int abc_menu_delete_shortcut_label = 2131951628;

    public static int abc_menu_enter_shortcut_label = 2131951629;

    public static int abc_menu_function_shortcut_label = 2131951630;

    public static int abc_menu_meta_shortcut_label = 2131951631;

    public static int abc_menu_shift_shortcut_label = 2131951632;

    public static int abc_menu_space_shortcut_label = 2131951633;

    public static int abc_menu_sym_shortcut_label = 2131951634;

    public static int abc_prepend_shortcut_label = 2131951635;

    public static int abc_search_hint = 2131951636;

    public static int abc_searchview_description_clear = 2131951637;

    public static int abc_searchview_description_query = 2131951638;

    public static int abc_searchview_description_search = 2131951639;

    public static int abc_searchview_description_submit = 2131951640;

    public static int abc_searchview_description_voice = 2131951641;

    public static int abc_shareactionprovider_share_with = 2131951642;

    public static int abc_shareactionprovider_share_with_application = 2131951643;

    public static int abc_toolbar_collapse_description = 2131951644;

    /**
     * androidx_startup stands alone, with a gap in the sequence on each side.
     */
    public static int androidx_startup = 2131951663;

    /**
     * The common_google_play_services_ names and the common_ names after them run unbroken from
     * 2131951704 to 2131951721.
     */
    public static int common_google_play_services_enable_button = 2131951704;

    public static int common_google_play_services_enable_text = 2131951705;

    public static int common_google_play_services_enable_title = 2131951706;

    public static int common_google_play_services_install_button = 2131951707;

    public static int common_google_play_services_install_text = 2131951708;

    public static int common_google_play_services_install_title = 2131951709;

    public static int common_google_play_services_notification_channel_name = 2131951710;

    public static int common_google_play_services_notification_ticker = 2131951711;

    public static int common_google_play_services_unknown_issue = 2131951712;

    public static int common_google_play_services_unsupported_text = 2131951713;

    public static int common_google_play_services_update_button = 2131951714;

    public static int common_google_play_services_update_text = 2131951715;

    public static int common_google_play_services_update_title = 2131951716;

    public static int common_google_play_services_updating_text = 2131951717;

    public static int common_google_play_services_wear_update_text = 2131951718;

    public static int common_open_on_phone = 2131951719;

    public static int common_signin_button_text = 2131951720;

    public static int common_signin_button_text_long = 2131951721;

    public static int copy_toast_msg = 2131951729;

    /**
     * The three fallback_menu_item_ names and the channel label after them take 2131951767 to
     * 2131951770.
     */
    public static int fallback_menu_item_copy_link = 2131951767;

    public static int fallback_menu_item_open_in_browser = 2131951768;

    public static int fallback_menu_item_share_link = 2131951769;

    public static int fcm_fallback_notification_channel_label = 2131951770;

    /**
     * The location permission message and title form an adjacent pair, message first.
     */
    public static int location_permission_missing_message = 2131951797;

    public static int location_permission_missing_title = 2131951798;

    /**
     * The two notification permission names sit at 2131952064 and 2131952065.
     */
    public static int notification_permission_name_for_title = 2131952064;

    public static int notification_permission_settings_message = 2131952065;

    /**
     * The three permission_not_available_ names are consecutive, 2131952087 through 2131952089.
     */
    public static int permission_not_available_message = 2131952087;

    public static int permission_not_available_open_settings_option = 2131952088;

    public static int permission_not_available_title = 2131952089;

    /**
     * search_menu_title and the status bar overflow entry close the list with the two highest
     * values.
     */
    public static int search_menu_title = 2131952210;

    public static int status_bar_notification_info_overflow = 2131952232;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private StringResources() {
    }
}
