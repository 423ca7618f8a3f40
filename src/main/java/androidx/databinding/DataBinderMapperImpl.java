package androidx.databinding;

/** Looked up by DataBindingUtil at run time; normally generated into every app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Merges in the app module's mapper so the bindings of its layouts are found.
     */
    DataBinderMapperImpl() {
        addMapper(new com.zalveren.miaolive.DataBinderMapperImpl());
    }
}
