package com.tz.gg.appproxy;

import ContextInitializer.binding.LaunchConfig;

/** The data-binding mapper of this module, which owns no data-bound layouts. */
public class DataBinderMapperImpl extends LaunchConfig {
}
