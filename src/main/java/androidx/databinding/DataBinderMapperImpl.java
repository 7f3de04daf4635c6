/*
 * Every binding lookup this merged mapper receives is answered by the app's mapper, which the
 * constructor registers; nothing else is added.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name, as the data-binding compiler would generate it: it
 * merges the app's layout mapper (which brings in the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalsavel.metaverseimg.DataBinderMapperImpl());
  }
}
