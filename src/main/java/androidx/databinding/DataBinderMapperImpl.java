/*
 * Registers one app mapper with MergedDataBinderMapper; the package-private constructor does all
 * the work.
 */
package androidx.databinding;

/**
 * Written by hand in place of the class the data binding compiler generates, which
 * DataBindingUtil creates. It registers the app's mapper; addMapper also registers the mappers
 * that mapper lists as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.AppDataBinderMapper());
    }
}
