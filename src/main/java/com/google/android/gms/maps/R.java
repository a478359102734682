package com.google.android.gms.maps;

public final class R {

  private R() {
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int MapAttrs_ambientEnabled = 0;
    public static final int MapAttrs_backgroundColor = 1;
    public static final int MapAttrs_cameraBearing = 2;
    public static final int MapAttrs_cameraMaxZoomPreference = 3;
    public static final int MapAttrs_cameraMinZoomPreference = 4;
    public static final int MapAttrs_cameraTargetLat = 5;
    public static final int MapAttrs_cameraTargetLng = 6;
    public static final int MapAttrs_cameraTilt = 7;
    public static final int MapAttrs_cameraZoom = 8;
    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
    public static final int MapAttrs_liteMode = 13;
    public static final int MapAttrs_mapId = 14;
    public static final int MapAttrs_mapType = 15;
    public static final int MapAttrs_uiCompass = 16;
    public static final int MapAttrs_uiMapToolbar = 17;
    public static final int MapAttrs_uiRotateGestures = 18;
    public static final int MapAttrs_uiScrollGestures = 19;
    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
    public static final int MapAttrs_uiTiltGestures = 21;
    public static final int MapAttrs_uiZoomControls = 22;
    public static final int MapAttrs_uiZoomGestures = 23;
    public static final int MapAttrs_useViewLifecycle = 24;
    public static final int MapAttrs_zOrderOnTop = 25;

    public static final int[] MapAttrs = {
      0x7f040039, 0x7f040062, 0x7f0400d2, 0x7f0400e6, 0x7f0400e7, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe,
      0x7f04010e, 0x7f040388, 0x7f040389, 0x7f04038a, 0x7f04038b, 0x7f040401, 0x7f040423, 0x7f040424,
      0x7f040713, 0x7f040714, 0x7f040715, 0x7f040716, 0x7f040717, 0x7f040718, 0x7f040719, 0x7f04071a,
      0x7f040723, 0x7f040746
    };
  }

  public static final class id {
    private id() {
    }

    public static final int hybrid = 0x7f0a0563;
    public static final int none = 0x7f0a086c;
    public static final int normal = 0x7f0a086e;
    public static final int satellite = 0x7f0a0a80;
    public static final int terrain = 0x7f0a0c11;
  }

  public static final class attr {
    private attr() {
    }

    public static final int ambientEnabled = 0x7f040039;
    public static final int backgroundColor = 0x7f040062;
    public static final int cameraBearing = 0x7f0400d2;
    public static final int cameraMaxZoomPreference = 0x7f0400e6;
    public static final int cameraMinZoomPreference = 0x7f0400e7;
    public static final int cameraTargetLat = 0x7f0400fc;
    public static final int cameraTargetLng = 0x7f0400fd;
    public static final int cameraTilt = 0x7f0400fe;
    public static final int cameraZoom = 0x7f04010e;
    public static final int latLngBoundsNorthEastLatitude = 0x7f040388;
    public static final int latLngBoundsNorthEastLongitude = 0x7f040389;
    public static final int latLngBoundsSouthWestLatitude = 0x7f04038a;
    public static final int latLngBoundsSouthWestLongitude = 0x7f04038b;
    public static final int liteMode = 0x7f040401;
    public static final int mapId = 0x7f040423;
    public static final int mapType = 0x7f040424;
    public static final int uiCompass = 0x7f040713;
    public static final int uiMapToolbar = 0x7f040714;
    public static final int uiRotateGestures = 0x7f040715;
    public static final int uiScrollGestures = 0x7f040716;
    public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f040717;
    public static final int uiTiltGestures = 0x7f040718;
    public static final int uiZoomControls = 0x7f040719;
    public static final int uiZoomGestures = 0x7f04071a;
    public static final int useViewLifecycle = 0x7f040723;
    public static final int zOrderOnTop = 0x7f040746;
  }
}
