package androidx.databinding;

/**
 * The app's merged data binding mapper, which the data binding compiler generates for an app and
 * {@link DataBindingUtil} creates: it holds the mapper of the app module, whose dependencies are
 * the mappers of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.main.MainBinderMapper());
    }
}
