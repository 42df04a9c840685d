package ch.mnc.zvv.oneapp.business.home.views.timetable;

public abstract class TimetableContentHolder {
    /**
     * Built once at class load, so every use shares this one object around
     * TextButtonContent.INSTANCE.
     */
    public static final b0.e_2 content;

    static {
        content = new b0.e_2(TextButtonContent.INSTANCE, false, -220235328);
    }
}
