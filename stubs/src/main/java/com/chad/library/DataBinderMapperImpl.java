// Stand-in: com.chad.library.DataBinderMapperImpl, the data-binding mapper of the recycler-adapter library
// (its AAR ships none), which owns no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends ContextInitializer.binding.LaunchConfig {
}
