package com.belvatix.audiorecorder;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060039;

    public static final int black_0 = 0x7f06003a;

    public static final int black_20 = 0x7f06003b;

    public static final int black_3 = 0x7f06003c;

    public static final int black_50 = 0x7f06003e;

    public static final int black_66 = 0x7f06003f;

    public static final int black_70 = 0x7f060040;

    public static final int black_8 = 0x7f060041;

    public static final int bluey_grey = 0x7f06005c;

    public static final int bluish_grey = 0x7f06005d;

    public static final int cherry_red = 0x7f060098;

    public static final int cloudy_blue = 0x7f06009a;

    public static final int colorAccent = 0x7f06009c;

    public static final int colorPrimary = 0x7f0600a7;

    public static final int colorPrimaryDark = 0x7f0600a8;

    public static final int cool_green = 0x7f0600e6;

    public static final int cool_grey = 0x7f0600e7;

    public static final int dark = 0x7f0600f6;

    public static final int dark_five = 0x7f0600f9;

    public static final int dark_four = 0x7f0600fa;

    public static final int dark_grey = 0x7f0600fb;

    public static final int dark_indigo = 0x7f0600fc;

    public static final int dark_indigo_two = 0x7f0600fd;

    public static final int dark_three = 0x7f0600fe;

    public static final int dark_two = 0x7f0600ff;

    public static final int filter_icon = 0x7f060161;

    public static final int golden_yellow = 0x7f060171;

    public static final int grey_blue = 0x7f06018f;

    public static final int greyish_brown = 0x7f060191;

    public static final int light_salmon = 0x7f0601cd;

    public static final int lightish_green = 0x7f0601ce;

    public static final int localBackground = 0x7f0601e1;

    public static final int pale_grey = 0x7f060491;

    public static final int pale_grey_eight = 0x7f060492;

    public static final int pale_grey_five = 0x7f060493;

    public static final int pale_grey_four = 0x7f060494;

    public static final int pale_grey_seven = 0x7f060495;

    public static final int pale_grey_six = 0x7f060496;

    public static final int pale_grey_three = 0x7f060497;

    public static final int pale_grey_two = 0x7f060498;

    public static final int pale_lilac = 0x7f060499;

    public static final int pale_purple_10 = 0x7f06049a;

    public static final int pastel_blue = 0x7f06049b;

    public static final int pinkish_red = 0x7f0604b5;

    public static final int pinky_red = 0x7f0604b6;

    public static final int purpleish_blue = 0x7f0604d3;

    public static final int purpley = 0x7f0604d4;

    public static final int reddish_pink = 0x7f06052b;

    public static final int remoteBackground = 0x7f06052c;

    public static final int seafoam_green = 0x7f060532;

    public static final int slate = 0x7f060539;

    public static final int soft_blue = 0x7f06053c;

    public static final int steel = 0x7f06053e;

    public static final int steel_two = 0x7f06053f;

    public static final int sun_yellow = 0x7f06058b;

    public static final int systembar_color = 0x7f060592;

    public static final int tiffany_blue = 0x7f0605a9;

    public static final int violet_pink = 0x7f0605ca;

    public static final int watermelon = 0x7f0605d8;

    public static final int white = 0x7f0605db;

    public static final int white_five = 0x7f0605e0;

    public static final int white_four = 0x7f0605e1;

    public static final int white_seven = 0x7f0605e2;

    public static final int white_six = 0x7f0605e3;

    public static final int white_three = 0x7f0605e4;

    public static final int white_two = 0x7f0605e5;

    private color() {}
  }

  public static final class drawable {
    public static final int bottomsheet_radius_border = 0x7f0800cb;

    public static final int button_circle = 0x7f0800ee;

    public static final int ic_audio_delete = 0x7f080329;

    public static final int ic_mic = 0x7f0803a9;

    public static final int ic_mic_two = 0x7f0803ad;

    public static final int ic_play_record = 0x7f0803c8;

    public static final int ic_send_circle = 0x7f0803f1;

    public static final int ic_start_record = 0x7f0803f9;

    public static final int ic_stop_play = 0x7f0803fb;

    public static final int ic_stop_record = 0x7f0803fc;

    public static final int onesideradius = 0x7f0804b5;

    private drawable() {}
  }

  public static final class font {
    public static final int rubik_regular = 0x7f09000a;

    public static final int sfprodisplay_bold = 0x7f09000b;

    private font() {}
  }

  public static final class id {
    public static final int animated_layout = 0x7f0a00d3;

    public static final int audio_action_info = 0x7f0a00f4;

    public static final int audio_delete = 0x7f0a00fb;

    public static final int audio_send = 0x7f0a00fc;

    public static final int btn_record = 0x7f0a01b3;

    public static final int chr_record_duration = 0x7f0a0266;

    public static final int close_record_panel = 0x7f0a028c;

    public static final int count_down_card = 0x7f0a02fe;

    public static final int count_down_chronometer = 0x7f0a02ff;

    public static final int image_view_mic = 0x7f0a05ad;

    public static final int txt_record_info = 0x7f0a0d82;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_bottom_voice_record = 0x7f0d0120;

    public static final int record_button_layout = 0x7f0d025a;

    private layout() {}
  }

  public static final class string {
    public static final int hold_for_record = 0x7f1301fe;

    public static final int listen_record = 0x7f130231;

    public static final int record_audio = 0x7f130387;

    public static final int release_for_end = 0x7f130393;

    public static final int send_record = 0x7f1303cc;

    public static final int stop_listen_record = 0x7f1303e1;

    public static final int stop_record = 0x7f1303e2;

    private string() {}
  }

  public static final class style {
    public static final int AppBottomSheetDialogTheme = 0x7f14000d;

    public static final int AppModalStyle = 0x7f14000f;

    private style() {}
  }
}
