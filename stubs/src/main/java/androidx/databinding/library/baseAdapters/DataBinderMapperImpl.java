// Stand-in: androidx.databinding.library.baseAdapters.DataBinderMapperImpl (databinding-adapters, not served),
// the mapper of the adapters library, which owns no layouts.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends ContextInitializer.binding.LaunchConfig {
}
