// Stand-in for the merged DataBinderMapperImpl that the data-binding compiler generates for the app. It adds
// the app's own mapper by class name, as the runtime does for feature mappers, so that this folder compiles
// without the app.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "ch.mnc.zvv.oneapp.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
        }
    }
}
