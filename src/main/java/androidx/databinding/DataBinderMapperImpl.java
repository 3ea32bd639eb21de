package androidx.databinding;

/** The merged mapper that {@link DataBindingUtil} creates: it hands layouts to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.albedor.scd.app.DataBinderMapperImpl());
    }
}
