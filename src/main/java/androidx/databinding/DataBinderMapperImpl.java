package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.braleto.nlcloudlabel.DataBinderMapperImpl());
    }
}
