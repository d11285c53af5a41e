// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler would
// generate for this app: it adds the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new br.velterel.oops.DataBinderMapperImpl());
    }
}
