package androidx.databinding;

/**
 * Normally generated: the merged mapper that DataBindingUtil loads by this name. It hands the
 * app's layouts to the app mapper, which adds the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evdarex.camscanner.DataBinderMapperImpl());
    }
}
