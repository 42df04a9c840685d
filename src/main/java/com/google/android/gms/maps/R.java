package com.google.android.gms.maps;

public final class R {

    public static final class attr {
        public static final int ambientEnabled = 2130968629;
        public static final int backgroundColor = 2130968654;
        public static final int cameraBearing = 2130968750;
        public static final int cameraMaxZoomPreference = 2130968770;
        public static final int cameraMinZoomPreference = 2130968771;
        public static final int cameraTargetLat = 2130968792;
        public static final int cameraTargetLng = 2130968793;
        public static final int cameraTilt = 2130968794;
        public static final int cameraZoom = 2130968810;
        public static final int latLngBoundsNorthEastLatitude = 2130969393;
        public static final int latLngBoundsNorthEastLongitude = 2130969394;
        public static final int latLngBoundsSouthWestLatitude = 2130969395;
        public static final int latLngBoundsSouthWestLongitude = 2130969396;
        public static final int liteMode = 2130969495;
        public static final int mapId = 2130969501;
        public static final int mapType = 2130969502;
        public static final int uiCompass = 2130970117;
        public static final int uiMapToolbar = 2130970118;
        public static final int uiRotateGestures = 2130970119;
        public static final int uiScrollGestures = 2130970120;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130970121;
        public static final int uiTiltGestures = 2130970122;
        public static final int uiZoomControls = 2130970123;
        public static final int uiZoomGestures = 2130970124;
        public static final int useViewLifecycle = 2130970129;
        public static final int zOrderOnTop = 2130970170;

        private attr() {
        }
    }

    public static final class id {
        public static final int hybrid = 2131362570;
        public static final int none = 2131362844;
        public static final int normal = 2131362845;
        public static final int satellite = 2131363119;
        public static final int terrain = 2131363337;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] MapAttrs = {R.attr.ambientEnabled, R.attr.backgroundColor, R.attr.cameraBearing, R.attr.cameraMaxZoomPreference, R.attr.cameraMinZoomPreference, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.latLngBoundsNorthEastLatitude, R.attr.latLngBoundsNorthEastLongitude, R.attr.latLngBoundsSouthWestLatitude, R.attr.latLngBoundsSouthWestLongitude, R.attr.liteMode, R.attr.mapId, R.attr.mapType, R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiScrollGesturesDuringRotateOrZoom, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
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

        private styleable() {
        }
    }

    private R() {
    }
}
