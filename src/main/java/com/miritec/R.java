package com.miritec;

public final class R {
  private R() {}

  public static final class array {
    public static final int caregiver_options = 0x7f030000;

    public static final int intervals_array = 0x7f030008;

    public static final int medications_shape_array = 0x7f030009;

    public static final int pill_cycle_formats = 0x7f03000b;

    public static final int week_days_abbreviations = 0x7f03000f;

    private array() {}
  }

  public static final class attr {
    public static final int dayText = 0x7f040249;

    private attr() {}
  }

  public static final class color {
    public static final int colorAccent = 0x7f06009c;

    public static final int colorPrimary = 0x7f0600a7;

    public static final int colorPrimaryDark = 0x7f0600a8;

    public static final int color_light_grey = 0x7f0600c9;

    public static final int splashBackground = 0x7f06053d;

    private color() {}
  }

  public static final class dimen {
    public static final int eight_dp = 0x7f07055e;

    public static final int four_dp = 0x7f07058c;

    public static final int list_item_padding = 0x7f07059d;

    public static final int sixteen_dp = 0x7f07083d;

    public static final int text_large = 0x7f0708a6;

    public static final int text_medium = 0x7f0708a7;

    public static final int two_dp = 0x7f0708bb;

    private dimen() {}
  }

  public static final class drawable {
    public static final int background_configure_alarm_button = 0x7f0800ac;

    public static final int background_configure_medication = 0x7f0800ad;

    public static final int background_day_view = 0x7f0800ae;

    public static final int background_status_medication = 0x7f0800af;

    public static final int background_take_alarm_button = 0x7f0800b0;

    public static final int background_take_medication = 0x7f0800b1;

    public static final int drawable_underline = 0x7f080194;

    public static final int highqualityimage = 0x7f08031e;

    public static final int ic_add = 0x7f080320;

    public static final int ic_arrow_drop_down = 0x7f080326;

    public static final int ic_clear = 0x7f080355;

    public static final int ic_done = 0x7f080366;

    public static final int ic_filter_list = 0x7f080378;

    public static final int ic_launcher_background = 0x7f080396;

    public static final int ic_statistics = 0x7f0803fa;

    public static final int icon_blister = 0x7f08041b;

    public static final int icon_my_health = 0x7f08041c;

    public static final int image_reminder_configure = 0x7f08041f;

    public static final int image_reminder_configure_disabled = 0x7f080420;

    public static final int image_reminder_configure_pressed = 0x7f080421;

    public static final int image_reminder_not_taken = 0x7f080422;

    public static final int image_reminder_take = 0x7f080423;

    public static final int image_reminder_take_disabled = 0x7f080424;

    public static final int image_reminder_take_pressed = 0x7f080425;

    public static final int image_reminder_taken = 0x7f080426;

    public static final int touchFeedback = 0x7f080661;

    public static final int touch_feedback = 0x7f080662;

    private drawable() {}
  }

  public static final class id {
    public static final int add_med_now = 0x7f0a00a7;

    public static final int all = 0x7f0a00c4;

    public static final int app_bar_layout = 0x7f0a00db;

    public static final int backgroundFrameLayout = 0x7f0a0110;

    public static final int checkbox_layout = 0x7f0a024f;

    public static final int collapsingToolbarLayout = 0x7f0a02ab;

    public static final int compactcalendar_view_container = 0x7f0a02c6;

    public static final int contentFrame = 0x7f0a02e1;

    public static final int coordinatorLayout = 0x7f0a02ef;

    public static final int date_picker_arrow = 0x7f0a0348;

    public static final int date_picker_button = 0x7f0a0349;

    public static final int date_picker_text_view = 0x7f0a034a;

    public static final int drawer_layout = 0x7f0a03a2;

    public static final int dv_friday = 0x7f0a03ab;

    public static final int dv_monday = 0x7f0a03ac;

    public static final int dv_saturday = 0x7f0a03ad;

    public static final int dv_sunday = 0x7f0a03ae;

    public static final int dv_thursday = 0x7f0a03af;

    public static final int dv_tuesday = 0x7f0a03b0;

    public static final int dv_wednesday = 0x7f0a03b1;

    public static final int edit_med_name = 0x7f0a03ca;

    public static final int every_day = 0x7f0a0403;

    public static final int fab_add_task = 0x7f0a0446;

    public static final int fab_edit_task_done = 0x7f0a0447;

    public static final int filteringLabel = 0x7f0a046e;

    public static final int ignored = 0x7f0a0587;

    public static final int iv_alarm_delete = 0x7f0a0604;

    public static final int iv_icon = 0x7f0a061b;

    public static final int iv_ignore_med = 0x7f0a061c;

    public static final int iv_medicine_action = 0x7f0a0620;

    public static final int iv_take_med = 0x7f0a0635;

    public static final int linearLayout = 0x7f0a068e;

    public static final int logo_id = 0x7f0a073a;

    public static final int main = 0x7f0a0762;

    public static final int medicine_list = 0x7f0a079b;

    public static final int menu_filter = 0x7f0a079f;

    public static final int menu_stats = 0x7f0a07a2;

    public static final int noMedIcon = 0x7f0a085c;

    public static final int noMedText = 0x7f0a085d;

    public static final int no_med_view = 0x7f0a0868;

    public static final int progressLoader = 0x7f0a0971;

    public static final int rv_history_list = 0x7f0a0a72;

    public static final int spinner_dose_units = 0x7f0a0b47;

    public static final int taken = 0x7f0a0bf1;

    public static final int tasksLL = 0x7f0a0c06;

    public static final int toolbar = 0x7f0a0ce9;

    public static final int tv_dose_details = 0x7f0a0d41;

    public static final int tv_dose_quantity = 0x7f0a0d42;

    public static final int tv_med_date = 0x7f0a0d4b;

    public static final int tv_med_time = 0x7f0a0d4c;

    public static final int tv_medicine_name = 0x7f0a0d4d;

    public static final int tv_medicine_time = 0x7f0a0d4e;

    public static final int weekDayTextView = 0x7f0a0e6e;

    private id() {}
  }

  public static final class layout {
    public static final int activity_add_medicine = 0x7f0d001d;

    public static final int activity_entry_pointasdvasdv = 0x7f0d0039;

    public static final int activity_exit_pointaklusgdasfaadfva = 0x7f0d003b;

    public static final int activity_medicine = 0x7f0d004b;

    public static final int activity_monthly_report = 0x7f0d004c;

    public static final int activity_reminder_actvity = 0x7f0d0063;

    public static final int component_day_view = 0x7f0d00d4;

    public static final int fragment_add_medicine = 0x7f0d0118;

    public static final int fragment_history = 0x7f0d012c;

    public static final int fragment_medicine = 0x7f0d0135;

    public static final int fragment_reminder = 0x7f0d0157;

    public static final int row_history = 0x7f0d0263;

    public static final int row_medicine = 0x7f0d0264;

    public static final int splashfile = 0x7f0d027a;

    private layout() {}
  }

  public static final class menu {
    public static final int filter_history = 0x7f0f0002;

    public static final int history_menu = 0x7f0f0003;

    public static final int medicine_menu = 0x7f0f0005;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class raw {
    public static final int cuco_sound = 0x7f120010;

    private raw() {}
  }

  public static final class string {
    public static final int all = 0x7f130032;

    public static final int all_label = 0x7f130035;

    public static final int app_name = 0x7f13003c;

    public static final int every_day = 0x7f130178;

    public static final int hint_enter_med_name = 0x7f1301fd;

    public static final int ignore_label = 0x7f13020b;

    public static final int ignored = 0x7f13020c;

    public static final int loading_tasks_error = 0x7f13023c;

    public static final int medicine_days = 0x7f13027e;

    public static final int menu_filter = 0x7f13027f;

    public static final int menu_stats = 0x7f130281;

    public static final int new_medicine = 0x7f1302eb;

    public static final int no_history = 0x7f1302f5;

    public static final int no_ignored_history = 0x7f1302f6;

    public static final int no_medicine_added = 0x7f1302f9;

    public static final int no_taken_med_history = 0x7f1302fb;

    public static final int reminder_message = 0x7f130394;

    public static final int successfully_deleted_message = 0x7f130535;

    public static final int successfully_saved_me_message = 0x7f130536;

    public static final int taken = 0x7f13053f;

    public static final int taken_label = 0x7f130540;

    public static final int title_continuous_use = 0x7f13056f;

    public static final int title_medicine_name = 0x7f130571;

    public static final int title_reminder = 0x7f130572;

    public static final int title_treatment_deadline = 0x7f130574;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f140010;

    public static final int AppTheme_AppBarOverlay = 0x7f140011;

    public static final int AppTheme_NoActionBar = 0x7f140012;

    public static final int AppTheme_PopupOverlay = 0x7f140013;

    public static final int Toolbar = 0x7f1403a4;

    public static final int ToolbarStyle = 0x7f1403a5;

    public static final int ToolbarSubtitleTextAppearance = 0x7f1403a6;

    public static final int ToolbarTitleTextAppearance = 0x7f1403a7;

    private style() {}
  }

  public static final class styleable {
    public static final int DayView_dayText = 0;

    public static final int[] DayView = {
      0x7f040249
    };

    private styleable() {}
  }
}
