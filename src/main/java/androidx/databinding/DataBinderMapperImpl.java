package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts, then those of the binding libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.fenvizo.favorapp.DataBinderMapperImpl());
  }
}
